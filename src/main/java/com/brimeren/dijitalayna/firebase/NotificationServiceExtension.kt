/*
 * Receives OneSignal remote notifications and, only when both context and event are non-null,
 * passes them to NotificationMgr with a coroutine scope, an intent opening LoginActivity and the
 * launcher icon. The scope is created lazily, once per handler instance, under a SupervisorJob so
 * one failing child does not cancel the others.
 */
package com.brimeren.dijitalayna.firebase

import android.content.Context
import android.content.Intent
import android.util.Log
import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal
import com.brimeren.dijitalayna.R
import com.brimeren.dijitalayna.activities.LoginActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class NotificationServiceExtension : OneSignal.OSRemoteNotificationReceivedHandler {

    private val TAG = "DA_NotfctnSrvceExtnsn"

    val scope: CoroutineScope by lazy {
        // Both dispatchers share one context key, so Main replaces Default and coroutines run on
        // the main thread.
        CoroutineScope(SupervisorJob() + Dispatchers.Default + Dispatchers.Main)
    }

    override fun remoteNotificationReceived(context: Context?, event: OSNotificationReceivedEvent?) {
        Log.i(TAG, "remoteNotificationReceived() $event")
        if (context != null && event != null) {
            NotificationMgr.onNotificationReceived(
                scope, context, event,
                Intent(context, LoginActivity::class.java), R.mipmap.ic_launcher
            )
        }
    }
}
