package com.brimeren.dijitalayna

import android.app.Activity
import android.app.ProgressDialog
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.brimeren.dijitalayna.activities.LoginActivity
import com.brimeren.dijitalayna.base.session.SessionManager
import com.quavatra.techlib.api.RequestMgr
import java.io.File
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
        installContentProviders()
    }

    /** As Android does at start, creates the providers the manifest declares (Picasso reads its context from one). */
    private fun installContentProviders() {
        val app = RuntimeEnvironment.getApplication()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
    }

    @After
    fun stopServer() {
        // Requests still pending are cancelled, so none reaches the next test's server.
        RequestMgr.disposable.clear()
        server.stop()
        System.clearProperty("dijitalayna.server")
    }

    /** Starts the stand-in server anew on a changed copy of its seed. */
    fun restartServer(change: (String) -> String) {
        val seed = File.createTempFile("seed", ".json").apply { deleteOnExit() }
        seed.writeText(change(File("stubs/server/seed.json").readText()))
        server.stop()
        System.setProperty("stubserver.seed", seed.path)
        server = SchoolServer.start(0)
        System.clearProperty("stubserver.seed")
        System.setProperty("dijitalayna.server", server.baseUrl())
    }

    /** What reaches the main thread uncaught while the block runs (on a device, each would end the app). */
    fun crashesDuring(block: () -> Unit): List<Throwable> {
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.currentThread().uncaughtExceptionHandler
        Thread.currentThread().uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> crashes += e }
        try {
            block()
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = handler
        }
        return crashes
    }

    /** As after a restart: SessionManager reads the store again (its objects outlive one test). */
    fun forgetSessionInMemory() {
        for (name in listOf("currentUser", "mainUser", "selectedUserType", "selectedOgrenci")) {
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

    /** The controllers of the activities started through followStartedActivity, so a test can turn the device. */
    private val controllers = HashMap<Activity, ActivityController<*>>()

    /** Turns the device: Android makes the activity again from its saved state. */
    fun recreate(activity: Activity): Activity = controllers.getValue(activity).recreate().get()

    /** Starts the activity the given one asked for last, as Android would. */
    fun <T : Activity> followStartedActivity(from: Activity, cls: Class<T>): T {
        // MainActivity's notification permission request is recorded as a started activity too: skip it.
        val next = generateSequence { shadowOf(from).nextStartedActivity }
            .firstOrNull { it.action != "android.content.pm.action.REQUEST_PERMISSIONS" }
            ?: fail("No activity was started from $from") as Nothing
        if (next.component?.className != cls.name) fail("Expected ${cls.name}, started ${next.component}")
        return Robolectric.buildActivity(cls, next).setup().also { controllers[it.get()] = it }.get()
    }

    /** Logs in on the login screen as a user would (user name, first press, password, second press). */
    fun loginAs(tcNo: String, password: String = "1234", login: LoginActivity = launchApp().get() as LoginActivity): MainActivity {
        login.binding.edtUsername.setText(tcNo)
        login.binding.signtext.performClick()
        waitUntil("password field") { login.binding.edtPassword.visibility == View.VISIBLE }
        login.binding.edtPassword.setText(password)
        login.binding.signtext.performClick()
        waitUntil("login") { login.isFinishing }
        val main = followStartedActivity(login, MainActivity::class.java)
        waitUntil("home screen") { main.supportFragmentManager.findFragmentById(R.id.container_body) != null }
        return main
    }

    /** Opens the screen of a menu code through MainActivity and returns its fragment once shown. */
    fun openScreen(main: MainActivity, menuCode: String): Fragment {
        val before = main.supportFragmentManager.findFragmentById(R.id.container_body)
        main.changeScreen(menuCode)
        var shown: Fragment? = null
        waitUntil("screen $menuCode") {
            shown = main.supportFragmentManager.findFragmentById(R.id.container_body)
            shown != null && shown !== before && shown!!.view != null
        }
        return shown!!
    }

    /** The message of the newest dialog still showing, loading circles aside. */
    fun latestDialogText(): String? {
        val dialog = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it !is ProgressDialog } ?: return null
        return dialog.findViewById<TextView>(android.R.id.message)?.text?.toString()
    }

    fun latestToast(): String? = ShadowToast.getTextOfLatestToast()?.toString()
}
