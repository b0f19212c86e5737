/*
 * Shows the signed-in user's profile: name, mail, current role label and one radio button per role
 * the user holds. Tapping a role stores it as the selected role in SessionManager and replaces the
 * screen with a fresh AnasayfaFragment flagged to rebuild its menu. For the parent role it also
 * shows the chosen child and a dialog for switching children, whose choice is stored in
 * SessionManager.selectedOgrenci. onViewCreated runs bindUi, then checkNotificationsAvailable,
 * fills the version label and wires logout plus two hidden tap counters. All session state lives
 * in SessionManager; the fragment itself keeps only the tap counters inside listener closures.
 */
package com.brimeren.dijitalayna.fragments

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.brimeren.dijitalayna.MainActivity
import com.brimeren.dijitalayna.activities.LoginActivity
import com.brimeren.dijitalayna.base.BaseApplication
import com.brimeren.dijitalayna.base.BaseFragment
import com.brimeren.dijitalayna.base.session.SessionManager
import com.brimeren.dijitalayna.base.session.UserType
import com.brimeren.dijitalayna.databinding.FragmentProfilBinding
import com.quavatra.techlib.optimisations.AutoStartPermissionHelper
import com.quavatra.techlib.utils.AppUtils
import com.quavatra.techlib.utils.AppsEnum

class ProfilFragment : BaseFragment<FragmentProfilBinding>() {
    private val TAG = "DA_ProfilFragment"

    override fun inflateLayout(layoutInflater: LayoutInflater): FragmentProfilBinding {
        return FragmentProfilBinding.inflate(layoutInflater)
    }

