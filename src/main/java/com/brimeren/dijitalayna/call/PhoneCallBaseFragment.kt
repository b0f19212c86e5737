/*
 * Drives a phone-call screen. It loads the user's own numbers into a spinner, lets the user pick a
 * call reason and confirm the outgoing number, asks for phone permissions, and then hands the call
 * to a CallManager. The CallManager is created in onViewCreated and gets a listener in
 * onActivityCreated. When it reports that a call ended, a result dialog collects a status and a
 * note and saves them through ApiRequests. The chosen numbers and reason pass between these steps
 * only through CallManager's properties. Subclasses decide, through saveState, the flag that is
 * passed to startCall.
 */
package com.brimeren.dijitalayna.call

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.Toast
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.list.listItems
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.extension.permissionsBuilder
import com.fondesa.kpermissions.extension.send
import com.brimeren.dijitalayna.MainActivity
import com.brimeren.dijitalayna.R
import com.brimeren.dijitalayna.api.ApiRequests
import com.brimeren.dijitalayna.base.BaseFragment
import com.brimeren.dijitalayna.base.session.SessionManager
import com.brimeren.dijitalayna.call.model.AramaDurum
import com.brimeren.dijitalayna.call.model.AramaSebep
import com.brimeren.dijitalayna.call.model.KullaniciTelefon
import com.brimeren.dijitalayna.databinding.FragmentSingleCallBinding
import com.quavatra.techlib.utils.AppUtils

abstract class PhoneCallBaseFragment: BaseFragment<FragmentSingleCallBinding>() {
    private val TAG = "DA_PhoneCallBaseFragment"

    /**
     * Stays null until onViewCreated, so every callManager?. call made earlier does nothing. Later
     * steps read the outgoing number, the call reason and the callee fields from its properties.
     */
    var callManager: CallManager? = null

    /**
     * Each AramaSebebiDialogGoster call clears and refills this list, so repeated calls do not
     * pile up duplicates. The list indices match the rows of the reason dialog.
     */
    val aramaSebepDialogList: ArrayList<AramaSebep> = ArrayList()
    /**
     * Filled once, asynchronously, in onActivityCreated. A result dialog opened before that
     * response arrives shows an empty status spinner.
     */
    private val aramaDurumDialogList: ArrayList<AramaDurum> = ArrayList()
    /**
     * Keeps the last result dialog so the next call end can dismiss it before showing a new one.
     */
    var mDialog : MaterialDialog? = null

    /**
     * The returned value goes unchanged into callManager.startCall when the user confirms the
     * call.
     */
    abstract fun saveState(): Boolean

    fun AramaKaydet(
        telefonArayan: String,
        adsoyadAranan: String,
        telefonAranan: String,
        tcKimIcın: String,
        guid: String,
        idAramadurum: String,
        idAramaSebep: String,
        subeTel: String,
        gorusmeNot: String
    ){
        val parentActivity = requireActivity()
        // The arguments reach aramaKaydet in a different order from this method's parameters: name
        // first, and the note before the branch phone. Changing either signature must keep this
        // mapping. The request is tied to the activity captured above rather than to the fragment.
        ApiRequests.aramaKaydet(adsoyadAranan, telefonArayan, telefonAranan, tcKimIcın, guid, idAramadurum, idAramaSebep, gorusmeNot, subeTel,
            parentActivity, "Arama sonucu kaydediliyor", "Arama sonucu kaydedilirken beklenmedik bir hata oluştu!"){
            // The success toast is shown only when the request returns a non-null result, also
            // after the screen has been left.
            if (it != null) {
                Toast.makeText(parentActivity, "Arama başarıyla kaydedildi.", Toast.LENGTH_LONG).show()
            }
        }
    }

    fun AramaSebebiDialogGoster(ogrenciTC: String){
        // If the response is null, the dialog still opens, but with no reasons to pick.
        ApiRequests.aramaSebepListele(ogrenciTC, requireContext()) {
            aramaSebepDialogList.clear()
            if (it != null) {
                aramaSebepDialogList.addAll(it.toList())
            }
            // The dialog is skipped when the fragment has already left its activity by the time
            // the response arrives.
            activity?.let { act->
                MaterialDialog(act).show {
                    title(text = "Arama sebebiniz nedir ?")
                    val dialogList = ArrayList<String>()
                    for (item : AramaSebep in aramaSebepDialogList){
                        dialogList.add(item.ad)
                    }
                    // The list index maps straight back to aramaSebepDialogList because dialogList
                    // was built from it in the same order. Picking a reason stores its id on the
                    // CallManager and moves on to the number confirmation step.
                    listItems (items = dialogList){ dialog, index, text ->
                        callManager?.idCallReason = aramaSebepDialogList[index].idAramaSebep
                        TelefonSecimDialogGöster()
                    }
                }
            }
        }
    }

