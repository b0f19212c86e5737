/*
 * Shows the signed-in user's incoming messages as a list and opens a chat screen when one is
 * tapped. GetMesajlarList asks ApiRequests for the messages and fills the shared mesajAdapter with
 * one MesajItem per message. Each item carries its own click listener: it marks the message read,
 * lowers the MainActivity badge and builds the ChatPerson, Message and Dialog values that
 * DefaultMessagesActivity receives in its Intent. The adapter is a field, so it outlives the view;
 * onDestroyView detaches it and bindUi attaches it again before the load.
 */
package com.brimeren.dijitalayna.fragments

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.brimeren.dijitalayna.MainActivity
import com.brimeren.dijitalayna.R
import com.brimeren.dijitalayna.api.ApiRequests
import com.brimeren.dijitalayna.base.BaseFragment
import com.brimeren.dijitalayna.base.session.SessionManager
import com.brimeren.dijitalayna.base.session.UserType
import com.brimeren.dijitalayna.chat.ChatPerson
import com.brimeren.dijitalayna.chat.DefaultMessagesActivity
import com.brimeren.dijitalayna.chat.Dialog
import com.brimeren.dijitalayna.chat.Message
import com.brimeren.dijitalayna.databinding.FragmentMessageBinding
import com.brimeren.dijitalayna.interfaces.ItemClickListener
import com.brimeren.dijitalayna.models.Mesaj
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item
import kotlinx.android.synthetic.main.listitem_mesajlar.view.*

class MessageFragment : BaseFragment<FragmentMessageBinding>() {

    // Created once with the fragment, so items survive a view rebuild until the next load clears
    // them.
    val mesajAdapter = GroupAdapter<GroupieViewHolder>()

    init {
        // Stable ids let RecyclerView keep rows matched to their items across the full
        // notifyDataSetChanged calls made on click.
        mesajAdapter.setHasStableIds(true)
    }

    private fun GetMesajlarList() {
        // When the callback gets a null list, nothing changes and the items from an earlier load
        // stay shown.
        ApiRequests.gelenMesajlariGetir(requireActivity()) { mesajlar ->
            if (mesajlar != null) {
                // Clearing first keeps a second load from adding every message twice.
                mesajAdapter.clear()
                for (item in mesajlar) {
                    val mesajItem = MesajItem(item, object : ItemClickListener {
                        // The clicked value comes from MesajItem.bind, which always passes its
                        // Mesaj, so both casts hold.
                        override fun OnClick(`object`: Any?) {
                            // Only an unread message lowers the unread badge.
                            if (!(`object` as Mesaj).okundu) (requireActivity() as? MainActivity)?.decreaseMesajBadgeCount()
                            (`object` as Mesaj).okundu = true

                            // Rebinds every row, so the clicked card picks up the read foreground
                            // set in MesajItem.bind.
                            mesajAdapter.notifyDataSetChanged()

                            // A signed-in user is required here; with none, the !! throws as soon
                            // as a row is tapped.
                            val currentUser = SessionManager.getCurrentUser()!!
                            // The current user becomes the dialog's sender, and the message's
                            // tcgonderenk person its receiver.
                            val sender = currentUser.let {
                                ChatPerson(
                                    it.tcKimlikNo,
                                    it.tcKimlikNo,
                                    it.ad,
                                    it.soyad,
                                    null
                                )
                            }

                            val receiver = ChatPerson(
                                item.tcgonderenk.toString(),
                                item.tcgonderenk.toString(),
                                item.gonderenad,
                                item.gonderensoyad,
                                null
                            )

                            val receiverlist = ArrayList<ChatPerson>()
                            val senderlist = ArrayList<ChatPerson>()
                            // chatdialoglist is handed to Dialog still empty.
                            val chatdialoglist = ArrayList<ChatPerson>()
                            val dialoglist = ArrayList<Dialog>()

                            val kimePerson = ChatPerson(
                                "-1",
                                item.tckime.toString(),
                                item.kimead.toString(),
                                item.kimesoyad.toString(),
                                "-1"
                            )
                            senderlist.add(kimePerson)

                            val kimicinPerson = ChatPerson(
                                "-1",
                                item.tckimicin.toString(),
                                item.kimicinad.toString(),
                                item.kimicinsoyad.toString(),
                                "-1"
                            )
                            receiverlist.add(kimicinPerson)

                            // The Message takes senderlist[0], which is kimePerson, the only entry
                            // added to that list.
                            val mesaj = Message("1", senderlist[0], "", null, null)
                            dialoglist.add(
                                Dialog(
                                    "1", item.kimead, "Default-None", chatdialoglist,
                                    mesaj,
                                    0, "",
                                    item.tcgonderenk.toString(),
                                    receiverlist[0],
                                    sender,
                                    receiver, "", "", 0, null, null, null
                                )
                            )
                            // dialoglist holds exactly one Dialog, so index 0 is the one just
                            // built.
                            val selectedDialog = dialoglist[0]
                            // The Dialog travels as an Intent extra together with Secim 0 and
                            // UserType.OGRETMEN as Authority.
                            requireActivity().startActivity(
                                Intent(requireActivity(), DefaultMessagesActivity::class.java)
                                    .putExtra("Dialog", selectedDialog)
                                    .putExtra("Secim", 0)
                                    .putExtra("Authority", UserType.OGRETMEN)
                            )
                        }
                    })
                    mesajAdapter.add(mesajItem)
                }
            }
        }
    }

