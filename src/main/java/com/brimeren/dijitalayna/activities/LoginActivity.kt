/*
 * Runs the login screen, which signs a user in through a deep-link session, a session saved on the
 * device, or a form where the password field appears only when needed. onCreate tries the deep
 * link first and then the saved users, and runs an update check if neither works.
 * StartLoginProcess runs in two passes, with the password field's visibility as the only state
 * between taps. Every successful path stores the user in SessionManager, logs a Firebase Analytics
 * event and ends in openMainActivity, which replaces this screen with MainActivity.
 */
package com.brimeren.dijitalayna.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.brimeren.dijitalayna.MainActivity
import com.brimeren.dijitalayna.api.ApiRequests
import com.brimeren.dijitalayna.base.BaseActivity
import com.brimeren.dijitalayna.base.BaseApplication
import com.brimeren.dijitalayna.base.session.SessionManager
import com.brimeren.dijitalayna.databinding.ActivityLoginBinding
import com.brimeren.dijitalayna.utils.UpdateChecker
import com.quavatra.techlib.api.APIService
import com.quavatra.techlib.utils.AppUtils

class LoginActivity : BaseActivity<ActivityLoginBinding>() {

    companion object {
        private const val TAG = "DA_LoginActivity"
        /**
         * Builds a plain explicit intent with no extras, so a screen opened this way never shows
         * the logout dialog in onCreate.
         */
        fun GetStartIntent(context: Context): Intent {
            return Intent(context, LoginActivity::class.java)
        }
    }

    private fun bindUi() {
        binding.signtext.setOnClickListener {
            StartLoginProcess()
        }
    }

