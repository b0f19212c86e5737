/*
 * Lists one chat row for each entry that ogretmeninOgrencileriGetir2 returns for the class picked
 * in a spinner, and opens DefaultMessagesActivity for a tapped row. onViewCreated builds the
 * DialogsListAdapter, with its image loader and click handler, before initSpinner starts the class
 * request, so the adapter exists by the time a class is selected. Selecting a class calls
 * initDialogs. initDialogs empties dialogList and the adapter, then builds a Dialog per entry with
 * the session's user as author and adds them all in one batch. dialogList and the adapter are
 * refilled together on every reload.
 */
package com.brimeren.dijitalayna.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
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
import com.brimeren.dijitalayna.databinding.FragmentOgretmenOgrencilerBinding
import com.brimeren.dijitalayna.models.Sinif
import com.quavatra.techlib.utils.AppUtils

/**
 * Öğretmenin sınıflarındaki öğrenci ve velileri listeler, seçilen kişiyle mesajlaşma ekranını açar
 */
class OgretmenOgrencilerFragment : BaseFragment<FragmentOgretmenOgrencilerBinding>() {
    private val TAG = "DA_OgretmenOgrencilerFragment"
    /**
     * Holds the rows of the selected class only. It is reused across reloads and cleared before
     * each refill.
     */
    val dialogList = ArrayList<Dialog>()
    private val sinifList: MutableList<Sinif> = mutableListOf()
    /**
     * Starts empty and is filled through updateItems when ogretmenSinifGetir answers.
     */
    private lateinit var sinifListAdapter: OgretmenOdevlerFragment.MyArrayAdapter<Sinif>
    /**
     * Set by initImageLoader, which must run before the DialogsListAdapter is constructed because
     * the adapter takes the loader as an argument.
     */
    private var imageLoader: ImageLoader? = null
    /**
     * Null until onViewCreated assigns it. initDialogs reaches it only through safe calls.
     */
    var dialogsListAdapter: DialogsListAdapter<Dialog>? = null

    private fun initSpinner() {
        sinifListAdapter = OgretmenOdevlerFragment.MyArrayAdapter(requireActivity(), sinifList)
        binding.spinnerSinif.adapter = sinifListAdapter
        // The spinner selects the first class once the list arrives, which loads its students.
        binding.spinnerSinif.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Reads selectedItem instead of the position i. An item that is not a Sinif is ignored
            // by the safe cast.
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                (binding.spinnerSinif.selectedItem as? Sinif)?.let { initDialogs(it.id_sinif.toInt()) }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
        // A null answer becomes an empty array. The spinner then has no class to select, so no
        // rows load.
        ApiRequests.ogretmenSinifGetir(requireActivity()) { siniflar ->
            sinifListAdapter.updateItems(siniflar ?: arrayOf())
        }
    }

    /**
     * Runs once per class selection. The answer comes back in a callback, and each answer replaces
     * the rows of the class that was shown before.
     */
    private fun initDialogs(idSinif: Int) {
        AppUtils.writeLog(TAG, "->initDialogs() idSinif: $idSinif")
        ApiRequests.ogretmeninOgrencileriGetir2(idSinif, requireActivity()) {
            // Replaces the previous class's rows.
            dialogList.clear()
            dialogsListAdapter?.items?.clear()
            dialogsListAdapter?.notifyDataSetChanged()
            // The clearing above has already run, so a null answer leaves the list empty instead
            // of showing the previous class.
            if (it == null) return@ogretmeninOgrencileriGetir2

            // currentUser!! throws when the session holds no user. Its tcKimlikNo fills both of
            // the author's first two fields.
            val currentUser = SessionManager.getCurrentUser()
            val author = ChatPerson(
                "${currentUser!!.tcKimlikNo}",
                "${currentUser.tcKimlikNo}",
                "${currentUser.ad}",
                "${currentUser.soyad}",
                null
            )
            // The loop index becomes the Dialog id. Ids therefore restart at "0" on every load and
            // are unique only within one class.
            for ((index, liste) in it.withIndex()) {
                // kime is the student or parent written to, kimicin the student the talk is about.
                val kime = liste.kime.get(0)
                val kimIcin = liste.kimicin.get(0)
                // The row's last-message text is sonmesaj's content, or null when the entry has no
                // sonmesaj.
                val message = Message("1", kime, liste.sonmesaj?.icerik, null, null)
                // The whole Dialog is later passed through Intent.putExtra, so Dialog must be
                // Serializable or Parcelable. "Default-None" is one of the values the image loader
                // treats as having no picture.
                val dialog = Dialog(
                    "$index", "$kime",
                    "Default-None", ArrayList(liste.kime),
                    message,
                    liste.okunmayanmesajsayisi.toInt(),
                    null,
                    kime.tcNo,//tc kimlik no
                    kimIcin,
                    author,
                    kime,
                    "",
                    "$kimIcin",
                    0,
                    liste.telefon, liste.subeTelefon, liste.veliTelefonlar
                )
                dialogList.add(dialog)
            }
            // Rows are added in one batch after the loop, not one by one.
            dialogsListAdapter?.addItems(dialogList)
        }
    }

    private fun initImageLoader() {
        // Null or empty urls fall back to ic_stat_name, as do the markers "Default-None" and "-1".
        // Any other value is loaded with Picasso.
        imageLoader = ImageLoader { imageView: ImageView?, url: String?, payload: Any? ->
            if (url.isNullOrEmpty() || url == "Default-None" || url == "-1") {
                imageView?.setImageResource(R.drawable.ic_stat_name)
            } else
                Picasso.get().load(url).into(imageView)
        }
    }

    override fun initToolbar() {
        super.initToolbar()
        (requireActivity() as MainActivity).toolbar.title = "Öğrencilerim"
    }

    /**
     * The order matters: the image loader comes first, then the adapter with its click handler,
     * then the RecyclerView setup, and initSpinner last. Only then can the class answer lead to
     * initDialogs filling a ready adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initImageLoader()
        dialogsListAdapter = DialogsListAdapter(
            R.layout.chat_dialogogrenci,
            CustomDialogViewHolder::class.java,
            imageLoader
        )
        // The click opens DefaultMessagesActivity with the tapped Dialog, as OgrenciOgretmenFragment
        // does.
        dialogsListAdapter?.onDialogClickListener =
            DialogsListAdapter.OnDialogClickListener {
                // The tapped Dialog travels as the "Dialog" extra. "Secim" is set to 0 and
                // "Authority" to UserType.OGRETMEN.
                requireActivity().startActivity(
                    Intent(
                        requireActivity(),
                        DefaultMessagesActivity::class.java
                    ).putExtra("Dialog", it)
                        .putExtra("Secim", 0)
                        .putExtra("Authority", UserType.OGRETMEN)
                )
            }
        binding.dialogsListogrenciler.layoutManager = LinearLayoutManager(requireContext())
        // The !! cannot fail here, because the adapter was assigned just above.
        binding.dialogsListogrenciler.setAdapter(dialogsListAdapter!!)
        initSpinner()
    }

    override fun inflateLayout(layoutInflater: LayoutInflater): FragmentOgretmenOgrencilerBinding = FragmentOgretmenOgrencilerBinding.inflate(layoutInflater)
}
