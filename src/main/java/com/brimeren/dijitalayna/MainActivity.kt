/*
 * Runs the app's main screen: it checks notification permission, loads the selected role's menu
 * from the server and routes menu codes to fragments in one container. Startup order matters:
 * onCreate fetches the menu first, because notification routing checks the selected user type's
 * menu that getUserMenu has just stored. After that it opens either the screen a notification
 * asked for or home. Menu codes enter changeScreen from startup, notifications and foreground
 * dialogs. It also keeps unread message and notification badges on the toolbar, and starts QR
 * flows that either scan codes with the camera or generate them through the view model.
 */
package com.brimeren.dijitalayna

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanIntentResult
import com.journeyapps.barcodescanner.ScanOptions
import com.brimeren.dijitalayna.activities.QrScanner
import com.brimeren.dijitalayna.api.ApiRequests
import com.brimeren.dijitalayna.base.BaseActivity
import com.brimeren.dijitalayna.base.BaseApplication
import com.brimeren.dijitalayna.base.session.SessionManager
import com.brimeren.dijitalayna.base.session.UserType
import com.brimeren.dijitalayna.databinding.ActivityMainBinding
import com.brimeren.dijitalayna.firebase.NotificationMgr
import com.brimeren.dijitalayna.fragments.AnasayfaFragment
import com.brimeren.dijitalayna.fragments.BildirimFragment
import com.brimeren.dijitalayna.fragments.CalendarFragment
import com.brimeren.dijitalayna.fragments.DersProgramFragment
import com.brimeren.dijitalayna.fragments.GecmisAramalarFragment
import com.brimeren.dijitalayna.fragments.KullaniciIleGirisFragment
import com.brimeren.dijitalayna.fragments.MessageFragment
import com.brimeren.dijitalayna.fragments.OgrenciOdevlerFragment
import com.brimeren.dijitalayna.fragments.OgrenciOgretmenFragment
import com.brimeren.dijitalayna.fragments.OgrenciSinavSonuclariFragment
import com.brimeren.dijitalayna.fragments.OgretmenOdevlerFragment
import com.brimeren.dijitalayna.fragments.OgretmenOgrencilerFragment
import com.brimeren.dijitalayna.fragments.ProfilFragment
import com.brimeren.dijitalayna.fragments.QrDialogFragment
import com.brimeren.dijitalayna.fragments.YemekHakResultFragment
import com.brimeren.dijitalayna.models.KarekodType
import com.brimeren.dijitalayna.models.Menu
import com.brimeren.dijitalayna.utils.ApplicationUtils
import com.brimeren.dijitalayna.utils.UpdateChecker
import com.quavatra.techlib.optimisations.BatteryOptimisations
import com.quavatra.techlib.utils.AppUtils
import com.quavatra.techlib.utils.AppsEnum

/**
 * Uygulamaya ait main activity
 */
class MainActivity : BaseActivity<ActivityMainBinding>() {
    /**
     * Log tag made of a prefix and the class's simple name.
     */
    private val TAG = "ERA_".plus(MainActivity::class.java.simpleName)
    private val viewModel: MainActivityViewModel by viewModels()
    /**
     * Set from the permission launcher's result, or set to true straight away on API levels below
     * 33.
     */
    var hasNotificationPermissionGranted = false
    lateinit var mesajBadge: BadgeDrawable
    /**
     * Last known unread counts, so the decrease methods can count down without a new server call.
     */
    var mesajLastBadgeCount = 0
    lateinit var bildirimBadge: BadgeDrawable
    var bildirimLastBadgeCount = 0
    /**
     * Lazy, so the toolbar is read from the binding only on first use, after the base class has
     * inflated the layout.
     */
    val toolbar: Toolbar by lazy { binding.mToolbar.bToolbar }

    companion object {
        /**
         * Lives in the companion object, so one mutable list is shared by every instance of this
         * activity.
         */
        var bannerImageUris = mutableListOf("https://media.example/Upload/banner-03.jpg")
    }

