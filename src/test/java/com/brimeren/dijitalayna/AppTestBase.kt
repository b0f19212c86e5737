package com.brimeren.dijitalayna

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.brimeren.dijitalayna.base.session.SessionManager
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.SchoolServer

/**
 * Starts a fresh stand-in server for each test and points the app at it (the `dijitalayna.server`
 * setting), and drives screens the way a user does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
abstract class AppTestBase {
    lateinit var server: SchoolServer

    @Before
    fun startServer() {
        server = SchoolServer.start(0)
        System.setProperty("dijitalayna.server", server.baseUrl())
        forgetSessionInMemory()
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("dijitalayna.server")
    }

    /** As after a restart: SessionManager reads the store again (its objects outlive one test). */
    fun forgetSessionInMemory() {
        for (name in listOf("_currentUser", "_mainUser", "selectedUserType", "selectedOgrenci")) {
            SessionManager::class.java.getDeclaredField(name).apply { isAccessible = true }.set(SessionManager, null)
        }
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    fun waitUntil(what: String, timeoutMs: Long = 20000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) fail("Timed out waiting for: $what")
            Thread.sleep(25)
        }
    }

    /** The launcher activity of the manifest, started as Android starts it. */
    fun launchApp(intent: Intent? = null): ActivityController<Activity> {
        val app = RuntimeEnvironment.getApplication()
        val launch = intent ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val component = launch.component ?: app.packageManager.resolveActivity(launch, 0)!!.activityInfo
            .let { android.content.ComponentName(it.packageName, it.name) }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(component.className) as Class<Activity>
        return Robolectric.buildActivity(cls, launch.setComponent(component)).setup()
    }

    /** Starts the activity the given one asked for last, as Android would. */
    fun <T : Activity> followStartedActivity(from: Activity, cls: Class<T>): T {
        val next = shadowOf(from).nextStartedActivity ?: fail("No activity was started from $from") as Nothing
        if (next.component?.className != cls.name) fail("Expected ${cls.name}, started ${next.component}")
        return Robolectric.buildActivity(cls, next).setup().get()
    }

    fun latestDialogText(): String? {
        val dialog = ShadowDialog.getLatestDialog() ?: return null
        if (!dialog.isShowing) return null
        return dialog.findViewById<TextView>(android.R.id.message)?.text?.toString()
    }

    fun latestToast(): String? = ShadowToast.getTextOfLatestToast()?.toString()
}
