package com.brimeren.dijitalayna

import com.brimeren.dijitalayna.activities.LoginActivity
import com.brimeren.dijitalayna.base.BaseApplication
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class AppStartTest : AppTestBase() {

    @Test
    fun startsAtLoginThenASavedUserGoesStraightToTheMainScreen() {
        assertTrue(RuntimeEnvironment.getApplication() is BaseApplication)
        loginAs("10000000001")

        // A later start of the app: the user saved by UpCatcher skips the login screen.
        forgetSessionInMemory()
        val login = launchApp().get()
        assertTrue(login is LoginActivity)
        assertTrue(login.isFinishing)
        followStartedActivity(login, MainActivity::class.java)
    }
}
