/*
 * Robolectric tests cover logging in and out: password checks, the hand-off to an external sign-in
 * service and its return link, sessions ended on the server, a manager logging in as another user,
 * and device rotation while a request is pending. Most tests start at LoginActivity or loginAs
 * from the base class and follow the activity starts that each server reply triggers. awaitStarted
 * skips unrelated starts, and switchedUser follows the LoginActivity-to-MainActivity restart that
 * happens after a user switch. requestOut runs the main looper one task at a time, stopping while
 * a request's loading dialog is showing, so a test can recreate the activity before the reply
 * arrives.
 */
package com.brimeren.dijitalayna

import android.app.Activity
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.brimeren.dijitalayna.activities.LoginActivity
import com.brimeren.dijitalayna.base.BaseApplication
import com.brimeren.dijitalayna.base.session.SessionManager
import com.brimeren.dijitalayna.base.session.User
import com.brimeren.dijitalayna.fragments.KullaniciIleGirisFragment
import com.brimeren.dijitalayna.fragments.ProfilFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URL

class LoginTest : AppTestBase() {

    @Test
    fun passwordLoginChecksTheInputAndTheServerAnswer() {
        // Started without an intent, the app shows LoginActivity.
        val login = launchApp().get() as LoginActivity
        // A malformed user name is rejected locally, before any request is made.
        login.binding.edtUsername.setText(" 1 ")
        login.binding.signtext.performClick()
        assertEquals("Geçersiz kullanıcı adı!", latestDialogText())

        login.binding.edtUsername.setText("30000000001")
        login.binding.signtext.performClick()
        // The first click with a valid user name only reveals the password field; the second click
        // with no password is rejected.
        waitUntil("password field") { login.binding.edtPassword.visibility == View.VISIBLE }
        login.binding.signtext.performClick()
        assertEquals("Geçersiz şifre!", latestDialogText())

        // A wrong password returns an error, and no user is stored.
        login.binding.edtPassword.setText("9999")
        login.binding.signtext.performClick()
        waitUntil("login error") { latestDialogText() == "Giriş İşlemi Başarısız!" }
        assertFalse(login.isFinishing)
        assertNull(SessionManager.getCurrentUser())

        login.binding.edtPassword.setText("1234")
        login.binding.signtext.performClick()
        // A correct password finishes LoginActivity and starts MainActivity, with the parent's
        // selected student already set.
        waitUntil("login") { login.isFinishing }
        val main = followStartedActivity(login, MainActivity::class.java)
        assertEquals("Fatma Kaya", main.toolbar.title.toString())
        assertEquals("Ali Kaya", SessionManager.selectedOgrenci.toString())
    }