    private fun bindUi() = binding.run {
        rcvMesajlar.apply {
            val mLayoutManager = LinearLayoutManager(activity)
            setHasFixedSize(true)
            setNestedScrollingEnabled(false)
            layoutManager = mLayoutManager
            adapter = mesajAdapter

            activity?.let {
                binding.rcvMesajlar.setLayoutManager(LinearLayoutManager(activity, RecyclerView.VERTICAL, false))
                // Loads only while the fragment is attached, because the callback and click
                // listeners call requireActivity.
                if (activity != null && isAdded()) {
                    GetMesajlarList()
                }
            }
        }
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so the old list lets go of it here; bindUi sets it again.
        binding.rcvMesajlar.adapter = null
        super.onDestroyView()
    }

    override fun initToolbar() {
        // The host must be MainActivity; any other activity makes this cast throw.
        super.initToolbar()
        (requireActivity() as MainActivity).toolbar.title = "Mesajlar"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindUi()
    }

    override fun inflateLayout(layoutInflater: LayoutInflater) =
        FragmentMessageBinding.inflate(layoutInflater)

    // One message row; the listener comes from GetMesajlarList, and mItem is the same Mesaj object
    // the listener marks read.
    class MesajItem(var mItem: Mesaj, val itemListener: ItemClickListener) : Item() {
        override fun getLayout() = R.layout.listitem_mesajlar

        override fun bind(holder: GroupieViewHolder, position: Int) {
            // Both branches are needed because rows are recycled: an unread message must clear a
            // foreground left by a read one.
            if (mItem.okundu) {
                val foreground: Drawable = ColorDrawable(Color.parseColor("#8AFFFFFF"))
                holder.itemView.cv_mesajlar.foreground=foreground
            }else{
                holder.itemView.cv_mesajlar.setForeground(null)
            }

            Glide.with(holder.itemView.context).load(mItem.resimURL)
                .placeholder(R.drawable.ic_stat_name)
                .into(holder.itemView.mesaj_gonderenresim)
            // If either name part is null, string concatenation writes the text "null" in its
            // place.
            holder.itemView.mesaj_gonderen.text = "" + mItem.gonderenad + " " + mItem.gonderensoyad
            holder.itemView.mesaj.text = mItem.mesaj
            // Date and hour are joined by a hyphen, tarih first and saat second.
            holder.itemView.mesaj_tarih.text = "" + mItem.tarih + "-" + mItem.saat
            // Passes mItem itself, so the listener's change to okundu is seen by the next bind.
            holder.itemView.cv_mesajlar.setOnClickListener { itemListener.OnClick(mItem) }

        }

        // With a span count of 4 this returns 2, so two rows share a line; this only applies when
        // the adapter sits in a grid.
        override fun getSpanSize(spanCount: Int, position: Int): Int {
            // Half of the space
            return spanCount / 2
        }
    }
}