    /**
     * Reads the current user from SessionManager again at each step rather than caching it, so
     * each branch sees the session as it is at that moment.
     */
    private fun bindUi() {
        binding.idAdsoyad.text = SessionManager.getCurrentUser().toString()
        binding.idMail.text = SessionManager.getCurrentUser()?.email
        val tip = SessionManager.getSelectedUserType(requireContext())
        // When no role is selected or the role has no yetkiad, the label keeps whatever text the
        // layout gave it.
        if (tip != null) {
            val yetkiad = tip.yetkiad
            if (yetkiad != null) {
                binding.idYetki.text = yetkiad
            }
        }
        val yetkiler = SessionManager.getCurrentUser()?.yetkiler
        if (yetkiler != null) {
            if (yetkiler.isNotEmpty()) {
                // Each role the user holds reveals its own radio button; an idYetkigrup matching
                // none of the seven cases reveals nothing.
                for (userType in SessionManager.getCurrentUser()?.yetkiler!!) {
                    when (userType.idYetkigrup) {
                        UserType.OGRETMEN -> binding.rdbOgretmen.visibility = View.VISIBLE
                        UserType.EGITIMDANISMANI -> binding.rdbEgitimdanismani.visibility = View.VISIBLE
                        UserType.REHBEROGRETMEN -> binding.rdbRehberogretmen.visibility = View.VISIBLE
                        UserType.OGRENCI -> binding.rdbOgrenci.visibility = View.VISIBLE
                        UserType.VELI -> binding.rdbVeli.visibility = View.VISIBLE
                        UserType.GENELYONETICI -> binding.rdbGenelyonetici.visibility = View.VISIBLE
                        UserType.SUBEMUDURU -> binding.rdbSubemuduru.visibility = View.VISIBLE
                    }
                }
            }
        }

        val selectedUserType = SessionManager.getSelectedUserType(requireContext())
        // Checks the button of the stored role so the group opens on the current choice; a null
        // selection leaves every button unchecked.
        when (selectedUserType?.idYetkigrup) {
            UserType.OGRETMEN -> binding.rdbOgretmen.isChecked = true
            UserType.EGITIMDANISMANI -> binding.rdbEgitimdanismani.isChecked = true
            UserType.REHBEROGRETMEN -> binding.rdbRehberogretmen.isChecked = true
            UserType.OGRENCI -> binding.rdbOgrenci.isChecked = true
            UserType.VELI -> binding.rdbVeli.isChecked = true
            UserType.GENELYONETICI -> binding.rdbGenelyonetici.isChecked = true
            UserType.SUBEMUDURU -> binding.rdbSubemuduru.isChecked = true
        }

        binding.apply {
            rdbOgretmen.setOnClickListener {
                // singleOrNull returns null when the user holds this role zero times or more than
                // once, and in that case the tap does nothing.
                val userType = SessionManager.getCurrentUser()?.yetkiler?.singleOrNull { x -> x.idYetkigrup == UserType.OGRETMEN }
                if (userType != null) navigateToAnasayfa(requireContext(), userType)
            }
            rdbGenelyonetici.setOnClickListener {
                val userType = SessionManager.getCurrentUser()?.yetkiler?.singleOrNull { x -> x.idYetkigrup == UserType.GENELYONETICI }
                if (userType != null) navigateToAnasayfa(requireContext(), userType)
            }
            rdbOgrenci.setOnClickListener {
                val userType = SessionManager.getCurrentUser()?.yetkiler?.singleOrNull { x -> x.idYetkigrup == UserType.OGRENCI }
                if (userType != null) navigateToAnasayfa(requireContext(), userType)
            }
            rdbVeli.setOnClickListener {
                val userType = SessionManager.getCurrentUser()?.yetkiler?.singleOrNull { x -> x.idYetkigrup == UserType.VELI }
                if (userType != null) navigateToAnasayfa(requireContext(), userType)
            }
            rdbSubemuduru.setOnClickListener {
                val userType = SessionManager.getCurrentUser()?.yetkiler?.singleOrNull { x -> x.idYetkigrup == UserType.SUBEMUDURU }
                if (userType != null) navigateToAnasayfa(requireContext(), userType)
            }
            rdbRehberogretmen.setOnClickListener {
                val userType = SessionManager.getCurrentUser()?.yetkiler?.singleOrNull { x -> x.idYetkigrup == UserType.REHBEROGRETMEN }
                if (userType != null) navigateToAnasayfa(requireContext(), userType)
            }
            rdbEgitimdanismani.setOnClickListener {
                val userType = SessionManager.getCurrentUser()?.yetkiler?.singleOrNull { x -> x.idYetkigrup == UserType.EGITIMDANISMANI }
                if (userType != null) navigateToAnasayfa(requireContext(), userType)
            }
        }

        // Only the parent role gets the child selector; ogrencidegistir runs at once so the label
        // shows the stored child before any tap.
        val veliTipi = SessionManager.getSelectedUserType(requireContext())
        if (veliTipi != null) {
            if (veliTipi.idYetkigrup == UserType.VELI) {
                binding.veliogrencileri.visibility = View.VISIBLE
                ogrencidegistir()
                binding.ogrencilerim.setOnClickListener {
                    // Labels are built as "ad soyad" in veliogrenci order, so the index the dialog
                    // returns maps straight back to the same list element.
                    val list = ArrayList<String>()
                    for (ogrenci in SessionManager.getCurrentUser()!!.veliogrenci) {
                        list.add(ogrenci.ad + " " + ogrenci.soyad)
                    }
                    MaterialDialog(requireContext()).show {
                        listItemsSingleChoice(
                            items = list
                        ) { _, index, _ ->
                            SessionManager.selectedOgrenci = SessionManager.getCurrentUser()!!.veliogrenci.get(index)
                            // Refreshes the label after the new child has been stored.
                            ogrencidegistir()
                        }
                    }
                }
            }
        }
    }

    /**
     * On devices where the helper reports no auto-start setting the button is hidden; otherwise
     * each tap opens the dialog for whichever app flavour BaseApplication reports.
     */
    private fun checkNotificationsAvailable() {
        val helper = AutoStartPermissionHelper()
        if (helper.isAutoStartPermissionAvailable(requireActivity())) {
            binding.btnNotifyMain.setOnClickListener {
                if (BaseApplication.isDigitalAyna()) {
                    helper.showAutoStartPermissionDialog(requireActivity(), true, AppsEnum.DIGITAL_AYNA)
                } else {
                    helper.showAutoStartPermissionDialog(requireActivity(), true, AppsEnum.ERA_INTRANET)
                }
            }
        } else {
            binding.btnNotifyMain.visibility = View.GONE
        }
    }

