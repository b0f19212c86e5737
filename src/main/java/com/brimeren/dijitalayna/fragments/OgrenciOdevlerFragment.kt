/*
 * Shows the homework list for one student as expandable rows and opens an attached file in an
 * outside app. The student is the one in SessionManager.selectedOgrenci if one is set, else the
 * signed-in user. ApiRequests.ogrenciOdevGetir returns the list, and each Odev becomes an OdevItem
 * that colours its status and adds a detail panel to its row. Every item shares the fragment's
 * ExpansionLayoutCollection, which bind and unbind keep in step with the rows on screen. Tapping
 * the file button in a panel goes back to the fragment's listener, which builds the full file
 * address and starts a view Intent.
 */
package com.brimeren.dijitalayna.fragments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.florent37.expansionpanel.viewgroup.ExpansionLayoutCollection
import com.brimeren.dijitalayna.MainActivity
import com.brimeren.dijitalayna.R
import com.brimeren.dijitalayna.api.ApiRequests
import com.brimeren.dijitalayna.base.BaseFragment
import com.brimeren.dijitalayna.base.session.SessionManager
import com.brimeren.dijitalayna.databinding.FragmentOgrenciOdevlerBinding
import com.brimeren.dijitalayna.interfaces.IListItemClickListener
import com.brimeren.dijitalayna.models.Odev
import com.brimeren.dijitalayna.utils.ApplicationUtils
import com.quavatra.techlib.utils.AppUtils
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item
import kotlinx.android.synthetic.main.listitem_odevler.view.*

class OgrenciOdevlerFragment : BaseFragment<FragmentOgrenciOdevlerBinding>() {

    // Kept for the fragment's whole life, so onDestroyView detaches it from the old list.
    val ogrenciodevAdapter = GroupAdapter<GroupieViewHolder>()
    // One collection for all rows, so openOnlyOne closes the row opened before.
    private val expansionsCollection = ExpansionLayoutCollection()

