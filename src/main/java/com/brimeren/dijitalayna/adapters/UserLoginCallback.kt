package com.brimeren.dijitalayna.adapters

import android.content.Context
import android.content.Intent
import com.brimeren.dijitalayna.activities.LoginActivity
import com.brimeren.dijitalayna.base.session.SessionManager
import com.brimeren.dijitalayna.base.session.User

/**
 * Logs in as the chosen user: the current user becomes the main user, and the app restarts at
 * LoginActivity with UserHasChanged.
 */
class UserLoginCallback(val context: Context) : (User) -> Unit {
    override fun invoke(user: User) {
        // The current user is copied to mainUser before being replaced.
        SessionManager.setMainUser(SessionManager.getCurrentUser())
        SessionManager.setCurrentUser(user)
        context.startActivity(
            Intent(context, LoginActivity::class.java).putExtra("UserHasChanged", true)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }
}