    @Test
    fun aTechpassUserIsHandedToTheSignInService() {
        val login = launchApp().get() as LoginActivity
        // For this user the first click switches the screen to the external sign-in form, hides
        // the password field, and starts a VIEW intent with U_ANAHTAR and TCKIMLIKNO as query
        // parameters.
        login.binding.edtUsername.setText("10000000002")
        login.binding.signtext.performClick()
        waitUntil("Techpass welcome") { login.binding.tvLoginTitle.text.toString() == "Hoşgeldiniz" }
        assertEquals("Techpass İle Giriş Yap", login.binding.signtext.text.toString())
        assertEquals(View.GONE, login.binding.edtPassword.visibility)
        val handOff = shadowOf(login).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, handOff.action)
        assertEquals(BaseApplication.U_ANAHTAR_FROM_TECHPASS, handOff.data!!.getQueryParameter("U_ANAHTAR"))
        assertEquals("10000000002", handOff.data!!.getQueryParameter("TCKIMLIKNO"))
    }

    @Test
    fun theSignInReturnLinkLogsIn() {
        // The return link carries the session in its OTURUM query parameter, and opening the app
        // with it must log in with no input.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.school.example/?OTURUM=techpass-10000000002"))
        val login = launchApp(link).get()
        assertTrue(login is LoginActivity)
        waitUntil("login") { login.isFinishing }
        assertEquals("Mehmet Demir", followStartedActivity(login, MainActivity::class.java).toolbar.title.toString())
    }

    @Test
    fun aSessionEndedOnTheServerSendsTheUserBackToLoginWhereTheyCanLogInAgain() {
        val main = loginAs("10000000001")
        // Ends the session directly on the test server, so only the next screen change can notice
        // that it has ended.
        URL("${server.baseUrl()}/MOBILAPI/api/Login/LogOut?SES=${SessionManager.getCurrentUser()!!.oturum}").readText()
        main.changeScreen("100")
        // The app is expected to restart LoginActivity with an explanatory message and clear the
        // stored user.
        val login = awaitStarted(main, LoginActivity::class.java)
        assertEquals("Oturumunuz sonlandırıldığından dolayı giriş ekranına yönlendirildiniz.", latestDialogText())
        assertNull(SessionManager.getCurrentUser())
        // Passing login reuses the already-started LoginActivity instead of launching the app
        // again.
        assertEquals("Ayşe Yılmaz", loginAs("10000000001", login = login).toolbar.title.toString())
    }

    @Test
    fun logoutFromTheProfileEndsTheSessionAndTheNextUserSeesOnlyTheirOwnData() {
        val main = loginAs("30000000001")
        val veli = SessionManager.getCurrentUser()!!
        val profil = openProfile(main)
        assertEquals("Ali Kaya", profil.binding.secilenogrenci.text.toString())
        profil.binding.btncikis.performClick()
        // sessionAlive is polled until the server reports that this parent's session has ended.
        waitUntil("LogOut on the server") { !sessionAlive(veli) }
        val login = followStartedActivity(main, LoginActivity::class.java)
        assertFalse(login.isFinishing)

        // A student of another class logs in next in the same process: her own homework only.
        val odevler = openScreen(loginAs("20000000002", login = login), "099009").requireView()
            .findViewById<RecyclerView>(R.id.rcv_ogrenciodevlerliste)
        waitUntil("homework") { (odevler.adapter?.itemCount ?: 0) > 0 }
        val shown = texts(odevler)
        assertTrue(shown.toString(), "Kitap özeti" in shown)
        assertFalse(shown.toString(), "Kesirler" in shown)
    }

    @Test
    fun aManagerLogsInAsAUserChosenFromTheList() {
        val giris = openScreen(loginAs("40000000001"), "099011") as KullaniciIleGirisFragment
        val b = giris.binding
        // Both spinners must be filled before a selection can trigger loading classes.
        waitUntil("spinners") { (b.sprYetkiTips.adapter?.count ?: 0) > 0 && (b.sprSinifs.adapter?.count ?: 0) > 0 }
        b.sprSubes.setSelection(1) // Sahil Şube has no classes
        waitUntil("no classes") { b.sprSinifs.adapter?.count == 0 }
        b.btnListusers.performClick()
        // Listing users with no class selected is refused with a validation message.
        assertEquals("Gerekli seçimleri yaptığınıza emin olunuz!", latestDialogText())

        b.sprSubes.setSelection(0)
        waitUntil("classes") { b.sprSinifs.adapter?.count == 2 }
        // The role is chosen by its label, not by position, so the spinner's order does not
        // matter.
        b.sprYetkiTips.setSelection((0 until b.sprYetkiTips.count).first { b.sprYetkiTips.getItemAtPosition(it).toString() == "Öğrenci" })
        b.sprSinifs.setSelection(0)
        b.btnListusers.performClick()
        waitUntil("users") { b.rcvUsers.adapter != null }
        // Forces a measure and layout pass so that the RecyclerView creates row views.
        layOut(b.rcvUsers)
        assertEquals(listOf("Ali Kaya", "Can Öztürk"), (0 until b.rcvUsers.childCount).map {
            b.rcvUsers.getChildAt(it).findViewById<TextView>(R.id.txt_userName).text.toString() })
        // Logging in as a listed user restarts the app as that user, while the manager stays
        // recorded as the main user.
        b.rcvUsers.getChildAt(0).findViewById<View>(R.id.btn_userLogin).performClick()
        assertEquals("Ali Kaya", switchedUser(giris.requireActivity()).toolbar.title.toString())
        assertEquals("Selin Arslan", SessionManager.getMainUser().toString())
    }

    @Test
    fun theDeviceTurnsWhileTheClassesOfABranchLoad() {
        val main = loginAs("40000000001")
        val b = (openScreen(main, "099011") as KullaniciIleGirisFragment).binding
        waitUntil("spinners") { (b.sprSinifs.adapter?.count ?: 0) > 0 }
        b.sprSubes.setSelection(1)
        // Stops while the class request for the second branch is pending.
        val loading = requestOut("Sınıflar listeleniyor, lütfen bekleyin")
        // crashesDuring collects anything thrown while the activity is recreated and the late
        // reply arrives for the screen that is gone; the expected result is an empty list.
        assertEquals(emptyList<Throwable>(), crashesDuring {
            val turned = recreate(main)
            waitUntil("the reply for the screen that has gone") { !loading.isShowing }
            assertFalse(turned.isFinishing)
        })
    }

    @Test
    fun demoLoginByTcIsRememberedAndTheNextStartAfterLogoutReturnsToTheMainUser() {
        val main = loginAs("40000000001")
        val giris = openScreen(main, "099011") as KullaniciIleGirisFragment
        demoDialog(giris).run {
            // A five-digit id is rejected locally with a message.
            tcField().setText("12345")
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        waitUntil("TC error") { latestDialogText() == "Lütfen geçerli bir tcno girin." }
        // No such user: the message shows and the manager stays logged in.
        demoDialog(giris).run {
            tcField().setText("99999999999")
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // An unknown id fails on the server; the manager stays the current user and no main user
        // is recorded.
        waitUntil("login error") { latestDialogText() == "Giriş İşlemi Başarısız!" }
        assertEquals("Selin Arslan", SessionManager.getCurrentUser().toString())
        assertNull(SessionManager.getMainUser())
        demoDialog(giris).run {
            tcField().setText("30000000001")
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // A successful login restarts the app as that user through LoginActivity.
        val veli = switchedUser(main)
        assertEquals("Fatma Kaya", veli.toolbar.title.toString())

        // Her logout ends only the borrowed login: the app comes back as the manager.
        openProfile(veli).binding.btncikis.performClick()
        val yonetici = switchedUser(veli)
        assertEquals("Selin Arslan", yonetici.toolbar.title.toString())
        assertNull(SessionManager.getMainUser())
        val again = openScreen(yonetici, "099011") as KullaniciIleGirisFragment
        demoDialog(again).run {
            // The dialog is pre-filled with the last id used, so this login repeats without
            // typing.
            assertEquals("30000000001", tcField().text.toString())
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // Stops with the login request pending, so the rotation happens before the reply.
        requestOut("Giriş yapılıyor, lütfen bekleyin")
        // The device turns before the reply: the app still starts again as her.
        recreate(yonetici)
        assertEquals("Fatma Kaya", switchedUser(yonetici).toolbar.title.toString())
    }

    /** Runs the main looper a task at a time up to the moment a request is out, its loading circle showing. */
    private fun requestOut(message: String): ProgressDialog {
        // Waits for at most 20 seconds of wall-clock time; running a single task per loop lets the
        // dialog be seen before the reply is handled.
        var loading: ProgressDialog? = null
        val end = System.currentTimeMillis() + 20000
        while (loading == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).runOneTask()
            loading = ShadowDialog.getShownDialogs().filterIsInstance<ProgressDialog>()
                .lastOrNull { it.isShowing && shadowOf(it).message == message }
        }
        // fail always throws, so casting its result to Nothing only satisfies the return type.
        return loading ?: fail("No request out: $message") as Nothing
    }

    private fun demoDialog(giris: KullaniciIleGirisFragment): AlertDialog {
        // The button opens an AlertDialog that holds the id field.
        giris.binding.btnUserloginWithTcNo.performClick()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /**
     * !! throws if the dialog does not contain this field.
     */
    private fun AlertDialog.tcField() = findViewById<EditText>(R.id.etNote_customdialog)!!

    /**
     * Same toolbar click as in the other profile tests; waiting for the view ensures the binding
     * exists.
     */
    private fun openProfile(main: MainActivity): ProfilFragment {
        main.toolbar.performClick()
        waitUntil("profile") { (main.supportFragmentManager.findFragmentById(R.id.container_body) as? ProfilFragment)?.view != null }
        return main.supportFragmentManager.findFragmentById(R.id.container_body) as ProfilFragment
    }

    /** Waits for the app to start cls after a server reply (passing over other starts) and starts it as Android would. */
    private fun <T : Activity> awaitStarted(from: Activity, cls: Class<T>): T {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitUntil("${cls.simpleName} started") {
            // Removes and logs every queued start that is not for cls, so an earlier unrelated
            // start cannot block the match; the condition holds once a matching start is at the
            // head of the queue.
            while (app.peekNextStartedActivity()?.let { it.component?.className != cls.name } == true)
                System.err.println("LoginTest passes over: " + app.nextStartedActivity)
            app.peekNextStartedActivity() != null
        }
        return followStartedActivity(from, cls)
    }

    /** The restarted LoginActivity takes the stored user straight to MainActivity, which shows its home screen. */
    private fun switchedUser(from: Activity): MainActivity {
        val login = awaitStarted(from, LoginActivity::class.java)
        // LoginActivity finishes at once because a stored user is found.
        assertTrue(login.isFinishing)
        val main = followStartedActivity(login, MainActivity::class.java)
        waitUntil("home screen") { main.supportFragmentManager.findFragmentById(R.id.container_body) != null }
        return main
    }

    /**
     * Asks the test server for the unread notification count with the user's session; a reply
     * containing the ended-session text means the session is gone.
     */
    private fun sessionAlive(user: User) = !URL("${server.baseUrl()}/MOBILAPI/api/Bildirim/OkunmayanSayisi?KID=${user.kid}&SES=${user.oturum}")
        .readText().contains("Oturum Sonlandırıldı")

    private fun layOut(list: View) {
        // Exact specs of 720 by 1280 pixels give the view a size without a window, which lets
        // RecyclerView create its child views.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 1280)
    }

    /**
     * Lays out every RecyclerView it meets before reading it, then collects TextView texts
     * depth-first; other leaf views add nothing.
     */
    private fun texts(v: View): List<String> {
        if (v is RecyclerView) layOut(v)
        return when (v) {
            is TextView -> listOf(v.text.toString())
            is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