    fun AramaSonucDialogGoster(guid: String, idAramaSebep: String) {
        AppUtils.writeLog(TAG, "->AramaSonucDialogGoster(guid $guid, idAramaSebep: $idAramaSebep)")
        activity?.let { parentActivity ->
            try {
                // Dismissing an earlier dialog can fail if its window is already gone. The
                // exception is only logged, so the new dialog is still built.
                mDialog?.let {
                    it.dismiss()
                    AppUtils.writeLog(TAG, "mDialog.dismiss()")
                }
            }
            catch (ex: Exception){
                AppUtils.writeEx(TAG, "mDialog.dismiss() ex:", ex)
            }

            val dialog = MaterialDialog(parentActivity)
            val dialogView = dialog.layoutInflater.inflate(R.layout.layout_aramasonuc, null)
            val spinner = dialogView.findViewById<Spinner>(R.id.spinner_aramadurum)
            val editText = dialogView.findViewById<EditText>(R.id.et_aramasonuc)
            // ArrayAdapter shows each AramaDurum through its toString, and the listener below
            // casts items back to AramaDurum.
            val adapter = ArrayAdapter(requireContext(), R.layout.mylistitem, aramaDurumDialogList)
            spinner?.adapter = adapter

            // Starts empty and changes only when the spinner reports a selection. With an empty
            // status list it stays "" and is sent as the status id.
            var idAramaDurum = ""
            spinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {}
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View,
                    position: Int,
                    id: Long
                ) {
                    val aramaDurum = parent.getItemAtPosition(position) as AramaDurum
                    idAramaDurum = "${aramaDurum.idaramadurum}"
                }
            }

