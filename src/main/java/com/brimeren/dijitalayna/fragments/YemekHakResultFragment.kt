/*
 * Shows the YemekHak records passed in through the fragment arguments. When the view is created,
 * bindUi reads the array back and picks one of two layouts: a RecyclerView list or a single-person
 * block. Both paths fill in name and description and choose an approval image from the
 * KULLANIM_SONUC text. The nested adapter binds each list row the same way the single-person block
 * is bound.
 */
package com.brimeren.dijitalayna.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brimeren.dijitalayna.MainActivity
import com.brimeren.dijitalayna.R
import com.brimeren.dijitalayna.base.BaseFragment
import com.brimeren.dijitalayna.databinding.FragmentYemekResultBinding
import com.brimeren.dijitalayna.models.YemekHak

class YemekHakResultFragment() : BaseFragment<FragmentYemekResultBinding>() {

    // The results are kept in the arguments, so the system can create this screen again (after a
    // rotation or a process restore) with the no-argument constructor.
    constructor(yemekHak: Array<YemekHak>) : this() {
        arguments = Bundle().apply { putSerializable("yemekHak", yemekHak) }
    }

    /**
     * Each access calls requireArguments and casts again, so it throws unless the fragment was
     * built through the array constructor or restored with those arguments.
     */
    val yemekHak get() = requireArguments().getSerializable("yemekHak") as Array<YemekHak>

    override fun inflateLayout(inflater: LayoutInflater): FragmentYemekResultBinding {
        return FragmentYemekResultBinding.inflate(inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindUi()
    }

    // Several results are shown as a list, a single one in the person layout
    private fun bindUi() {
        binding.apply {
            // Two or more records go to the list; a single record takes the else branch and fills
            // the person layout from first().
            if (yemekHak.size > 1) {
                rcylerYemeklist.apply {
                    visibility = View.VISIBLE
                    // The adapter's list never changes after creation, so the RecyclerView's size
                    // does not depend on its content.
                    setHasFixedSize(true)
                    layoutManager = LinearLayoutManager(requireContext())
                    // The array is copied into a List because the adapter takes a List and keeps
                    // it for its whole life.
                    adapter = YemekResultListAdapter(yemekHak.toList())
                }
                lytPerson.visibility = View.GONE

            } else {
                rcylerYemeklist.visibility = View.GONE
                lytPerson.visibility = View.VISIBLE
                yemekHak.first().let {
                    // This is a plain string match, so only the exact text "true" shows
                    // tamyapildi; "True", "1" or null all show yapilmadi.
                    if (it.getKULLANIM_SONUC() == "true") {
                        imgVwApproved.setImageDrawable(ResourcesCompat.getDrawable(requireActivity().resources, R.drawable.tamyapildi, null))
                    } else {
                        imgVwApproved.setImageDrawable(ResourcesCompat.getDrawable(requireActivity().resources, R.drawable.yapilmadi, null))
                    }
                    txtAdsoyad.text = it.getADSOYAD()
                    txtDescription.text = it.getACIKLAMA()
                }

            }
        }
    }

    /**
     * The cast fails with ClassCastException if this fragment is hosted by any activity other than
     * MainActivity.
     */
    override fun initToolbar() {
        super.initToolbar()
        (requireActivity() as MainActivity).toolbar.title = "Yemek Sorgu"
    }

    class YemekResultListAdapter(private var hakList: List<YemekHak>) : RecyclerView.Adapter<YemekResultListAdapter.YemekResultViewHolder>() {

        override fun getItemCount(): Int {
            return hakList.size
        }

        override fun onBindViewHolder(holder: YemekResultViewHolder, position: Int) {
            val hak = hakList[position]
            holder.txtAdSoyad.text = hak.getADSOYAD()
            holder.txtDescription.text = hak.getACIKLAMA()
            if (hak.getKULLANIM_SONUC() == "true") {
                holder.imgVwApproved.setImageDrawable(ResourcesCompat.getDrawable(holder.itemView.context.resources, R.drawable.tamyapildi, null))
            } else {
                holder.imgVwApproved.setImageDrawable(ResourcesCompat.getDrawable(holder.itemView.context.resources, R.drawable.yapilmadi, null))
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YemekResultViewHolder {
            // attachToRoot is false because the RecyclerView attaches the row view itself;
            // attaching here as well would add it twice.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_yemek_result_list, parent, false)
            return YemekResultViewHolder(view)
        }

        /**
         * The three views are looked up once, when the holder is created, so onBindViewHolder only
         * sets their content.
         */
        class YemekResultViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {
            internal var txtAdSoyad: TextView = itemView.findViewById(R.id.txt_adsoyad)
            internal var txtDescription: TextView = itemView.findViewById(R.id.txt_description)
            internal var imgVwApproved: ImageView = itemView.findViewById(R.id.imgVw_approved)
        }

    }
}
