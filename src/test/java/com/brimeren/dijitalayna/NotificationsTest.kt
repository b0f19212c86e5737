/*
 * Checks the notification list and incoming pushes. openList opens the list from the toolbar, and
 * rows waits until every item is laid out. faded treats a ColorDrawable card foreground as read.
 * push builds a OneSignal payload and received event through reflection and passes it straight to
 * NotificationServiceExtension. lastNotification finds the system notification this produces, and
 * tap opens it through OneSignal's NotificationOpenedReceiver, relaunches the app with the
 * resulting LoginActivity intent and returns the MainActivity it reaches.
 */
package com.brimeren.dijitalayna

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.brimeren.dijitalayna.firebase.NotificationServiceExtension
import com.brimeren.dijitalayna.fragments.AnasayfaFragment
import com.brimeren.dijitalayna.fragments.BildirimFragment
import com.brimeren.dijitalayna.fragments.CalendarFragment
import com.onesignal.OSNotification
import com.onesignal.OSNotificationController
import com.onesignal.NotificationOpenedReceiver
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class NotificationsTest : AppTestBase() {

    /**
     * Null when the container holds no fragment; the as? casts below rely on that.
     */
    private fun shown(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.container_body)

    private fun rows(main: MainActivity): List<View> {
        val rv = (shown(main) as BildirimFragment).binding.rcvBildirim
        // A non-empty list whose items all have laid-out children, so indexes match adapter
        // positions.
        waitUntil("rows") { rv.adapter!!.itemCount > 0 && rv.childCount == rv.adapter!!.itemCount }
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    private fun openList(main: MainActivity): List<View> {
        main.toolbar.findViewById<View>(R.id.menu_notification).performClick()
        waitUntil("list") { (shown(main) as? BildirimFragment)?.view != null }
        return rows(main)
    }

    /**
     * The read state appears only as a ColorDrawable foreground on the card.
     */
    private fun faded(row: View) = row.findViewById<CardView>(R.id.cv_mesajlar).foreground is ColorDrawable

    /** A push as OneSignal hands it to the manifest's extension: its payload (FCM data) and received event. */
    private fun push(body: String, menu: String?, media: String? = null) {
        val app = RuntimeEnvironment.getApplication()
        // "Menu" and "media" go into the data only when given, so a null menu sends a push that
        // names no screen.
        val data = JSONObject().apply { if (menu != null) put("Menu", menu); if (media != null) put("media", media) }
        // "custom" is a JSON string with a random "i", giving every push a new id, and "a" holding
        // the data. The sent time and a 3600 ttl are added.
        val payload = JSONObject().put("alert", body).put("title", "Okul")
            .put("custom", JSONObject().put("i", java.util.UUID.randomUUID().toString()).put("a", data).toString())
            .put("google.sent_time", System.currentTimeMillis()).put("google.ttl", 3600)
        // Both constructors are reached by reflection with isAccessible set, so they can be called
        // whatever their visibility.
        val notification = OSNotification::class.java.getDeclaredConstructor(JSONObject::class.java)
            .apply { isAccessible = true }.newInstance(payload)
        val controller = OSNotificationController::class.java.getDeclaredConstructor(Context::class.java, OSNotification::class.java,
            JSONObject::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, java.lang.Long::class.java)
            .apply { isAccessible = true }.newInstance(app, notification, payload, false, true, System.currentTimeMillis())
        // Passes the controller's received event to the extension directly, without a real
        // delivery.
        NotificationServiceExtension().remoteNotificationReceived(app, controller.notificationReceivedEvent)
    }

    @Test
    fun listShowsTheRolesNotificationsAndReadingOneShowsItAndMarksItRead() {
        val main = loginAs("10000000001")
        var rows = openList(main)
        // The third message is shown cut off and ending in "...".
        assertEquals(listOf("Bu haftanın yemek listesi yayınlandı.", "Bilim şenliği başvuruları başladı.", "Dönem sonu veli toplantısı cuma günü saat 17:00'de okulun..."),
            rows.map { it.findViewById<TextView>(R.id.mesaj).text.toString() })
        assertEquals(listOf(false, false, false), rows.map { faded(it) })

        rows[1].performClick()
        // The detail dialog shows the full text of the clicked row.
        waitUntil("detail") { latestDialogText() == "Bilim şenliği başvuruları başladı." }
        waitUntil("row fades") { faded(rows(main)[1]) }

        // the server keeps it read: the list opened again shows it faded
        main.toolbar.performClick()
        waitUntil("home") { shown(main) is AnasayfaFragment }
        rows = openList(main)
        // Only the row read above is faded.
        assertEquals(listOf(false, true, false), rows.map { faded(it) })
    }

    /** Taps the system notification: OneSignal's opened activity hands it to the app, which starts LoginActivity. */
    private fun tap(n: Notification): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        // Builds OneSignal's opened activity from the intent saved in the notification's content
        // PendingIntent.
        Robolectric.buildActivity(NotificationOpenedReceiver::class.java, shadowOf(n.contentIntent).savedIntent).setup()
        var login: Intent? = null
        waitUntil("LoginActivity started") {
            // Each poll drains every started intent and keeps the last one with a "notification"
            // extra. The elvis keeps one found in an earlier poll if none arrives later.
            login = generateSequence { shadowOf(app).nextStartedActivity }.lastOrNull { it.hasExtra("notification") } ?: login
            login != null
        }
        // Launches the app with that intent and follows it on to MainActivity.
        val main = followStartedActivity(launchApp(login).get(), MainActivity::class.java)
        waitUntil("screen") { shown(main)?.view != null }
        return main
    }

    private fun lastNotification(text: String): Notification {
        val nm = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        waitUntil("system notification") { nm.allNotifications.any { it.extras.getCharSequence(Notification.EXTRA_TEXT) == text } }
        // Returns the most recent of the system notifications with this text, since earlier pushes
        // can leave matching ones.
        return nm.allNotifications.last { it.extras.getCharSequence(Notification.EXTRA_TEXT) == text }
    }

    /**
     * android.R.id.button1 is the alert dialog's positive button.
     */
    private fun dialogButton() = ShadowDialog.getLatestDialog().findViewById<Button>(android.R.id.button1)

    @Test
    fun pushIsShownAndOpensTheScreenItNamesFromTheDialogAndFromItsNotification() {
        val main = loginAs("10000000001")
        // The push names screen code "099003".
        push("Yarın veli toplantısı var", "099003")

        // MainActivity is in front: the "Bildirim" dialog, whose "Git" opens the screen
        waitUntil("dialog") { latestDialogText() == "Yarın veli toplantısı var" }
        // A push naming a screen in the menu gets a "Git" button.
        assertEquals("Git", dialogButton().text)
        dialogButton().performClick()
        // The button opens the calendar screen for that code.
        waitUntil("agenda") { (shown(main) as? CalendarFragment)?.view != null }

        val n = lastNotification("Yarın veli toplantısı var")
        assertEquals("Okul", n.extras.getCharSequence(Notification.EXTRA_TITLE))
        // Tapping the system notification opens the same screen after the app is relaunched.
        assertTrue(tap(n).let { shown(it) } is CalendarFragment)
    }

    @Test
    fun pushWithoutAScreenOrForAScreenNotInTheMenuOpensTheNotificationList() {
        val main = loginAs("10000000001")
        push("Yeni duyuru", null)
        waitUntil("dialog") { latestDialogText() == "Yeni duyuru" }
        // Without a screen code the button shows the platform's OK text, and tapping the
        // notification opens the list.
        assertEquals(main.getString(android.R.string.ok), dialogButton().text)
        assertTrue(shown(tap(lastNotification("Yeni duyuru"))) is BildirimFragment)

        push("Sınav sonuçları açıklandı", "099007") // a student's screen, not in the teacher's menu
        assertTrue(shown(tap(lastNotification("Sınav sonuçları açıklandı"))) is BildirimFragment)

        // An image that cannot be loaded still lets the push through
        push("Resimli duyuru", null, server.baseUrl() + "/yok.png")
        // The dialog still appears with the push's text.
        waitUntil("dialog") { latestDialogText() == "Resimli duyuru" }
    }
}