    private fun bindUi() = binding.run {
        rcvOgrenciodevlerliste.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = ogrenciodevAdapter
        }
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so the old list lets go of it here; bindUi sets it again.
        binding.rcvOgrenciodevlerliste.adapter = null
        super.onDestroyView()
    }

    override fun initToolbar() {
        super.initToolbar()
        (requireActivity() as MainActivity).toolbar.title = "Ödevler"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindUi()

        // The !! on the current user only runs when no student is selected, and throws if nobody
        // is signed in.
        val idogrenci = if (SessionManager.selectedOgrenci == null) {
            SessionManager.getCurrentUser()!!.idogrenci
        } else {
            SessionManager.selectedOgrenci!!.idogrenci
        }

        // A null list leaves the adapter as it was.
        ApiRequests.ogrenciOdevGetir(idogrenci, requireActivity()){ odevler->
            if (odevler != null) {
                // The adapter outlives the view, so drop items from an earlier load
                ogrenciodevAdapter.clear()
                for(item in odevler){
                    ogrenciodevAdapter.add(OdevItem(item, object : IListItemClickListener<Odev>{
                        override fun OnListItemClicked(listItem: Odev) {
                            // The file path from dosya is appended to a fixed site prefix; a dosya
                            // of "/a.pdf" yields that prefix followed by "/a.pdf".
                            val dosya=  "https://portal.school.example" + listItem.dosya
                            ApplicationUtils.writeLog("DA_OgrenciOdevler","->dosyaurl: "+dosya)

                            val browserIntent =
                                Intent(Intent.ACTION_VIEW, Uri.parse(dosya))
                            // Throws ActivityNotFoundException if no installed app handles
                            // ACTION_VIEW for the address.
                            startActivity(browserIntent)
                        }
                    }, expansionsCollection))
                }
            }
        }
    }

    override fun inflateLayout(layoutInflater: LayoutInflater) =
        FragmentOgrenciOdevlerBinding.inflate(layoutInflater)

    class OdevItem(val odev: Odev,val listItemClickListener: IListItemClickListener<Odev>,
                   private val expansionsCollection: ExpansionLayoutCollection) : Item() {

        override fun getLayout() = R.layout.listitem_odevler

        // Sets the texts, picks a status style, then rebuilds the detail panel and registers the
        // row with the shared collection.
        override fun bind(viewHolder: GroupieViewHolder, i: Int) {

            val context = viewHolder.itemView.context
            val view = viewHolder.itemView
            val expansionLayout = viewHolder.itemView.expansionLayoutOdevler

                view.odevverilistarihi.setText(ApplicationUtils.getDateAsText(odev.verilistarih))
                view.odevteslimtarihi.setText(ApplicationUtils.getDateAsText(odev.teslimtarih))
                view.odevders.setText(odev.dersad)
                view.odevdurum.setText(odev.durum)
                view.txt_ogretmen_name.setText(odev.adsoyad)
                view.odevbaslik.setText(odev.baslik)

                // Checks run in order and the first substring match wins, case-sensitive; "Eksik
                // Yaptı" takes the third branch, and any status matching none gets the done style.
                if (odev.durum.contains("Kontrol edilmedi")) {
                    view.odevdurum.setTextColor(view.resources.getColor(R.color.odevkontroledilmedi))
                    view.odevimg.setImageDrawable(view.resources.getDrawable(R.drawable.kontroledilmedi))
                } else if (odev.durum.contains("Yapmadı")) {
                    view.odevdurum.setTextColor(view.resources.getColor(R.color.odevyapilmadi))
                    view.odevimg.setImageDrawable(view.resources.getDrawable(R.drawable.yapilmadi))
                } else if (odev.durum.contains("Eksik Yaptı")) {
                    view.odevdurum.setTextColor(view.resources.getColor(R.color.odeveksikyapildi))
                    view.odevimg.setImageDrawable(view.resources.getDrawable(R.drawable.eksikyapildi))
                } else {
                    view.odevdurum.setTextColor(view.resources.getColor(R.color.odevyapildi))
                    view.odevimg.setImageDrawable(view.resources.getDrawable(R.drawable.tamyapildi))
                }
                // Recycled rows still hold the panel from an earlier bind; without this, panels
                // would stack up.
                view.ll_expansion_ogrenciveli_container.removeAllViews()
                // An item without a title gets an error dialog and is not added to the expansion
                // collection.
                if(odev.baslik.isNullOrEmpty()){
                    AppUtils.showDialog(context,"Hata","  .....",false,"Tamam")
                }else {
                    // Only aciklama and dosya are copied from the real item; addLayout reads just
                    // those, and the click listener gets this copy.
                    addLayout(context,view,Odev(1,"","","","","","",odev.aciklama,odev.dosya,""))

                    // Collapsing without animation makes a reused row start closed.
                    expansionLayout.collapse(false)
                    // Removing before adding keeps the collection from holding the same layout
                    // twice when a row is bound again.
                    expansionsCollection.remove(expansionLayout)
                    expansionsCollection.add(expansionLayout)
                    expansionsCollection.openOnlyOne = true
                }

        }

        override fun unbind(viewHolder: GroupieViewHolder) {
            super.unbind(viewHolder)
            // Drops the recycled row's layout so the collection tracks only rows that are bound.
            expansionsCollection.remove(viewHolder.itemView.expansionLayoutOdevler)
        }

        // Inflates one detail panel and appends it to the row's container; bind clears that
        // container first.
        fun addLayout(context: Context, itemView: View, odev_ic: Odev) {
            val view = View.inflate(context, R.layout.listitem_odevler_ic, null)

            view.findViewById<TextView>(R.id.tv_odevaciklama).setText(odev_ic.aciklama.toString())

            // An empty file path hides the button; INVISIBLE still reserves its space, so the
            // panel keeps its shape.
            if(odev_ic.dosya.equals("")){
                view.findViewById<ImageView>(R.id.btn_odevdosya).setVisibility(View.INVISIBLE)
            }else{
                view.findViewById<ImageView>(R.id.btn_odevdosya).setVisibility(View.VISIBLE)
            }

            // The listener is always set, but the button can only be tapped while it is visible.
            view.findViewById<ImageView>(R.id.btn_odevdosya).setOnClickListener {
                listItemClickListener.OnListItemClicked(odev_ic)
            }

           itemView.findViewById<LinearLayout>(R.id.ll_expansion_ogrenciveli_container).addView(view)
        }
    }
}
