/*
 * Drives the main screen after logins and checks several things: the home tiles, the menu codes
 * stored on the selected role, toolbar navigation, a screen code with no screen, and a user with
 * no role. Every check reads the fragment held in R.id.container_body. tileTitles waits until each
 * adapter item has a laid-out child before reading titles. clickAndWaitFor clicks and then waits
 * for a fragment of the wanted class whose view exists. Every test except the last uses loginAs;
 * the last types the credentials into LoginActivity.
 */
package com.brimeren.dijitalayna

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brimeren.dijitalayna.activities.LoginActivity
import com.brimeren.dijitalayna.base.BaseApplication
import com.brimeren.dijitalayna.base.session.SessionManager
import com.brimeren.dijitalayna.base.session.User
import com.brimeren.dijitalayna.fragments.AnasayfaFragment
import com.brimeren.dijitalayna.fragments.BildirimFragment
import com.brimeren.dijitalayna.fragments.MessageFragment
import com.brimeren.dijitalayna.fragments.ProfilFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class MainMenuTest : AppTestBase() {

    /**
     * Null when nothing has been put into the container, which the no-role test asserts.
     */
    private fun shown(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.container_body)

    private fun tileTitles(main: MainActivity): List<String> {
        val rv = (shown(main) as AnasayfaFragment).binding.rvAnasayfa
        // Reading before childCount equals itemCount could return only the tiles laid out so far,
        // and the exact list comparisons would then fail.
        waitUntil("tiles") { rv.adapter != null && rv.childCount == rv.adapter!!.itemCount }
        // Titles are read from the children in layout order, which matches adapter order here only
        // because every item is laid out.
        return (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tv_title_anasayfaitem).text.toString() }
    }

    private fun clickAndWaitFor(main: MainActivity, cls: Class<*>, click: () -> Unit) {
        click()
        // Both conditions are needed: a fragment can sit in the container before its view is
        // created, and later clicks look up views inside the screen.
        waitUntil(cls.simpleName) { cls.isInstance(shown(main)) && shown(main)!!.view != null }
    }

    @Test
    fun menuFromServerWithQrEntriesIsSavedOnTheRoleAndToolbarOpensProfileInboxAndNotifications() {
        val main = loginAs("10000000001")
        assertTrue(shown(main) is AnasayfaFragment)
        // With a menu already stored, the two QR entries come before the server's entries.
        assertEquals(listOf("QR İle Giriş", "QR Üret", "Ders Programı", "Ödevler", "Ajanda", "Öğrencilerim", "Geçmiş Aramalar"), tileTitles(main))

        // The merged menu is kept on the stored selected role (a later start reads it back).
        forgetSessionInMemory()
        // Eight stored codes against seven tiles, so not every stored entry becomes a tile.
        val kodlar = SessionManager.getSelectedUserType()!!.menu.map { it.kod }
        assertEquals(listOf("999999", "999998", "099001", "099002", "099003", "099010", "099012", "100"), kodlar)

        assertEquals("Ayşe Yılmaz", main.toolbar.title)
        assertEquals("Öğretmen", main.toolbar.subtitle)
        // Each click waits for its screen before the next, so the three screens open in this
        // order: profile from the toolbar itself, then notifications, then messages.
        clickAndWaitFor(main, ProfilFragment::class.java) { main.toolbar.performClick() }
        clickAndWaitFor(main, BildirimFragment::class.java) { main.toolbar.findViewById<View>(R.id.menu_notification).performClick() }
        clickAndWaitFor(main, MessageFragment::class.java) { main.toolbar.findViewById<View>(R.id.menu_message).performClick() }
    }

    @Test
    fun aRoleWithNoMenuStoredYetTakesTheServerMenu() {
        loginAs("10000000001")
        // Serialises the current user and sets each MENU array to null with the regex, which
        // matches only an array holding no ']'. It then stores the result, so the role looks as if
        // no menu had been stored yet.
        val stored = BaseApplication.upCatcher.gson.toJson(SessionManager.getCurrentUser()).replace(Regex("\"MENU\":\\[[^\\]]*]"), "\"MENU\":null")
        SessionManager.setCurrentUser(BaseApplication.upCatcher.gson.fromJson(stored, User::class.java))
        forgetSessionInMemory()

        // A fresh launch with the edited stored user; followStartedActivity takes the MainActivity
        // that the login screen starts.
        val login = launchApp().get()
        val main = followStartedActivity(login, MainActivity::class.java)
        waitUntil("home screen") { shown(main) != null }
        // Here the server's entries come first and the QR entries last, the reverse of the order
        // in the first test.
        assertEquals(listOf("Ders Programı", "Ödevler", "Ajanda", "Öğrencilerim", "Geçmiş Aramalar", "QR İle Giriş", "QR Üret"), tileTitles(main))
    }

    @Test
    fun mealStaffGetsTheScanEntryAndACodeWithNoScreenShowsAToast() {
        val main = loginAs("50000000001")
        assertEquals(listOf("QR İle Giriş", "QR Okut"), tileTitles(main))

        val before = shown(main)
        // "030" is a code for which the app has no screen.
        main.changeScreen("030")
        assertEquals("Bu sayfa görüntülenememektedir. Uygulamanın yeni bir versiyonu ile bu sayfa kullanılabilir olacaktır.", latestToast())
        // Identity check: the same fragment instance is still shown, so the code replaced nothing.
        assertTrue(before === shown(main))
    }

    @Test
    fun aUserWithNoRoleIsToldThereIsNoMenu() {
        val login = launchApp().get() as LoginActivity
        // Login is two steps: the first click on signtext reveals the password field, and the
        // second submits.
        login.binding.edtUsername.setText("60000000001")
        login.binding.signtext.performClick()
        waitUntil("password field") { login.binding.edtPassword.visibility == View.VISIBLE }
        login.binding.edtPassword.setText("1234")
        login.binding.signtext.performClick()
        // LoginActivity finishing marks the end of login, after which the started MainActivity is
        // followed.
        waitUntil("login") { login.isFinishing }
        val main = followStartedActivity(login, MainActivity::class.java)

        waitUntil("no menu dialog") { latestDialogText() == "Kullanıcınıza ait menu bulunmamaktadır." }
        // The dialog is shown and no fragment is put into the container.
        assertNull(shown(main))
    }
}
