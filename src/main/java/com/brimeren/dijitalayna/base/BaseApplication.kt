package com.brimeren.dijitalayna.base

import android.app.Application
import android.content.Context
import android.content.Intent
import com.brimeren.dijitalayna.BuildConfig
import com.brimeren.dijitalayna.R
import com.brimeren.dijitalayna.activities.LoginActivity
import com.brimeren.dijitalayna.firebase.NotificationMgr
import com.jakewharton.threetenabp.AndroidThreeTen
import com.quavatra.techlib.api.APIService
import com.quavatra.techlib.api.UploadService
import com.quavatra.techlib.prefs.UpCatcher

/**
 * The manifest's application: sets up the store, push notifications, the date library and the
 * upload service, which nothing else starts.
 */
class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        upCatcher = UpCatcher(this)
        UpCatcher.instance = upCatcher
        AndroidThreeTen.init(this)
        APIService.setLogStatus(isTestMode())
        UploadService.init(this, R.mipmap.ic_launcher, isTestMode())
        NotificationMgr.initMS(this, ONESIGNAL_APP_ID, Intent(this, LoginActivity::class.java), R.mipmap.ic_launcher)
    }

    companion object {
        private const val ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID"

        // Server-side application id, as techlib's update check numbers the apps
        val ID_UYGULAMA = if (BuildConfig.isDigitalAyna) 54 else 56
        const val U_ANAHTAR_FROM_TECHPASS = "YOUR_APP_KEY"

        var appContext: Context? = null
        lateinit var upCatcher: UpCatcher

        // Set false at every login, so the home screen loads the banners once per login
        var bannerInitialized = false

        fun isDigitalAyna(): Boolean = BuildConfig.isDigitalAyna

        fun isTestMode(): Boolean = BuildConfig.isTestMode
    }
}
