/*
 * Lists a student's exam results and, when an exam's card is tapped, opens SinavSonuclariActivity
 * with that exam's front and back URLs. onViewCreated calls bindUi, which sets up the RecyclerView
 * and, while the fragment is attached, runs SinavSonuclariListele. That method picks the student
 * id from SessionManager and fills the one GroupAdapter with a SinavListItem per exam from the
 * response.
 */
package com.brimeren.dijitalayna.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import com.brimeren.dijitalayna.MainActivity
import com.brimeren.dijitalayna.R
import com.brimeren.dijitalayna.activities.SinavSonuclariActivity
import com.brimeren.dijitalayna.api.ApiRequests
import com.brimeren.dijitalayna.base.BaseFragment
import com.brimeren.dijitalayna.base.session.SessionManager
import com.brimeren.dijitalayna.databinding.FragmentOgrenciSinavSonuclariBinding
import com.brimeren.dijitalayna.interfaces.ItemClickListener
import com.brimeren.dijitalayna.models.Sinav
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item

class OgrenciSinavSonuclariFragment : BaseFragment<FragmentOgrenciSinavSonuclariBinding>() {
    /**
     * Stable ids are set when the adapter is created, before any RecyclerView observes it, because
     * RecyclerView.Adapter rejects that change once observers are registered.
     */
    val sinavAdapter = GroupAdapter<GroupieViewHolder>().apply {
        setHasStableIds(true)
    }

    private fun bindUi() {
        binding.rcvSinavsonuclarim.setHasFixedSize(true)
        binding.rcvSinavsonuclarim.layoutManager = LinearLayoutManager(requireContext())
        // The request goes through requireActivity, which throws when the fragment is detached, so
        // it only starts with an activity present and the fragment added.
        if (activity!=null) {
            if (activity != null && isAdded) {
                SinavSonuclariListele()
            }
        }


    }

    private fun SinavSonuclariListele() {
        // The selected student wins over the logged-in user; the !! throws only when neither a
        // selected student nor a current user exists.
        val idogrenci= if (SessionManager.selectedOgrenci==null)
            SessionManager.getCurrentUser()!!.idogrenci
        else
            SessionManager.selectedOgrenci!!.idogrenci


            ApiRequests.ogrencininSinavlariGetir2(idogrenci,requireActivity()) { it ->

                    if (it != null) {
                        // Clearing first makes a repeated response replace the list, while a null
                        // response leaves the previous items in place.
                        sinavAdapter.clear()
                        for (sinav in it) {
                            // Each item gets a no-op listener, so starting the activity in bind is
                            // the only effect of a tap.
                            sinavAdapter.add(
                                SinavListItem(
                                    sinav,
                                    ItemClickListener { }
                                )
                            )
                            // The adapter is attached inside the loop, once per exam, so an empty
                            // response does not attach it in this call.
                            binding.rcvSinavsonuclarim.adapter = sinavAdapter
                        }
                    }
                }
        }
    class SinavListItem(val sinavItem: Sinav, val itemListener: ItemClickListener) :
        Item() {
        override fun getSpanSize(spanCount: Int, position: Int): Int {
            // Half the span count by integer division, e.g. 4 gives 2 and 1 gives 0.
            return spanCount / 2
        }

        override fun getLayout(): Int {
            return R.layout.listitem_sinavsonuclari
        }

        override fun bind(viewHolder: GroupieViewHolder, position: Int) {
            viewHolder.itemView.findViewById<TextView>(R.id.sinavadi).text =
                sinavItem.ad
            viewHolder.itemView.findViewById<TextView>(R.id.sinavtur).text =
                sinavItem.kisaad
            val context = viewHolder.itemView.context
            viewHolder.itemView.findViewById<CardView>(R.id.cv_sinavsonuclarim).setOnClickListener {
                itemListener.OnClick(sinavItem)

                val intent= Intent(context,SinavSonuclariActivity::class.java)
                // The front and back URLs travel under the keys OnYuzUrl and ArkaYuzUrl, and the
                // activity is started from the item view's own context.
                intent.putExtra("OnYuzUrl",sinavItem.onyuz)
                intent.putExtra("ArkaYuzUrl",sinavItem.arkayuz)
                context.startActivity(intent)
            }

        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // View created and inflated
        bindUi()

    }

    override fun inflateLayout(layoutInflater: LayoutInflater)=FragmentOgrenciSinavSonuclariBinding.inflate(layoutInflater)
    override fun initToolbar() {
        super.initToolbar()
        (requireActivity() as MainActivity).toolbar.title = "Sınav Sonuçları"
    }

}
