/*
 * Shows the user's notifications in a RecyclerView and marks each one read when it is opened.
 * onViewCreated wires the list to a Groupie adapter and then fetches the notifications, whose
 * callback rebuilds the adapter with one row per model. Tapping a row opens a dialog with the full
 * text and asks the server to mark it read. On success the shared model is flipped to read and the
 * list is redrawn, which dims that row.
 */
package com.brimeren.dijitalayna.fragments

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brimeren.dijitalayna.MainActivity
import com.brimeren.dijitalayna.R
import com.brimeren.dijitalayna.api.ApiRequests
import com.brimeren.dijitalayna.base.BaseFragment
import com.brimeren.dijitalayna.databinding.FragmentBildirimBinding
import com.brimeren.dijitalayna.interfaces.ItemClickListener
import com.brimeren.dijitalayna.models.Bildirim
import com.quavatra.techlib.utils.AppUtils
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item

class BildirimFragment : BaseFragment<FragmentBildirimBinding>() {
    /**
     * Stable ids are switched on before the adapter is attached, since RecyclerView rejects that
     * change once the adapter has observers.
     */
    val bildirimAdapter = GroupAdapter<GroupieViewHolder>().apply {
        setHasStableIds(true)
    }

    private fun GetBildirimList() {
        ApiRequests.bildirimGetir(requireActivity()) {
            // A null result leaves the current rows untouched; otherwise the adapter is cleared
            // first, so a second fetch replaces rows instead of appending duplicates.
            if (it != null) {
                bildirimAdapter.clear()
                for (bildirim in it) {
                    bildirimAdapter.add(BildirimListItem(
                        bildirim,
                        ItemClickListener {
                            // The row passes its own Bildirim to the listener, so this cast holds
                            // for rows built here.
                            val bildirimItem = it as Bildirim
                            AppUtils.showDialog(requireActivity(),
                                "Bildirim Detayı",
                                bildirimItem.aciklama,
                                false)
                            // The dialog opens before the server replies, and the read state
                            // changes only if the call reports success.
                            ApiRequests.bildirimOkunduOlarakIsaretle(bildirimItem.idbildirim,
                                requireContext(),
                                { ok ->
                                    if (ok) {
                                        // Only a row read for the first time lowers the toolbar badge
                                        if (!bildirimItem.okundu) (activity as? MainActivity)?.decreaseBildirimBadgeCount()
                                        bildirimItem.okundu = true
                                        // The list item holds the same model, so a rebind shows it as read
                                        bildirimAdapter.notifyDataSetChanged()
                                    }
                                })
                        }
                    ))
                }
            }

        }
    }


    private fun bindUi() = binding.rcvBildirim.apply {
        val linearLayoutManager = LinearLayoutManager(requireContext())
        setHasFixedSize(true)
        isNestedScrollingEnabled = false
        layoutManager = linearLayoutManager
        adapter = bildirimAdapter
    }


    override fun initToolbar() {
        super.initToolbar()
        (requireActivity() as? MainActivity)?.toolbar?.title = "Bildirimler"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindUi()
        // The request is started only while the fragment is attached, because the row click
        // handler calls requireActivity and requireContext.
        if (activity != null && isAdded) GetBildirimList()
    }

    override fun inflateLayout(layoutInflater: LayoutInflater): FragmentBildirimBinding {
        return FragmentBildirimBinding.inflate(layoutInflater)
    }

    class BildirimListItem(val bildirim: Bildirim, val itemListener: ItemClickListener) : Item() {


        override fun bind(viewHolder: GroupieViewHolder, position: Int) {
            // The else branch clears the overlay because row views are reused; without it, a
            // recycled row would keep the read dimming left by an earlier notification.
            if (bildirim.okundu)
                viewHolder.itemView.findViewById<CardView>(R.id.cv_mesajlar).foreground =
                    ColorDrawable(Color.parseColor("#8AFFFFFF"))
            else
                viewHolder.itemView.findViewById<CardView>(R.id.cv_mesajlar).foreground = null

            viewHolder.itemView.findViewById<TextView>(R.id.mesaj).text = bildirim.kisaaciklama
            viewHolder.itemView.findViewById<TextView>(R.id.bildirim_tarih).text = bildirim.kayit_tarih
            // The listener is set again on each bind, replacing the one left by the item
            // previously shown in this view.
            viewHolder.itemView.setOnClickListener {
                itemListener.OnClick(bildirim)
            }
        }

        override fun getLayout(): Int {
            return R.layout.listitem_bildirimler
        }
    }


}
