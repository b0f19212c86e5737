/*
 * Tests the start-up dialogs and two network paths: the update offer, the one-time battery and
 * autostart prompts, a background file upload, and a request made while the server is down. Dialog
 * tests find the latest shown dialog through Robolectric's ShadowDialog, press its positive button
 * and then drain the main looper. After that they read the intents the activity queued. The prompt
 * test builds fresh MainActivity instances to stand for later starts. This works because whatever
 * records that a prompt was asked outlives one activity.
 */
package com.brimeren.dijitalayna

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Build
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import com.brimeren.dijitalayna.api.ApiConstants
import com.brimeren.dijitalayna.api.ApiRequests
import com.quavatra.techlib.api.UploadCallbacks
import com.quavatra.techlib.api.UploadService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.net.URL

class UpdateAndPromptsTest : AppTestBase() {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Idles the main looper after the click so that work posted by the button handler, such as
     * starting an activity, has run before the test checks it.
     */
    private fun clickPositive() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The activities started from here, skipping the notification permission request MainActivity makes first. */
    private fun startedFrom(activity: Activity) =
        generateSequence { shadowOf(activity).nextStartedActivity }.first { it.action != "android.content.pm.action.REQUEST_PERMISSIONS" }

    /**
     * Returns false when no dialog exists or the latest one is closed. findViewsWithText matches
     * any view whose text contains the given words, ignoring case.
     */
    private fun dialogShows(text: String): Boolean {
        val dialog = ShadowDialog.getLatestDialog() ?: return false
        if (!dialog.isShowing) return false
        val found = ArrayList<android.view.View>()
        dialog.window!!.decorView.findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT)
        return found.isNotEmpty()
    }

    @Test
    fun aNewerVersionOnTheServerOffersTheStorePage() {
        // The server reports a newer version, which makes the app show the update dialog at
        // launch.
        server.setVersion("GOOGLE", 2000)
        val login = launchApp().get()
        waitUntil("update dialog") { latestDialogText()?.contains("yeni bir sürümü") == true }
        clickPositive()
        // No store app on this device: the store page opens in the browser.
        assertEquals("https://play.google.com/store/apps/details?id=com.eraklj.intranet",
            shadowOf(login).nextStartedActivity.dataString)
    }

    @Test
    fun batteryThenAutostartPromptsAskOnceEach() {
        // Setting Build.BRAND through reflection sends the app down its maker-specific branch, and
        // installing the security package gives the autostart intent something to resolve to.
        ReflectionHelpers.setStaticField(Build::class.java, "BRAND", "xiaomi")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.miui.securitycenter"
            applicationInfo = ApplicationInfo().apply { packageName = "com.miui.securitycenter" }
        })
        // With this permission granted, the app may offer the battery optimisation request.
        shadowOf(app).grantPermissions(Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)

        val main = loginAs("20000000001")
        waitUntil("battery prompt") { latestDialogText()?.contains("pil optimizasyonlarına") == true }
        clickPositive()
        // The battery prompt opens the system settings action for this package.
        val battery = startedFrom(main)
        assertEquals("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", battery.action)
        assertEquals("package:com.brimeren.dijitalayna", battery.dataString)

        // Back in the app: the battery prompt is not asked again; the maker's autostart screen is offered.
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil("autostart prompt") { dialogShows("Otomatik Başlatma İzni") }
        clickPositive()
        assertEquals("com.miui.permcenter.autostart.AutoStartManagementActivity",
            startedFrom(again).component!!.className)

        // Once both were asked, a later start asks nothing (only the menu's loading circle shows).
        val shown = ShadowDialog.getShownDialogs().size
        val third = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil("home screen") { third.supportFragmentManager.findFragmentById(R.id.container_body) != null }
        assertTrue(ShadowDialog.getShownDialogs().drop(shown).none { it is AlertDialog })
    }

    @Test
    fun backgroundUploadReportsProgressAndTheServersAnswer() {
        val owner = launchApp().get() as LifecycleOwner
        val file = File(app.cacheDir, "odev.pdf").apply { writeText("%PDF-1.4 ödev") }
        val events = ArrayList<String>()
        val callbacks = object : UploadCallbacks {
            override fun uploadStart() {}
            override fun onFinish(filePath: String?) { events += "finish $filePath" }
            override fun onError() { events += "error" }
            override fun onProgressUpdate(percentage: Int) { events += "progress $percentage" }
        }
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The upload runs tied to the launched activity's lifecycle and reports through the
        // callbacks collected in events.
        UploadService.uploadFileToServer(ApiConstants.URI_UploadFile, hashMapOf("ID_ODEV" to "1"), "file",
            file.path, owner, app, callbacks) {}
        // The notification shows on the "Upload" channel from the start; success clears it, as the config says
        val shown = notifications.allNotifications.single()
        assertEquals("Upload" to "Dosya Yükleniyor", shown.channelId to shown.extras.getString(Notification.EXTRA_TEXT))
        waitUntil("upload") { events.any { it.startsWith("finish") } }
        assertTrue(notifications.allNotifications.isEmpty())
        assertTrue(events.contains("progress 100"))
        // The last event is "finish <path>". The path is relative to the server, so reading it
        // back proves the file's content arrived unchanged.
        val path = events.last().removePrefix("finish ")
        assertEquals("%PDF-1.4 ödev", URL(server.baseUrl() + path).readText())

        // A request that cannot be made (an address it cannot use) ends in an error too
        UploadService.uploadFileToServer("ftp://portal.school.example/yukle", null, "file", file.path, owner, app, callbacks) {}
        // Checked without waiting, so the error callback must fire before uploadFileToServer
        // returns.
        assertEquals("error", events.last())
    }

    @Test
    fun anUnreachableServerEndsTheCallWithTheConnectionError() {
        val main = loginAs("10000000001")
        // The server is stopped after login, so only the request below meets the dead connection.
        server.stop()
        // "none" marks a callback not yet called, which keeps it apart from the null a failed
        // request returns.
        var answer: Any? = "none"
        ApiRequests.siniflariGetir("1", main) { answer = it }
        waitUntil("connection error") { answer != "none" && latestDialogText()?.contains("İnternet bağlantısı") == true }
        assertNull(answer)
        // The loading dialog closed
        assertTrue(ShadowDialog.getShownDialogs().none { it is android.app.ProgressDialog && it.isShowing })
    }
}