    //region Menu start
    @SuppressLint("UnsafeOptInUsageError")
    fun updateMesajBadgeCount(badgeCount: Int) {
        // runOnUiThread lets callers on any thread, such as API callbacks, change the toolbar
        // badge. A count of zero or less detaches the badge rather than showing zero.
        if(!BaseApplication.isDigitalAyna()) return
        runOnUiThread {
            mesajBadge.number = badgeCount
            if (badgeCount > 0)
                BadgeUtils.attachBadgeDrawable(mesajBadge, toolbar, R.id.menu_message)
            else BadgeUtils.detachBadgeDrawable(mesajBadge, toolbar, R.id.menu_message)
        }
    }

    @SuppressLint("UnsafeOptInUsageError")
    fun updateBildirimBadgeCount(badgeCount: Int) {
        // bildirimBadge is created only in getBildirimCount, which runs only in the digital ayna build.
        if(!BaseApplication.isDigitalAyna()) return
        runOnUiThread {
            bildirimBadge.number = badgeCount
            if (badgeCount > 0) {
                BadgeUtils.attachBadgeDrawable(bildirimBadge, toolbar, R.id.menu_notification)
            } else BadgeUtils.detachBadgeDrawable(bildirimBadge, toolbar, R.id.menu_notification)
        }
    }

    /**
     * Never goes below zero: with a count of 0 it stays 0 and the update detaches the badge.
     */
    fun decreaseBildirimBadgeCount() {
        if (bildirimLastBadgeCount > 0) bildirimLastBadgeCount--
        updateBildirimBadgeCount(bildirimLastBadgeCount)
    }

    /**
     * Same floor-at-zero rule as for notifications, applied to the message badge.
     */
    fun decreaseMesajBadgeCount() {
        if (mesajLastBadgeCount > 0) mesajLastBadgeCount--
        updateMesajBadgeCount(mesajLastBadgeCount)
    }

    //region OnCreate start
    /**
     * Activity ilk açıldığında çalışır. Burada kullanıcının varlığı ve yetki sayfaları kontrol edilir.
     * Daha sonra kullanıcıya ilgili ekran gösterilir.
     * @param savedInstanceState
     * */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Permission request, toolbar setup and observers run before any navigation, so later
        // screens can rely on the toolbar and the live data.
        super.onCreate(savedInstanceState)
        ApplicationUtils.writeLog(TAG, "->onCreate()")
        // Asks on every onCreate, and the launcher's callback decides whether to explain or send
        // the user to settings.
        askPostNotificationPermission()
        bindUi()
        observeLiveData()

        // Runs only when a current user with an ID number exists. The callback only logs its
        // outcome.
        SessionManager.getCurrentUser()?.tcKimlikNo?.let { tcKimlikNo ->
            NotificationMgr.updateOneSignalUnicId(tcKimlikNo) { json, error ->
                Log.i(TAG, "updateOneSignalUnicId() success: $json, error: $error")
            }
        }

        // A role of NONE gets an error dialog and an early return, so no menu, navigation or badge
        // counts are loaded.
        if (SessionManager.getSelectedUserType(this).idYetkigrup == UserType.NONE) {
            AppUtils.showDialog(this, "Hata", "Kullanıcınıza ait menu bulunmamaktadır.", false, "Tamam")
            return
        } else {
            // Navigation waits for the menu fetch, because changeScreenFromNotification checks
            // codes against the menu that getUserMenu stores.
            getUserMenu {
                NotificationMgr.notifyClickIntentCheck(intent = intent) { menuCode ->
                    menuCode?.let {
                        /**
                         * eğer bildirim açılmış ise seçilen tiptekli ekrana gidilir
                         * */
                        changeScreenFromNotification(it)
                    } ?: run {
                        // No notification menu code means a normal launch, and "001" maps to the
                        // home fragment in changeScreen.
                        changeScreen("001")
                    }
                }

            }
        }

