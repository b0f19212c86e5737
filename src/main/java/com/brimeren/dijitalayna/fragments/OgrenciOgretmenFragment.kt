/*
 * Shows a student's teachers as a chat dialog list and opens a conversation when one is tapped.
 * onViewCreated picks the student id from SessionManager, builds the image loader, starts the
 * request and then creates the DialogsListAdapter that the response callback fills. initDialogs
 * turns each response entry into a Dialog whose author is the logged-in user and whose peer is the
 * first person in that entry's kime list. onResume repeats the request only while dialogList is
 * still empty, and the responseWaiting flag stops a second call from starting while one is
 * pending.
 */
package com.brimeren.dijitalayna.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.squareup.picasso.Picasso
import com.stfalcon.chatkit.commons.ImageLoader
import com.stfalcon.chatkit.dialogs.DialogsListAdapter
import com.brimeren.dijitalayna.MainActivity
import com.brimeren.dijitalayna.R
import com.brimeren.dijitalayna.api.ApiRequests
import com.brimeren.dijitalayna.base.BaseFragment
import com.brimeren.dijitalayna.base.session.SessionManager
import com.brimeren.dijitalayna.base.session.UserType
import com.brimeren.dijitalayna.chat.ChatPerson
import com.brimeren.dijitalayna.chat.CustomDialogViewHolder
import com.brimeren.dijitalayna.chat.DefaultMessagesActivity
import com.brimeren.dijitalayna.chat.Dialog
import com.brimeren.dijitalayna.chat.Message
import com.brimeren.dijitalayna.databinding.FragmentOgrenciOgretmenBinding

class  OgrenciOgretmenFragment : BaseFragment<FragmentOgrenciOgretmenBinding>() {
    val pList = ArrayList<ChatPerson>()
    /**
     * Dialogs built from the latest response; onResume checks whether it is empty to decide
     * whether to fetch again, and the callback clears it before refilling so entries are not
     * duplicated.
     */
    val dialogList = ArrayList<Dialog>()
    private var imageLoader: ImageLoader? = null
    var dialogsListAdapter: DialogsListAdapter<Dialog>? = null
    lateinit var idOgr :String
    /**
     * Set just before the request and cleared first thing in the callback; while it is true,
     * initDialogs returns at once.
     */
    var responseWaiting = false
    private fun initDialogs(idogrenci: String) {
        if (responseWaiting) return
        val layoutManager = LinearLayoutManager(requireContext())
        binding.dialogsListOgretmenlerim.layoutManager = layoutManager
        responseWaiting = true
        ApiRequests.ogrencininOgretmenleriGetir2(idogrenci,requireActivity()){

                responseWaiting = false
                // Both the fragment's list and the adapter's items are emptied before the adapter
                // is reattached, so a repeated response replaces the shown dialogs instead of
                // appending to them.
                dialogList.clear()
                dialogsListAdapter?.items?.clear()
                dialogsListAdapter?.notifyDataSetChanged()

                binding.dialogsListOgretmenlerim.adapter = dialogsListAdapter

                // The author comes from the logged-in user even when a different student is
                // selected, with tcKimlikNo used as both ids; the !! throws if no user is in
                // session.
                val currentUser = SessionManager.getCurrentUser()
                var uId = "${currentUser!!.tcKimlikNo}"
                val author = ChatPerson(
                    uId,
                    "${currentUser.tcKimlikNo}",
                    "${currentUser.ad}",
                    "${currentUser.soyad}",
                    null
                )
                // A null response leaves dialogList empty after the clear above, so the next
                // onResume requests again.
                if (it == null) return@ogrencininOgretmenleriGetir2
                var onceki: String = ""
                for (liste in it) {
                    // The peer and the message sender are both taken from kime[0], so an entry
                    // with an empty kime list throws IndexOutOfBoundsException.
                    uId = "${liste.kime.get(0).tcNo}"
                    val chatPerson = ChatPerson(
                        uId,
                        "${liste.kime.get(0).tcNo}",
                        "${liste.kime.get(0).ad}",
                        "${liste.kime.get(0).soyad}",
                        null
                    )
                    // pList holds the current entry's people only, and each Dialog gets its own
                    // copy of it, so pList.last() is the last person of the current entry.
                    pList.clear()
                    liste.kime.forEach {
                        pList.add(it)
                    }
                    val message =
                        Message(
                            "1",
                            liste.kime.get(0),
                            liste.sonmesaj?.icerik,
                            null,
                            null,
                        )
                    if (onceki != "${liste.sinif!!.id_sinif}") {
                        liste.sinif.ad.contains("Yeni Mesajlar")
                        onceki = "${liste.sinif.id_sinif}"
                    }

                    // The dialog name is the string form of the current entry's last person, and
                    // "Default-None" is one of the values initImageLoader maps to the placeholder
                    // drawable.
                    val dialog = Dialog(
                        "1", "${pList.last()}",
                        "Default-None", ArrayList(pList),
                        message,
                        liste.okunmayanmesajsayisi.toInt(),
                        null,
                        liste.kime.get(0).tcNo,//tc kimlik no
                        liste.kimicin.get(0),
                        author,
                        chatPerson,
                        "",
                        liste.dersler.get(0),
                        0,
                        null, null, null
                    )

                    dialogList.add(dialog)

                }
                // The listener is reassigned on every response; a tap opens
                // DefaultMessagesActivity with the tapped Dialog, Secim 0 and UserType.OGRETMEN as
                // Authority.
                dialogsListAdapter?.onDialogClickListener =
                    DialogsListAdapter.OnDialogClickListener {
                        requireActivity().startActivity(
                            Intent(
                                requireActivity(),
                                DefaultMessagesActivity::class.java
                            ).putExtra("Dialog", it)
                                .putExtra("Secim", 0)
                                .putExtra("Authority", UserType.OGRETMEN)
                        )
                    }
                dialogsListAdapter?.addItems(dialogList)

        }

    }

