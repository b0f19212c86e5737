/*
 * Drives the app through Robolectric against the local test server of AppTestBase, checking exam
 * results, meal QR codes, QR web login and the web page screen. Each test logs in with loginAs,
 * opens screens through MainActivity menu codes, and waits on the main looper for network replies.
 * QR codes are made by one logged-in user, read back from the shown bitmap, and then scanned by
 * another user. The test feeds those scans in through returnScan, in place of the camera.
 */
package com.brimeren.dijitalayna

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.getRecyclerView
import com.brimeren.dijitalayna.activities.QrScanner
import com.brimeren.dijitalayna.activities.SinavSonuclariActivity
import com.brimeren.dijitalayna.activities.WebViewActivity
import com.brimeren.dijitalayna.base.session.SessionManager
import com.brimeren.dijitalayna.fragments.AnasayfaFragment
import com.brimeren.dijitalayna.fragments.QrDialogFragment
import com.brimeren.dijitalayna.fragments.YemekHakResultFragment
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Exam results, meal QR codes (issue and scan), QR web login and the web page screen. */
class ExamAndQrTest : AppTestBase() {
    /**
     * A getter, so each use reads the application Robolectric set up for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun studentOpensAnExamAndBothReportCardPages() {
        val main = loginAs("20000000001")
        val list = openScreen(main, "099007").requireView().findViewById<RecyclerView>(R.id.rcv_sinavsonuclarim)
        // Rows are matched by their whole joined text (see text below), so the row still matches
        // when the exam name and its code sit in different child views.
        val row = rows(list).first { text(it).contains("2. Deneme Sınavı") }
        assertTrue(text(row).contains("DNM-2"))
        row.findViewById<View>(R.id.cv_sinavsonuclarim).performClick()

        // The row tap starts the exam activity from MainActivity; followStartedActivity builds it
        // and fails if another class was started.
        val exam = followStartedActivity(main, SinavSonuclariActivity::class.java)
        val web = exam.findViewById<WebView>(R.id.webview_sinavsonucliste)
        assertEquals("Yükleniyor.", loading())
        val front = shadowOf(web).lastLoadedUrl
        // The front page URL holds an exam-specific part between /Karne/ and /501/onyuz, so only
        // both ends are checked.
        assertTrue(front, front.startsWith(server.baseUrl() + "/Karne/") && front.endsWith("/501/onyuz"))
        // Selecting tab 1 must load the same URL with its /onyuz end swapped for /arkayuz.
        exam.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabs_onarka).getTabAt(1)!!.select()
        assertEquals(front.replace("/onyuz", "/arkayuz"), shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun studentsOwnMealCodeIsUsedOnceByMealStaff() {
        val student = loginAs("20000000001")
        student.changeScreen("999998")
        val code = shownQr(student)

        logout(student)
        val staff = loginAs("50000000001")
        // The student's own code is scanned first, and the refusal below comes from scanning the
        // same string again.
        val first = scanMeal(staff, code)
        assertEquals("Ali Kaya", first.findViewById<TextView>(R.id.txt_adsoyad).text.toString())
        assertEquals("Afiyet olsun.", first.findViewById<TextView>(R.id.txt_description).text.toString())
        assertIcon(R.drawable.tamyapildi, first.findViewById(R.id.imgVw_approved))

        // The same code again, for the same meal: refused
        staff.onBackPressedDispatcher.onBackPressed()
        val second = scanMeal(staff, code)
        assertEquals("Bu öğün için hak kullanıldı.", second.findViewById<TextView>(R.id.txt_description).text.toString())
        assertIcon(R.drawable.yapilmadi, second.findViewById(R.id.imgVw_approved))

        // The device turns: the app opens its home screen, and Back shows the result made again
        val turned = recreate(staff) as MainActivity
        waitUntil("home") { turned.supportFragmentManager.findFragmentById(R.id.container_body) is AnasayfaFragment }
        turned.onBackPressedDispatcher.onBackPressed()
        waitUntil("result again") { turned.findViewById<TextView>(R.id.txt_description)?.text == "Bu öğün için hak kullanıldı." }
    }

    @Test
    fun classCodeFromTeacherAndGuestCodeFromManagerAreScanned() {
        // Three users in turn: each code is made while logged in as its maker, and the meal staff
        // user scans both afterwards.
        val teacher = loginAs("10000000001")
        teacher.changeScreen("999998")
        pick("Sınıf İçin")
        pick("10-A")
        val classCode = shownQr(teacher)
        logout(teacher)

        val manager = loginAs("40000000001")
        manager.changeScreen("999998")
        pick("Misafir İçin")
        pick("Merkez Şube")
        val guestCode = shownQr(manager)
        logout(manager)

        val staff = loginAs("50000000001")
        val list = scanMeal(staff, classCode).findViewById<RecyclerView>(R.id.rcyler_yemeklist)
        // A class code lists students in the list instead, so the single-person block is hidden.
        assertEquals(View.GONE, staff.findViewById<View>(R.id.lyt_person).visibility)
        assertEquals(listOf("Ali Kaya", "Can Öztürk"), rows(list).map { it.findViewById<TextView>(R.id.txt_adsoyad).text.toString() })
        staff.onBackPressedDispatcher.onBackPressed()
        val guest = scanMeal(staff, guestCode)
        assertEquals("Misafir (Merkez Şube)", guest.findViewById<TextView>(R.id.txt_adsoyad).text.toString())
        assertIcon(R.drawable.tamyapildi, guest.findViewById(R.id.imgVw_approved))
    }

    @Test
    fun qrWebLoginConfirmsThePagesCodeOnce() {
        val main = loginAs("10000000001")
        main.changeScreen("999999")
        // Robolectric reports no camera by default, so the first attempt only shows this message
        // and starts no scanner.
        assertEquals("Cihazınızda arka kamera kullanılamıyor!", latestDialogText())

        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        // The same page code is sent twice, and the server must answer "true" the first time and
        // "false" the second.
        for (expected in listOf("true", "false")) {
            main.changeScreen("999999")
            returnScan(main, "WEB-4F2A9C71E0B3")
            waitUntil("toast $expected") { latestToast() == expected }
        }
    }

    @Test
    fun webPageShowsTheLinkWithALoadingDialog() {
        val url = server.baseUrl() + "/Resim/2196F3.png"
        val page = launchApp(Intent(app, WebViewActivity::class.java).putExtra("mUrl", url)).get()
        val web = page.findViewById<WebView>(R.id.wv_activity)
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        assertEquals("Yükleniyor..", loading())
        // The shadow WebView loads nothing, so the test calls the client's onPageFinished itself
        // to check that it dismisses the loading dialog.
        shadowOf(web).webViewClient.onPageFinished(web, url)
        assertEquals(null, loading())
    }

    /** Hands back a scan as the capture activity would, after checking the scan screen was opened. */
    private fun returnScan(main: MainActivity, contents: String) {
        // Takes, and so removes, the last request made with startActivityForResult, so each call
        // of returnScan needs a new scan request.
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(QrScanner::class.java.name, request.intent.component?.className)
        // Delivers the result to the activity as if the scanner had finished, with the text in the
        // SCAN_RESULT extra.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", contents))
    }

