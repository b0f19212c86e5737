package com.brimeren.dijitalayna

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import com.brimeren.dijitalayna.activities.LoginActivity
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command, not a test (its name keeps it out of `mvn test`): the stand-in server, then the
 * manifest's launcher activity under Robolectric; with -Dstart.user and -Dstart.password it logs in. It writes a
 * screenshot of each screen it shows under target/screens.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProgramStart : AppTestBase() {
    private val screens = File("target/screens")

    @Test
    fun start() {
        screens.mkdirs()
        println("Stand-in server: ${server.baseUrl()}")
        val login = launchApp().get() as LoginActivity
        screenshot(login, "1-login")
        val user = System.getProperty("start.user") ?: return
        val main = loginAs(user, System.getProperty("start.password") ?: "", login)
        waitUntil("home screen drawn", 5000) { true }
        screenshot(main, "2-main")
    }

    private fun screenshot(activity: Activity, name: String) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(screens, "$name.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("${activity.javaClass.simpleName}: screenshot ${file.absolutePath}")
    }
}