        // Badges exist only in the digital ayna build, and the badge update methods return early
        // elsewhere.
        if (BaseApplication.isDigitalAyna()) {
            getBildirimCount()
            getMesajCount()
        }
    }

    @SuppressLint("SuspiciousIndentation")
    private fun askPostNotificationPermission() {
        // API level 33 is Android 13, the first level that needs a runtime grant to post
        // notifications, so older devices count as granted.
        if (Build.VERSION.SDK_INT >= 33) notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        else hasNotificationPermissionGranted = true
    }

    /**
     * Registered as a property initializer, so it exists before onCreate launches it.
     */
    private val notificationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        hasNotificationPermissionGranted = it
        // On denial, a true rationale flag leads to the explanation dialog, which can ask again. A
        // false flag leads to the settings dialog instead.
        if (!it && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                showNotificationPermissionRationale();
            } else {
                showSettingDialog();
            }
        }
    }

    /**
     * Contents are null when the scan is cancelled, so nothing is sent. A scanned code goes to
     * qrDogrula and any message it returns is shown as a long toast.
     */
    private val loginQrScanLauncher = registerForActivityResult(ScanContract()) {
        val qrKod = it.contents
        if (qrKod != null) {
            ApiRequests.qrDogrula(this, qrKod) { mesaj ->
                mesaj?.let { Toast.makeText(this, it.toString(), Toast.LENGTH_LONG).show() }
            }
        }
    }


    /**
     * The scanned text goes to the view model, and its answer arrives through yemekHakResp, which
     * observeLiveData turns into a result screen.
     */
    private val yemekQrScanLauncher = registerForActivityResult(ScanContract(),
        ActivityResultCallback { result: ScanIntentResult
            ->
            if (result.contents != null) {
                viewModel.yemekHakKullan(this, result.contents)
            }
        })

    private fun bindUi() {
        binding.apply {
            initToolbar()
        }
    }

    /**
     * The toolbar becomes the support action bar, so the options menu and its badges attach to it.
     */
    private fun initToolbar() {
        toolbar.apply {
            setSupportActionBar(this)
            // The title is the current user's toString. The subtitle is the selected role's name,
            // and any exception while reading it is only logged.
            title = SessionManager.getCurrentUser().toString()
            try {
                SessionManager.getSelectedUserType(this@MainActivity)?.yetkiad?.let { subtitle = it }
            } catch (ex: Exception) {
                AppUtils.writeEx(TAG, "onCreate() Toolbar.subtitle ex:", ex)
            }
            setLogo(R.drawable.ic_stat_profil)
            // Tapping anywhere on the toolbar opens the profile screen through the usual
            // back-stack handling.
            setOnClickListener {
                setFragmentToContainer(ProfilFragment(), true)
            }
        }
    }

    /**
     * The badge is created before the request, so the callback always has a badge to update. A
     * null count leaves the badge and stored count as they were.
     */
    private fun getBildirimCount() {
        bildirimBadge = BadgeDrawable.create(this)
        ApiRequests.okunmayanBildirimSayisi(this) { bildirimCount ->
            bildirimCount?.let {
                bildirimLastBadgeCount = it
                updateBildirimBadgeCount(it)
            }
        }
    }

    /**
     * Mirrors getBildirimCount for unread messages.
     */
    private fun getMesajCount() {
        mesajBadge = BadgeDrawable.create(this)
        ApiRequests.okunmayanMesajSayisi(this) { mesajCount ->
            mesajCount?.let {
                mesajLastBadgeCount = it
                updateMesajBadgeCount(it)
            }
        }
    }

    /**
     * Both observers are tied to this activity's lifecycle. A ready QR value opens a dialog, and a
     * non-null meal-right response opens its result screen.
     */
    private fun observeLiveData() {
        viewModel.onQrReady.observe(this) {
            val dialog = QrDialogFragment(it)
            dialog.show(supportFragmentManager, null)
        }

        viewModel.yemekHakResp.observe(this) {
            if (it != null) {
                setFragmentToContainer(YemekHakResultFragment(it), true)
            }
        }
    }

    /**
     * The server list is merged with the role's stored menu, duplicates are dropped, and the
     * result is written back to the session. isCompleted runs even when the fetch returns null.
     */
    fun getUserMenu(isCompleted: ((() -> Unit?))) {
        AppUtils.writeLog(TAG, "->getUserMenu()")

        ApiRequests.menuGetir(this) {
            var user = SessionManager.getCurrentUser()
            var currentUserType = SessionManager.getSelectedUserType(this)
            val currentUserMenulist = currentUserType?.menu
            val list = mutableListOf<Menu>()

            if (it != null) {
                // A role with no menu stored yet takes every server item.
                for (e in it) {
                    // Example: server [A, B] and stored [B, C] add only A here. Then the QR items
                    // are added, then B and C, giving [A, QR login, QR generate, B, C].
                    if (currentUserMenulist == null || !currentUserMenulist.contains(e)) list.add(e)
                }
                // These synthetic codes match the "999999", "999998" and "999997" branches of
                // changeScreen, so they route to the QR flows.
                list.add(Menu(999999L, "QR İle Giriş", "999999"))
                // Outside the digital ayna build, a YEMEKCI role gets the scan entry and every
                // other role gets the generate entry.
                if (!BaseApplication.isDigitalAyna()) {
                    if ((SessionManager.getSelectedUserType(this))?.idYetkigrup == UserType.YEMEKCI) {
                        list.add(Menu(999997L, "QR Okut", "999997"))
                    } else {
                        list.add(Menu(999998L, "QR Üret", "999998"))
                    }
                }
                // The stored menu goes last, so if it already holds the QR items, their first
                // position wins when duplicates are removed.
                if (currentUserMenulist != null) {
                    list.addAll(currentUserMenulist)
                }

                // Tekrarlanan menüler sırası korunarak ayıklanır
                val newSet = LinkedHashSet(list)

                // The LinkedHashSet drops repeats by Menu equality and keeps insertion order.
                val newList = newSet.toList()

                // The merged list is stored on the selected user type, which
                // changeScreenFromNotification later searches by code.
                SessionManager.getSelectedUserType()?.menu = newList
                var indexOfSelectedUsertype: Int = -1

                user?.yetkiler?.let { yetki ->
                    for (index in 0 until yetki.size) {
                        // The loop does not break, so the last matching entry wins: for group ids
                        // [2, 5, 5] with 5 selected, the index is 2.
                        val selectedType = SessionManager.getSelectedUserType()
                        if (selectedType != null && yetki[index].idYetkigrup == selectedType.idYetkigrup) indexOfSelectedUsertype = index
                    }

                    // The menu is written into the user's own role entry, so the user saved below
                    // carries it.
                    if (indexOfSelectedUsertype != -1) yetki[indexOfSelectedUsertype].menu = newList


                }
            }
            // The user is saved even when the fetch failed, in which case it is saved unchanged.
            SessionManager.setCurrentUser(user)

            isCompleted()
        }
    }

    override fun onCreateOptionsMenu(menu: android.view.Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Returns true for every item, so no selection is passed on to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_message) setFragmentToContainer(MessageFragment(), true)
        if (item.itemId == R.id.menu_notification) {
            setFragmentToContainer(BildirimFragment(), true)
        }
        return true
    }

    /**
     * Back-stack entries are named with the fragment's class name in setFragmentToContainer, so
     * this checks whether that screen type is already stacked.
     */
    private fun isFragmentInBackstack(fragmentManager: FragmentManager, tagName: String?): Boolean {
        for (entry in 0 until fragmentManager.backStackEntryCount) if (tagName == fragmentManager.getBackStackEntryAt(entry).name) return true
        return false
    }

    override fun inflateLayout(layoutInflater: LayoutInflater): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    /**
     * NotificationMgr is told before super.onPause, and the same order is used in onStop.
     */
    override fun onPause() {
        NotificationMgr.onPause(this)
        super.onPause()

        AppUtils.writeLog(TAG, "->onPause()")
    }

    /**
     * The foreground listener is registered again on each resume. Notifications that arrive while
     * the screen is visible are shown as dialogs.
     */
    override fun onResume() {
        AppUtils.writeLog(TAG, "->onResume() registerForegroundNotifications()")
        NotificationMgr.registerForegroundNotifications(context = this@MainActivity) { message, menuKod, parametre ->
            AppUtils.writeLog(TAG, "registerForegroundNotifications() onReceived() message: $message, menuId: $menuKod, parametre: $parametre")
            // The "Git" button is offered only when the notification carries a menu code, and
            // confirming routes that code through changeScreen.
            AppUtils.showDialog(this@MainActivity, "Bildirim", message, menuKod != null, menuKod?.let { "Git" }) { ok ->
                if (ok) {
                    menuKod?.let {
                        changeScreen(it)
                    }
                }
            }
        }

        super.onResume()
        UpdateChecker.checkUpdate(context = this)


        // A new checker is made on each resume, and the app identifier passed depends on the build
        // flag.
        val batteryOptimisations = BatteryOptimisations()

        if(BaseApplication.isDigitalAyna()) {
            batteryOptimisations.checkBatteryOptimisation(this, AppsEnum.DIGITAL_AYNA)
        } else {
            batteryOptimisations.checkBatteryOptimisation(this, AppsEnum.ERA_INTRANET)
        }

    }

    /**
     * NotificationMgr is told after super.onStart, while onStop tells it before super.onStop.
     */
    override fun onStart() {
        super.onStart()
        AppUtils.writeLog(TAG, "->onStart()")
        NotificationMgr.onStart(this)
    }

    override fun onStop() {
        NotificationMgr.onStop(this)
        super.onStop()
        AppUtils.writeLog(TAG, "->onStop()")
    }


    //endregion

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Menuye göre ekran Api hiyerarşisine göre yapılmış bir switch sınıfı
     * @param menuKod
     * */
    fun changeScreen(menuKod: String?) {
        // Every route ends in setFragmentToContainer, a QR flow, or a toast for a null or unknown
        // code.
        ApplicationUtils.writeLog(TAG, "->changeScreen(menuKod: $menuKod)")
        var currentUserType = SessionManager.getSelectedUserType(this)


        // Example: "099008" opens the same lesson schedule as "099001", and "123" falls to the
        // else toast.
        when (menuKod) {
            null -> {
                Toast.makeText(this, "Bu sayfa görüntülenememektedir. Uygulamanın yeni bir versiyonu ile bu sayfa kullanılabilir olacaktır.", Toast.LENGTH_LONG).show()
            }

            "001" -> {
                setFragmentToContainer(AnasayfaFragment(), true)
            }

            "099001", "099008" -> {
                // Both codes share one fragment.
                setFragmentToContainer(DersProgramFragment(), true)
            }
            "099002" -> {
                setFragmentToContainer(OgretmenOdevlerFragment(), true)
            }
            "099003" -> {
                setFragmentToContainer(CalendarFragment(), true)
            }
            "099006" -> {
                setFragmentToContainer(OgrenciOgretmenFragment(), true)
            }
            "099007" -> {
                setFragmentToContainer(OgrenciSinavSonuclariFragment(), true)
            }
            "099009" -> {
                setFragmentToContainer(OgrenciOdevlerFragment(), true)
            }
            "099010" -> {
                setFragmentToContainer(OgretmenOgrencilerFragment(), true)
            }

            "099011" -> {
                setFragmentToContainer(KullaniciIleGirisFragment(), true)
            }

            "099012" -> {
                setFragmentToContainer(GecmisAramalarFragment(), true)
            }

            "100" -> {
                setFragmentToContainer(BildirimFragment(), true)
            }

            "999998" -> {
                openQrGenerateFragment(this)
            }

            "999999" -> {
                openQrCodeLogin()
            }

            "999997" -> {
                openQrCodeYemek()
            }

            else -> {
                // Unknown codes show the same message as a null code instead of failing.
                Toast.makeText(this, "Bu sayfa görüntülenememektedir. Uygulamanın yeni bir versiyonu ile bu sayfa kullanılabilir olacaktır.", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * There are three cases: a fragment already added, a screen of the same class already on the
     * back stack, or a new replace transaction.
     */
    fun setFragmentToContainer(fragment: Fragment, addToBackStack: Boolean) {
        var name = fragment.javaClass.name
        val fm: FragmentManager = supportFragmentManager

        // This transaction is never committed.
        if (fragment.isAdded) {
            fm.beginTransaction().show(fragment)
        } else if (isFragmentInBackstack(fm, name)) {
            // Flag 0 pops the entries above the named one and leaves it on top: with stack [A, B,
            // C], asking for B pops C.
            fm.popBackStackImmediate(name, 0)
            println("isbackstack $name")
        } else {
            println("is NOTTT backstack $name")
            val ft = fm.beginTransaction();
            ft.replace(R.id.container_body, fragment)
            // The transaction is added to the back stack only if the manager already holds at
            // least one fragment, so the first screen shown has no entry that would pop back to an
            // empty container.
            if (addToBackStack && supportFragmentManager.fragments.isNotEmpty()) ft.addToBackStack(name)
            // Allows the commit even after state was saved, at the cost of losing it if the
            // activity is restored.
            ft.commitAllowingStateLoss()
        }
    }

    //endregion

    //region QR Kayma Sayfası Start

    /**
     * Seçili yetki grubuna göre karekod üretme akışını başlatır
     * @param context
     * */
    fun openQrGenerateFragment(context: Context) {
        // Only OGRETMEN, OGRENCI and GENELYONETICI get a QR action. Any other role, or no selected
        // role, does nothing.
        val selectedUserType = SessionManager.getSelectedUserType(context)
        when (selectedUserType?.idYetkigrup) {
            UserType.OGRETMEN -> {
                showOgretmenSelectDialog(context)
            }

            UserType.OGRENCI -> {
                viewModel.getKarekod(context, KarekodType.OGRENCI, SessionManager.getCurrentUser()?.tcKimlikNo.toString())
            }

            UserType.GENELYONETICI -> {
                showMudurSelectDialog(context)
            }
        }
    }

    /**
     * The first item makes a personnel code for the current user. The second fetches branches and
     * asks which one to make a guest code for.
     */
    private fun showMudurSelectDialog(mainActivity: Context) {
        MaterialDialog(mainActivity).show {
            val items = arrayListOf<String>()
            items.add("Kendim İçin")
            items.add("Misafir İçin")

            listItems(items = items) { dialog, index, text ->
                if (index == 0) viewModel.getKarekod(mainActivity, KarekodType.PERSONEL, SessionManager.getCurrentUser()?.tcKimlikNo.toString())
                else {
                    // A null or empty branch list shows no second dialog.
                    ApiRequests.subeleriGetir(mainActivity) { subeler ->
                        subeler?.let { subeList ->
                            if (subeList.isNotEmpty()) {
                                // Names are built in the same order as subeList, so the index
                                // chosen in the dialog finds the matching branch.
                                val subeNameItems = arrayListOf<String>();
                                for (sube in subeList) {
                                    subeNameItems.add(sube.toString())
                                }
                                MaterialDialog(mainActivity).show {
                                    title(R.string.select_sube)

                                    listItems(items = subeNameItems) { dialog, index, text ->
                                        viewModel.getKarekod(mainActivity, KarekodType.MISAFIR, subeList[index].idSube)
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Same two-step flow as the manager dialog, but the second item makes a class code from the
     * teacher's classes.
     */
    private fun showOgretmenSelectDialog(mainActivity: Context) {
        MaterialDialog(mainActivity).show {
            val items = arrayListOf<String>()
            items.add("Kendim İçin")
            items.add("Sınıf İçin")

            listItems(items = items) { dialog, index, text ->
                if (index == 0) viewModel.getKarekod(mainActivity, KarekodType.PERSONEL, SessionManager.getCurrentUser()?.tcKimlikNo.toString())
                else {
                    // A null or empty class list shows nothing further.
                    ApiRequests.ogretmenSiniflariGetir(mainActivity) { siniflar ->
                        siniflar?.let { sinifList ->
                            if (sinifList.isNotEmpty()) {
                                // Built in list order, so the dialog index maps straight back to
                                // sinifList.
                                val sinifnameItem = arrayListOf<String>();
                                for (e in sinifList) {
                                    sinifnameItem.add(e.toString())
                                }
                                MaterialDialog(mainActivity).show {
                                    title(R.string.select_sinif)

                                    listItems(items = sinifnameItem) { dialog, index, text ->
                                        viewModel.getKarekod(mainActivity, KarekodType.SINIF, sinifList[index].id_sinif)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
//endregion

    private fun changeScreenFromNotification(
        menuKod: String
    ) {
        // A notification may name any menu code, but it is followed only when the selected role's
        // current menu contains that code.
        var isTherePermission = false;

        SessionManager.getSelectedUserType()?.menu?.forEach {
            if (menuKod == it.kod) isTherePermission = true
        }

        AppUtils.writeLog(TAG, "changeScreenFromNotification() ->changeScreen()");

        // Example: code "099002" missing from the menu sends the user to the notifications screen,
        // code "100", instead.
        if (isTherePermission) {
            changeScreen(menuKod)
        } else changeScreen("100")
    }

    /**
     * Needs a usable camera, otherwise it shows an error dialog. The scan result goes to
     * loginQrScanLauncher.
     */
    private fun openQrCodeLogin() {
        if (ApplicationUtils.isCameraAvailable(this@MainActivity)) {
            val options = ScanOptions()
            options.setDesiredBarcodeFormats(listOf(ScanOptions.QR_CODE)) // Sadece QR Kod izinli
            options.setPrompt("Web sayfasındaki qr kodu dikdörtgenin içine yerleştiriniz")
            // Camera id 0, orientation lock and barcode image options are passed as extras to the
            // scanner intent.
            options.addExtra("SCAN_CAMERA_ID", 0)
            options.addExtra("BEEP_ENABLED", false) // Beeping sesini kapattık
            options.addExtra("SCAN_ORIENTATION_LOCKED", true)
            options.addExtra("BARCODE_IMAGE_ENABLED", true)
            // QrScanner is used as the scanning screen in place of the library's default.
            options.captureActivity = QrScanner::class.java;
            loginQrScanLauncher.launch(options)
        } else {
            AppUtils.showDialog(this@MainActivity, "Hata", "Cihazınızda arka kamera kullanılamıyor!", false, "Tamam")
        }
    }

    /**
     * Same scanner setup as the login flow, but the result goes to the meal-right launcher.
     */
    private fun openQrCodeYemek() {
        if (ApplicationUtils.isCameraAvailable(this@MainActivity)) {
            val options = ScanOptions()
            options.setDesiredBarcodeFormats(listOf(ScanOptions.QR_CODE)) // Sadece QR Kod izinli
            options.setPrompt("Qr kodu dikdörtgenin içine yerleştiriniz")
            options.addExtra("SCAN_CAMERA_ID", 0)
            options.addExtra("BEEP_ENABLED", false) // Beeping sesini kapattık
            options.addExtra("SCAN_ORIENTATION_LOCKED", true)
            options.addExtra("BARCODE_IMAGE_ENABLED", true)
            options.captureActivity = QrScanner::class.java;
            // Handled by yemekQrScanLauncher, which passes non-null contents to the view model.
            yemekQrScanLauncher.launch(options)
        } else {
            AppUtils.showDialog(this@MainActivity, "Hata", "Cihazınızda arka kamera kullanılamıyor!", false, "Tamam")
        }
    }


    /**
     * The OK button launches the permission request again, so the result comes back through the
     * same launcher callback.
     */
    private fun showNotificationPermissionRationale() {
        AlertDialog.Builder(this).apply {
            setTitle("Uyarı")
            setMessage("Bildirim alabilmek için izinleri onaylamanız gerekmektedir")
            // The level check repeats the launcher's guard, because POST_NOTIFICATIONS can be
            // requested only from API level 33.
            setPositiveButton("Tamam") { _, _ ->
                if (Build.VERSION.SDK_INT >= 33) notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
            setNegativeButton("İptal", null)
        }.show()
    }

    /**
     * Shown when the system will not show the rationale. It opens this app's details page in the
     * system settings.
     */
    private fun showSettingDialog() {
        AlertDialog.Builder(this).apply {
            setTitle("Uyarı")
            setMessage("Bildirim izinlerini onaylamak üzere ayarlar menüsüne yönlendirileceksiniz")
            setPositiveButton("Tamam") { _, _ ->
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // The "package:" scheme with this app's package name selects its own details
                    // page.
                    data = Uri.parse("package:$packageName")
                    startActivity(this)
                }
            }
            setNegativeButton("İptal", null)
        }.show()
    }

}