    private fun scanMeal(staff: MainActivity, code: String): View {
        // Set on every call, since a scan screen only opens the scanner when a camera is reported.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        val before = staff.supportFragmentManager.findFragmentById(R.id.container_body)
        staff.changeScreen("999997")
        returnScan(staff, code)
        var shown: Fragment? = null
        waitUntil("meal result") {
            shown = staff.supportFragmentManager.findFragmentById(R.id.container_body)
            // The result must be a new fragment instance with its view made, so a result left from
            // an earlier scan does not count.
            shown is YemekHakResultFragment && shown !== before && shown!!.view != null
        }
        return shown!!.requireView()
    }

    /** Reads back the text of the QR image that the QR dialog shows. */
    private fun shownQr(main: MainActivity): String {
        var dialog: QrDialogFragment? = null
        waitUntil("QR dialog") {
            dialog = main.supportFragmentManager.fragments.filterIsInstance<QrDialogFragment>().firstOrNull { it.view != null }
            dialog != null
        }
        val bitmap = (dialog!!.requireView().findViewById<ImageView>(R.id.imgVw_qr).drawable as BitmapDrawable).bitmap
        // One int per pixel, with the row stride equal to the width: for example, a 300 by 300
        // bitmap gives 90000 entries.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        // Read as the clean image it is: without the hint a few codes' patterns are misread.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source)), mapOf(DecodeHintType.PURE_BARCODE to true)).text
    }

    /**
     * Logs the session out through SessionManager, then finishes the activity, before the next
     * loginAs starts the app again.
     */
    private fun logout(main: MainActivity) {
        SessionManager.logoutUser(main)
        main.finish()
    }

    /** Taps the row with this text in the list dialog shown last. */
    private fun pick(item: String) {
        var row: View? = null
        waitUntil("list item $item") {
            val dialog = ShadowDialog.getLatestDialog() as? MaterialDialog
            // wait = false because this lambda is already retried by waitUntil; a nested wait
            // would run to its own timeout and fail on an empty list instead of trying again.
            row = dialog?.takeIf { it.isShowing }?.getRecyclerView()?.let { rv -> rows(rv, wait = false).firstOrNull { text(it) == item } }
            row != null
        }
        row!!.performClick()
    }

    /**
     * Only rows the RecyclerView has laid out are children, so the rows scrolled out of view are
     * not returned.
     */
    private fun rows(list: RecyclerView, wait: Boolean = true): List<View> {
        if (wait) waitUntil("rows") { list.childCount > 0 }
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Joins the texts of all TextViews below the view, depth first, with spaces between them. A
     * non-text child adds an empty part, so a row with "A", an image and then "B" gives "A  B",
     * with two spaces. Only the ends are trimmed.
     */
    private fun text(view: View): String = when (view) {
        is TextView -> view.text.toString()
        is ViewGroup -> (0 until view.childCount).joinToString(" ") { text(view.getChildAt(it)) }.trim()
        else -> ""
    }

    /**
     * Null unless the newest dialog is a ProgressDialog that is still showing; otherwise its exact
     * message, whose dots differ between screens.
     */
    private fun loading(): String? =
        (ShadowDialog.getLatestDialog() as? ProgressDialog)?.takeIf { it.isShowing }?.let { shadowOf(it).message.toString() }

    /**
     * Each getDrawable call returns a new object, but drawables loaded from the same resource
     * share a constantState, so comparing those checks which icon is shown.
     */
    private fun assertIcon(drawable: Int, view: ImageView) {
        assertEquals(ResourcesCompat.getDrawable(app.resources, drawable, null)!!.constantState, view.drawable.constantState)
    }
}
