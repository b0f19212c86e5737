/*
 * Shows a vertical list of past calls. onViewCreated first attaches a Groupie adapter to the
 * RecyclerView, then asks ApiRequests.kimAramisListe for the records. When the reply is non-null,
 * the adapter's contents are replaced with one GecmisAramaItem per AramaVeli. Each item fills its
 * row's text views and colours the status line by call status.
 */
package com.brimeren.dijitalayna.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.brimeren.dijitalayna.MainActivity
import com.brimeren.dijitalayna.R
import com.brimeren.dijitalayna.api.ApiRequests
import com.brimeren.dijitalayna.base.BaseFragment
import com.brimeren.dijitalayna.databinding.FragmentGecmisAramalarBinding
import com.brimeren.dijitalayna.models.AramaVeli
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item
import kotlinx.android.synthetic.main.listitem_aramagecmis.view.*

class GecmisAramalarFragment :
    BaseFragment<FragmentGecmisAramalarBinding>() {
    companion object {
        private const val TAG = "DA_AramaFragment"
    }

    // Created once per fragment instance; bindUi attaches it to the list and the API callback
    // clears and refills it.
    val gecmisAramaAdapter = GroupAdapter<GroupieViewHolder>()

    private fun bindUi() = binding.run {
        rvGecmisaramalar.setHasFixedSize(true)
        rvGecmisaramalar.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        rvGecmisaramalar.adapter = gecmisAramaAdapter
    }

    override fun initToolbar() {
        super.initToolbar()
        requireActivity().run {
            with(this as MainActivity) { toolbar.title = "Geçmiş Aramalar" }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is attached before the request starts, so rows appear as soon as the
        // callback adds them.
        bindUi()

        ApiRequests.kimAramisListe(activity) {
            // A null reply leaves whatever rows are already shown untouched.
            it ?: return@kimAramisListe
            // Clearing first means a repeated reply replaces the rows rather than appending
            // duplicates.
            gecmisAramaAdapter.clear()
            it.map {
                gecmisAramaAdapter.add(GecmisAramaItem(it))
            }
        }
    }

    override fun inflateLayout(layoutInflater: LayoutInflater): FragmentGecmisAramalarBinding =
        FragmentGecmisAramalarBinding.inflate(layoutInflater)

    class GecmisAramaItem(val aramaVeli: AramaVeli) : Item() {
        override fun bind(viewHolder: GroupieViewHolder, position: Int) {
            viewHolder.itemView.run {
                tv_arayanadsoyad.text = aramaVeli.aRAYANADSOYAD
                // Joins three fields as "searched - kimIcinAdSoyad / status"; the same status text
                // drives the colour below.
                tv_durumtext.text =
                    aramaVeli.aRANANADSOYAD + " - " + aramaVeli.kimIcinAdSoyad + " / " + aramaVeli.aRAMADURUM
                tv_gecmisarama_tarih.text = aramaVeli.tARIH + " " + aramaVeli.sAAT
                // Only an exact match of this status string gives green; any other value,
                // including a different casing, gives red. Both branches set a colour, so a
                // recycled row never keeps the previous row's colour.
                if (aramaVeli.aRAMADURUM == "Görüşüldü") {
                    tv_durumtext.setTextColor(context.resources.getColor(R.color.md_green_400))
                } else {
                    tv_durumtext.setTextColor(context.resources.getColor(R.color.material_red_400))
                }
            }
        }

        override fun getLayout(): Int {
            return R.layout.listitem_aramagecmis
        }
    }
}