    private fun initImageLoader() {
        // A null or empty URL, "Default-None" or "-1" gets the ic_stat_name drawable; any other
        // string is loaded by Picasso.
        imageLoader = ImageLoader { imageView: ImageView?, url: String?, payload: Any? ->
            if (url.isNullOrEmpty()||url=="Default-None"||url=="-1"){
                imageView?.setImageResource(R.drawable.ic_stat_name)
            }else
                Picasso.get().load(url).into(imageView)
        }
    }
    override fun initToolbar() {
        super.initToolbar()
        (requireActivity() as MainActivity).toolbar.title = "Öğretmenlerim"
    }
        override fun onResume() {
        super.onResume()
        if (imageLoader==null){
            initImageLoader()
        }
            // On first show this runs while the request from onViewCreated is still pending, and
            // responseWaiting makes initDialogs return early; later resumes refetch only if the
            // last response produced no dialogs.
            if (dialogList.isNullOrEmpty()){
            initDialogs(idOgr)
            }
        }
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // View created and inflated
            initImageLoader()
           // The selected student is used when one is set, otherwise the logged-in user's own
           // idogrenci.
           idOgr= if (SessionManager.selectedOgrenci==null)
                SessionManager.getCurrentUser()!!.idogrenci
           else
               SessionManager.selectedOgrenci!!.idogrenci

            initDialogs(idOgr)
            // The adapter is assigned after initDialogs has started the request, and the callback
            // reaches it only through safe calls, so it depends on the response arriving after
            // this line runs.
            dialogsListAdapter = DialogsListAdapter(
                R.layout.chat_dialogogretmen,
                CustomDialogViewHolder::class.java,
                imageLoader
            )

        }
        override fun inflateLayout(layoutInflater: LayoutInflater): FragmentOgrenciOgretmenBinding = FragmentOgrenciOgretmenBinding.inflate(layoutInflater)
    }