    /**
     * Logs a SELECT_CONTENT event whose item id is the number with "id-" in front (for example,
     * "12345" gives "id-12345"). The content type tells automatic sign-ins apart from form
     * sign-ins.
     */
    internal fun SendAnalyticsLoginUserOto(tcNo: String) {
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, "id-$tcNo")
            putString(FirebaseAnalytics.Param.ITEM_NAME, tcNo)
            putString(FirebaseAnalytics.Param.CONTENT_TYPE, "LOGIN_OTO")
        }
        FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
    }

    internal fun SendAnalyticsLoginUserPassword(tcNo: String) {
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, "id-$tcNo")
            putString(FirebaseAnalytics.Param.ITEM_NAME, tcNo)
            putString(FirebaseAnalytics.Param.CONTENT_TYPE, "LOGIN_USERPASS")
        }
        FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
    }

    /**
     * Both fields are trimmed first, so input made only of spaces counts as empty.
     */
    fun StartLoginProcess() {
        val username = binding.edtUsername.text.toString().trim()
        val password = binding.edtPassword.text.toString().trim()

        // Rejects empty and one-character usernames, so "a" fails and "ab" passes.
        if (username.length <= 1) {
            AppUtils.showDialog(this, "Hata", "Geçersiz kullanıcı adı!", false, "Tamam")
            return
        }

        // The password field starts hidden, so the first tap only asks the server about the
        // username. A second tap, after the field has been shown, takes this branch and sends the
        // credentials.
        if (binding.edtPassword.visibility == View.VISIBLE) {
            if (password.isEmpty()) {
                AppUtils.showDialog(this, "Hata", "Geçersiz şifre!", false, "Tamam")
                return
            }
            // A null result means the login failed. The session is then cleared with logoutUser
            // instead of leaving an older user in place.
            ApiRequests.loginWithPassword(username, password, this){
                result->
                if (result != null) {
                    SessionManager.setCurrentUser(result)
                    result.tcKimlikNo?.let { tc ->
                        SendAnalyticsLoginUserPassword(tc)
                    }
                    openMainActivity()
                }
                else
                    SessionManager.logoutUser(this)
            }
        } else {
            // Techpass users are redirected to Techpass; others must enter a password
            ApiRequests.techPassKullaniciMi(username, this){
                result ->
                if (result) {
                    binding.tvLoginTitle.text = "Hoşgeldiniz"
                    binding.signtext.text = "Techpass İle Giriş Yap"
                    APIService.deepLinkToTechpass(BaseApplication.U_ANAHTAR_FROM_TECHPASS, username, this)
                } else {
                    // Showing the field switches the next tap to the password branch above.
                    binding.edtPassword.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindUi()
    // When the logout extra is true, the dialog shows and onCreate returns, so no deep-link or
    // saved-session check runs.
    if (intent != null && intent.getBooleanExtra("logout", false)) {
            AppUtils.showDialog(this, "Uyarı", "Oturumunuz sonlandırıldığından dolayı giriş ekranına yönlendirildiniz.", false)
            return
        }
        // Runs only when the logout extra is absent or false. A session carried in by the deep
        // link wins over any user saved on the device.
        APIService.checkOturumFromDeepLink(intent) { hasOturum, dpOturum ->
            if(hasOturum) {
                AppUtils.writeLog(TAG, "onCreate() checkOturumFromDeepLink true")
                ApiRequests.loginWithTechpass(dpOturum, this) { loginResult ->
                    if (loginResult != null) {
                        SessionManager.updateUser(loginResult)
                        loginResult.tcKimlikNo?.let { tc ->
                            SendAnalyticsLoginUserPassword(tc)
                        }
                        openMainActivity()
                    } else {
                        // When the deep-link session is refused, the user is logged out and the
                        // screen stays open behind the update check.
                        SessionManager.logoutUser(this)
                        UpdateChecker.checkUpdate(this)
                    }
                }
            } else {
                AppUtils.writeLog(TAG, "onCreate() checkOturumFromDeepLink false")
                    // A saved current user with an identity number signs in at once, without the
                    // form.
                    if (!SessionManager.getCurrentUser()?.tcKimlikNo.isNullOrEmpty()) {
                        binding.edtUsername.setText(SessionManager.getCurrentUser()?.tcKimlikNo)
                        SendAnalyticsLoginUserOto(SessionManager.getCurrentUser()!!.tcKimlikNo!!)
                        openMainActivity()
                    }
                    else if (!SessionManager.getMainUser()?.tcKimlikNo.isNullOrEmpty() && SessionManager.changeUsers()) {
                        binding.edtUsername.setText(SessionManager.getCurrentUser()?.tcKimlikNo)
                        SendAnalyticsLoginUserOto(SessionManager.getCurrentUser()!!.tcKimlikNo!!)
                        openMainActivity()
                    } else {
                        // No usable session was found, so the form stays on screen.
                        UpdateChecker.checkUpdate(this)
                    }
            }
        }
    }

    fun openMainActivity(){
        // The flag is reset before MainActivity starts.
        BaseApplication.bannerInitialized = false
        AppUtils.writeLog(TAG, "->openMainActivity() currUser: ${SessionManager.getCurrentUser()}")
        var intent: Intent? = null
        // Selects the first entry of veliogrenci as the active student. If the list is empty or
        // null, nothing is selected and only a log line is written.
        if (!SessionManager.getCurrentUser()?.veliogrenci.isNullOrEmpty()) {
            SessionManager.selectedOgrenci = SessionManager.getCurrentUser()!!.veliogrenci[0]
        } else {
            AppUtils.writeLog(TAG, "openMainActivity() currentUser?.veliogrenci.isNullOrEmpty()")
        }
        val mainIntent = Intent(this, MainActivity::class.java)
        // getIntent() is called explicitly because the local variable named intent shadows the
        // activity property.
        val bundle = getIntent().getBundleExtra("notification")
        if (bundle != null && bundle.getString("message")!= null) {
            AppUtils.writeLog(TAG, "openMainActivity() ->start MainActivity with notification bundle")
            // putExtra changes mainIntent itself, so the notification bundle travels with it. The
            // local variable is used only for the log below.
            intent = mainIntent.putExtra("notification", bundle)
        }
        if (intent == null) {
            AppUtils.writeLog(TAG, "openMainActivity() intent null or Menu empty")
        }
        startActivity(mainIntent)
        // Finishing removes the login screen from the back stack, so Back from MainActivity does
        // not return here.
        finish()
    }

    override fun inflateLayout(layoutInflater: LayoutInflater): ActivityLoginBinding {
        return ActivityLoginBinding.inflate(layoutInflater)
    }
}
