package com.brimeren.dijitalayna

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageView
import com.brimeren.dijitalayna.activities.LoginActivity
import com.brimeren.dijitalayna.fragments.AnasayfaFragment
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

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
        waitUntil("home screen's banner and story images") {
            // Picasso hands finished images on in batches, after a delay on the looper clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            homeImagesShown(main)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) // and fades them in as long
        screenshot(main, "2-main")
    }

    /** The banner's first page and every story preview have their image (Picasso loads them off the main thread). */
    private fun homeImagesShown(main: MainActivity): Boolean {
        val home = main.supportFragmentManager.findFragmentById(R.id.container_body) as? AnasayfaFragment ?: return false
        val banner = (home.binding.mCarouselView.getChildAt(0) as ViewGroup).getChildAt(0) as? ImageView
        val stories = (0 until home.binding.llStories.childCount).map { home.binding.llStories.getChildAt(it) as ViewGroup }
        return banner?.drawable != null && stories.isNotEmpty() && stories.all { (it.getChildAt(0) as ImageView).drawable != null }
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
