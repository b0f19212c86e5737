package com.brimeren.dijitalayna

import com.brimeren.dijitalayna.activities.LoginActivity
import com.brimeren.dijitalayna.base.BaseApplication
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class AppStartTest : AppTestBase() {

    @Test
    fun startsAtLoginWithTheManifestsApplication() {
        assertTrue(RuntimeEnvironment.getApplication() is BaseApplication)
        val activity = launchApp().get()
        assertTrue(activity is LoginActivity)
    }
}
