/*
 * Lets a user pick a permission group, a branch and a class from three spinners and list the
 * matching users, or sign in as a demo user by ID number. bindUi fills the group and branch
 * spinners from ApiRequests. Picking a branch loads that branch's classes, so the class spinner
 * has items only after a branch is selected. The list button asks for users only when all three
 * selections are set. The demo dialog saves the number, opens another session, keeps the previous
 * user as main user and restarts LoginActivity in a fresh task.
 */
package com.brimeren.dijitalayna.fragments

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavatra.techlib.utils.AppUtils
import com.brimeren.dijitalayna.MainActivity
import com.brimeren.dijitalayna.R
import com.brimeren.dijitalayna.activities.LoginActivity
import com.brimeren.dijitalayna.adapters.UserLoginAdapter
import com.brimeren.dijitalayna.api.ApiRequests
import com.brimeren.dijitalayna.base.BaseFragment
import com.brimeren.dijitalayna.base.session.SessionManager
import com.brimeren.dijitalayna.base.session.UserType
import com.brimeren.dijitalayna.databinding.FragmentKullaniciilegirisAnasayfaBinding
import com.brimeren.dijitalayna.models.Sinif
import com.brimeren.dijitalayna.models.Sube

class KullaniciIleGirisFragment :
    BaseFragment<FragmentKullaniciilegirisAnasayfaBinding>() {
    private val TAG = "DA_KullaniciIleGirisFragment"
    private fun bindUi() = binding.run {
        ApiRequests.yetkiGruplariGetir(requireActivity()) {
            it ?: return@yetkiGruplariGetir
            // Keeps only the groups whose idYetkigrup UserType.contains accepts; every other group
            // returned by the API is left out of the spinner.
            val spinnerItems = mutableListOf<UserType>().run {
                it.forEach {
                    if (UserType.contains(it.idYetkigrup)) this.add(it)
                }
                this
            }

            val adapter = ArrayAdapter(
                activity ?: return@yetkiGruplariGetir,
                R.layout.spinner_list_item,
                spinnerItems
            )
            sprYetkiTips.adapter = adapter
        }
        ApiRequests.subeleriGetir(requireActivity()) {
            it ?: return@subeleriGetir
            val adapter =
                ArrayAdapter(
                    activity ?: return@subeleriGetir,
                    R.layout.spinner_list_item,
                    it
                )
            sprSubes.adapter = adapter
        }
        // A Spinner reports its first item as selected once an adapter is set, so the first
        // branch's classes load without any user action.
        sprSubes.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                ApiRequests.siniflariGetir(
                    (sprSubes.selectedItem as Sube).idSube,
                    requireActivity()
                ) {
                    // A reply that comes after the screen has gone (e.g. the device turned) is dropped.
                    it ?: return@siniflariGetir
                    val adapter = ArrayAdapter(
                        activity ?: return@siniflariGetir,
                        R.layout.spinner_list_item,
                        it
                    )
                    sprSinifs.adapter = adapter
                }
            }

            // With nothing selected, the class spinner keeps whatever adapter it had last.
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        rcvUsers.setHasFixedSize(true)
        rcvUsers.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        btnListusers.setOnClickListener {
            // The safe casts give null both for an empty spinner and for an item of an unexpected
            // type. Any null shows the warning and stops before the request.
            val secilitype = (sprYetkiTips.selectedItem as? UserType)?.idYetkigrup
            val secilisube = (sprSubes.selectedItem as? Sube)?.idSube
            val secilisinif = (sprSinifs.selectedItem as? Sinif)?.id_sinif
            if (secilitype == null || secilisube == null || secilisinif == null) {
                AppUtils.showDialog(
                    requireActivity(),
                    "UYARI",
                    "Gerekli seçimleri yaptığınıza emin olunuz!",
                    false,
                    "Tamam"
                )
                return@setOnClickListener
            }
            ApiRequests.kullanicilariGetir(
                secilisube,
                secilisinif,
                secilitype.toString(),
                requireActivity()
            ) {
                it ?: return@kullanicilariGetir
                // Each press builds a new adapter that replaces the previous list; a null reply
                // keeps the old list.
                rcvUsers.adapter = UserLoginAdapter(it)
            }
        }

        btnUserloginWithTcNo.setOnClickListener {
            showTcNoGirisDialog()
        }
    }

    override fun initToolbar() {
        super.initToolbar()
        requireActivity().run {
            with(this as MainActivity) { toolbar.title = "Kullanıcı İle Giriş" }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindUi()
    }

    /**
     * Builds the dialog from custom_dialog. The text field is capped at 11 characters and
     * prefilled with the last saved demo number, if there is one.
     */
    fun showTcNoGirisDialog() {
        val builder = AlertDialog.Builder(requireContext())
        val inflater =
            requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogLayout = inflater.inflate(R.layout.custom_dialog, null)
        builder.setView(dialogLayout)
        dialogLayout.findViewById<EditText>(R.id.etNote_customdialog).run {
            this.filters = arrayOf(InputFilter.LengthFilter(11))
            SessionManager.getLastDemoTcNo()?.let {
                this.setText(it)
            }
            builder.setTitle("Demo Kullanıcı")
            builder.setMessage("TC numarası giriniz")
            builder.setPositiveButton("Giriş Yap", DialogInterface.OnClickListener { dialog, i ->
                val tcNo = this.text.toString()
                // Checks the trimmed length, so both 10 and 11 characters pass. For example, "
                // 123456789" trims to 9 and is rejected. The untrimmed text is what gets saved and
                // sent.
                if (tcNo.trim().length < 10) {
                    AppUtils.showDialog(
                        requireContext(),
                        "Hata",
                        "Lütfen geçerli bir tcno girin.",
                        false,
                        "Tamam"
                    )
                    // Returns before saving or calling the API; only the error dialog is shown.
                    return@OnClickListener
                }
                // Saved before the request, so the field is prefilled next time even if the
                // sign-in does not succeed.
                SessionManager.putLastDemoTcNo(tcNo)
                // Kept for the reply, which may come after the screen has gone (e.g. the device
                // turned).
                val context = requireContext()
                ApiRequests.farkliOturumAc(
                    context,
                    tcNo
                ) {
                    // The order matters: the user signed in before the switch becomes main user
                    // first, then the returned user becomes current. Swapping the two lines would
                    // store the new user as main.
                    SessionManager.setMainUser(SessionManager.getCurrentUser())
                    SessionManager.setCurrentUser(it)
                    // The flags clear the existing task, so no screen from the previous user stays
                    // on the back stack. The UserHasChanged extra goes along to LoginActivity.
                    context.startActivity(
                        Intent(
                            context,
                            LoginActivity::class.java
                        ).putExtra("UserHasChanged", true)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    )
                }
                // Dismisses at once, without waiting for the sign-in reply.
                dialog.dismiss()
            })
            builder.setNegativeButton("İptal") { dialog, which -> dialog.dismiss() }
            // The builder calls sit inside run on the EditText, so this inside the positive-button
            // listener refers to that field.
            builder.create().show()
        }
    }

    override fun inflateLayout(layoutInflater: LayoutInflater): FragmentKullaniciilegirisAnasayfaBinding =
        FragmentKullaniciilegirisAnasayfaBinding.inflate(layoutInflater)
}