    /**
     * The role is stored before navigating so the new AnasayfaFragment reads it, and refreshMenu
     * tells that fragment to rebuild its menu.
     */
    private fun navigateToAnasayfa(context: Context, kulTip: UserType) {
        notifyForChanges(context, kulTip)
        AnasayfaFragment.refreshMenu = true
        (activity as MainActivity).setFragmentToContainer(AnasayfaFragment(), true)
    }

    override fun initToolbar() {
        super.initToolbar()
        (requireActivity() as? MainActivity)?.toolbar?.title = "Profil"
    }

    /**
     * Saves the role, reads it back, and for the parent role resets the selected child to the
     * first entry of veliogrenci, so every switch to that role starts on the first child.
     */
    fun notifyForChanges(context: Context, kulTip: UserType) {
        SessionManager.setSelectedUserType(kulTip)
        val tip = SessionManager.getSelectedUserType(context)
        if (tip != null) {
            if (tip.idYetkigrup == UserType.VELI) {
                SessionManager.selectedOgrenci = SessionManager.getCurrentUser()!!.veliogrenci.get(0)
            }
        }
    }

    /**
     * Shows selectedOgrenci through its toString.
     */
    fun ogrencidegistir() {
        binding.secilenogrenci.text = SessionManager.selectedOgrenci.toString()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindUi()
        checkNotificationsAvailable()
        // The label reads "Digital Ayna v" or "Era Intranet v" followed by the version from
        // AppUtils; if the package lookup fails the label is hidden, which also hides its tap
        // counter.
        val versionText = if(BaseApplication.isDigitalAyna()) "Digital Ayna v" else "Era Intranet v"
        try {
            binding.tvVersionInfo.text = versionText + AppUtils.getAppVersion(requireContext().applicationContext)
        } catch (e: PackageManager.NameNotFoundException) {
            AppUtils.writeEx(TAG, "onViewCreated() ex: ", e)
            binding.tvVersionInfo.visibility = View.GONE
        }
        // Logout clears the session first, then NEW_TASK with CLEAR_TASK starts LoginActivity in
        // an empty task, so Back cannot return to this screen.
        binding.btncikis.setOnClickListener {
            SessionManager.logoutUser(view.context)
            startActivity(LoginActivity.GetStartIntent(view.context).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }

        try {
            // The counter lives in the listener closure, so it starts from zero again whenever the
            // view is recreated.
            var clickCount = 0
            // Repeated taps reveal the device id and identity number
            binding.idOturum.setOnClickListener {
                try {
                    // The check comes before the increment: taps one to five raise the count to 5,
                    // the sixth tap shows the dialog and leaves the count at 1, so later dialogs
                    // come on every fifth tap.
                    if (clickCount > 4) {
                        clickCount = 0
                        try {
                            // If getDeviceId returns null, no dialog is shown, though the counter
                            // has still been reset.
                            AppUtils.getDeviceId(requireContext().applicationContext)?.let { deviceId ->
                                AppUtils.showDialog(requireActivity(),"INFO", "d: ${deviceId}\nt: ${SessionManager.getCurrentUser()?.tcKimlikNo}", null)
                            }
                        } catch (e: java.lang.Exception) {
                            e.message?.let { message -> Log.e(TAG, "onCreate() deviceId ex: $message") }
                            e.printStackTrace()
                        }
                    }
                    clickCount++
                } catch (ex: java.lang.Exception){
                }
            }
        }
        catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        var versionClickCount = 0
        // Repeated taps reveal the device id and identity number
        binding.tvVersionInfo.setOnClickListener {
            // Same counting as the session label: the first reveal comes on the sixth tap and
            // later ones on every fifth tap.
            if (versionClickCount > 4) {
                versionClickCount = 0
                try {
                    AppUtils.getDeviceId(requireContext().applicationContext)?.let { deviceId ->
                        AppUtils.showDialog(requireActivity(),"INFO", "d: ${deviceId}\nt: ${SessionManager.getCurrentUser()?.tcKimlikNo}")
                    }
                } catch (e: java.lang.Exception) {
                    // Failures are only logged; the counter has already been reset, so another
                    // five taps are needed before the next try.
                    AppUtils.writeEx(TAG,"onViewCreated() versionInfo ex: ", e)
                }
            }
            versionClickCount++
        }
    }


}