            dialog.title(text = "Arama Sonuç")
            dialog.show {
                customView(view = dialogView)

                val selectedUserType =
                    SessionManager.getSelectedUserType(requireContext())
                // Only users whose selected type has idYetkigrup 100 get the extra button.
                // Everyone else sees only "Kaydet".
                if (selectedUserType != null){
                    if(selectedUserType.idYetkigrup == 100){
                        neutralButton(text = "Kaydet ve Randevu Ekle") {
                            // Both numbers must be set before saving. fromPhone comes from the
                            // user-phone spinner, and toPhone from the CallManager.
                            if (callManager?.fromPhone.isNullOrEmpty() || callManager?.toPhone.isNullOrEmpty()) {
                                Toast.makeText(
                                    parentActivity,
                                    "Lütfen telefon numaranızdan ve öğrenci seçimi yaptığınızdan emin olun.",
                                    Toast.LENGTH_LONG
                                ).show()
                            } else {
                                // This path saves through CallManager with the fixed value "2"
                                // instead of the selected status. On success it switches
                                // MainActivity to screen "030".
                                callManager?.saveCall(guid, "2", editText.text.toString()) {
                                    Toast.makeText(
                                        parentActivity, "Arama başarıyla kaydedildi.", Toast.LENGTH_LONG
                                    ).show()
                                    AppUtils.writeLog(TAG, "AramaSonucDialogGoster() ->changeScreen()")
                                    (activity as MainActivity?)?.changeScreen("030")
                                }
                            }
                        }
                    }
                }

                positiveButton(text = "Kaydet") {
                    if (callManager?.fromPhone.isNullOrEmpty() || callManager?.toPhone.isNullOrEmpty()) {
                        Toast.makeText(
                            parentActivity,
                            "Lütfen telefon numaranızdan ve öğrenci seçimi yaptığınızdan emin olun.",
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        // Only fromPhone and toPhone were checked above. The other CallManager
                        // fields are force-unwrapped here.
                        AramaKaydet(
                            callManager?.fromPhone!!,
                            callManager?.toName!!,
                            callManager?.toPhone!!,
                            callManager?.toTcNo!!,
                            guid,
                            idAramaDurum,
                            idAramaSebep,
                            callManager?.subePhone!!,
                            editText.text.toString()
                        )
                    }
                }

                // The dialog can only be closed through its buttons, so the user can't leave the
                // result unanswered by tapping outside it.
                cancelable(false)
            }
            mDialog = dialog
        } ?: apply {
            AppUtils.writeEx(TAG, "activity is null!!", null)
        }
    }

    /**
     * Fills the user-phone spinner. The selected entry becomes callManager.fromPhone, which both
     * TelefonSecimDialogGöster and the result dialog check.
     */
    fun GetKullaniciTelefon(){
        ApiRequests.personelTelefonListele(requireContext()) {
            if (it != null) {
                activity?.let { act->
                    val adapter = ArrayAdapter(act, R.layout.listitem_spinner_arama, it)
                    binding.spinnerKullaniciTelefonArama.adapter = adapter
                    binding.spinnerKullaniciTelefonArama.onItemSelectedListener =
                        object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(
                                parent: AdapterView<*>,
                                view: View,
                                position: Int,
                                id: Long
                            ) {
                                val kullaniciTelefon = parent.getItemAtPosition(position) as KullaniciTelefon
                                // Because of this listener, the number the user picks in the
                                // spinner is the one used as the caller for startCall and for
                                // saving.
                                callManager?.fromPhone = kullaniciTelefon.telefon
                            }

                            override fun onNothingSelected(parent: AdapterView<*>) {}
                        }
                    // Returning here skips the warning below. The warning appears when the phone
                    // list is null and the screen is still shown.
                    return@personelTelefonListele
                }
            }
            // Shown when the phone list came back null. Nothing is shown if the fragment has
            // already lost its activity.
            activity?.let { act-> AppUtils.showDialog(act, "Uyarı", "Kullanıcınıza ait telefon numarası bulunmamaktadır.", false, "Tamam") }
        }
    }

    /**
     * When fromPhone is null, the flow stops here with an error dialog. Otherwise the user must
     * confirm the number before any permission request or call.
     */
    fun TelefonSecimDialogGöster(){
        if (callManager?.fromPhone == null) {
            AppUtils.showDialog(requireContext(), "Hata", "Sistemde tanımlı telefon numaranız yoktur!", false, "Tamam")
        } else {
            val dialog = MaterialDialog(requireContext())
            dialog.title(text = "${callManager?.fromPhone} geçerli numaranız mı?")
            dialog.message(text = "Lütfen seçili telefon numaranızın bu cihazda kullandığınız numara olduğundan emin olun.")
            dialog.positiveButton(text = "Ara") {
                // The call starts only after READ_PHONE_STATE and CALL_PHONE are granted. If either
                // is denied, nothing happens.
                permissionsBuilder(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE).build().send { result ->
                    if (result.allGranted()) {
                        callManager?.startCall(saveState())
                    }
                }
            }
            dialog.negativeButton(text = "Vazgeç") { }
            dialog.show()
        }
    }

    /**
     * Bridges CallManager events into this fragment. A call end opens the result dialog with the
     * guid and reason id that CallManager reports, and an error shows its reason text.
     */
    fun callStateListener(): CallManager.CallStateListener {
        return object : CallManager.CallStateListener {
            override fun onCallEnd(guid: String, idCallReason: String) {
                AramaSonucDialogGoster(guid, idCallReason)
            }

            override fun onError(reason: String) {
                activity?.let { parentActivity->
                    AppUtils.showDialog(parentActivity, "Hata", reason, false, "Tamam")
                }
            }
        }
    }

    override fun initToolbar() {
        super.initToolbar()
        (requireActivity() as? MainActivity)?.toolbar?.title = "Arama"
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        AppUtils.writeLog(TAG, "->onActivityCreated()")

        // This runs after onViewCreated, so callManager already exists here and the listener
        // registration below takes effect.
        GetKullaniciTelefon()
        callManager?.registerReceiver(callStateListener())

        ApiRequests.aramaDurumListele(requireContext()) {
            aramaDurumDialogList.clear()
            if (it != null) {
                aramaDurumDialogList.addAll(it.toList())
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AppUtils.writeLog(TAG, "->onDestroy()")
        // This pairs with the registration in onActivityCreated, so call events stop reaching this
        // fragment once it is destroyed.
        callManager?.unregisterReceiver(activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUtils.writeLog(TAG, "->onViewCreated()")
        // Every fragment view gets a new CallManager bound to the current activity. Any earlier
        // instance is simply replaced.
        callManager = CallManager(requireActivity())
    }

    override fun inflateLayout(layoutInflater: LayoutInflater): FragmentSingleCallBinding {
        return FragmentSingleCallBinding.inflate(layoutInflater)
    }
}
