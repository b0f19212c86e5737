/*
 * Takes OneSignal push events and turns them into app notifications, launch intents and in-app
 * callbacks. initMS sets up the SDK and its open and foreground handlers. onNotificationReceived
 * builds a local notification from the payload, loads an optional image with Glide, and waits on a
 * worker thread until the style is ready. It then updates the badge, broadcasts the payload and
 * completes the event. Every path packs the same "notification" bundle (menuID, parametre,
 * message), which notifyClickIntentCheck and the receiver from registerForegroundNotifications
 * read back. The only shared mutable state is the stored icon id and the single registered
 * broadcastReceiver.
 */
package com.brimeren.dijitalayna.firebase

import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.onesignal.OSMutableNotification
import com.onesignal.OSNotification
import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal
import com.brimeren.dijitalayna.base.BaseApplication
import com.quavatra.techlib.utils.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.leolin.shortcutbadger.ShortcutBadgeException
import me.leolin.shortcutbadger.ShortcutBadger
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Singleton, so the receiver and icon id kept in its fields are process-wide and shared by every
 * activity that calls in.
 */
object NotificationMgr {
    private var smallIcon : Int? = null

    /**
     * Keys for the values kept through BaseApplication.upCatcher: the last token string and the
     * last applied badge count.
     */
    private const val LAST_TOKEN  = "lastToken"
    private const val BADGE_COUNT  = "badgeCount"
    private const val TAG  = "TL_NotificationMgr"

    /**
     * Builds the launch intent for a tapped notification. menuId and parametre are put only when
     * non-null, so readers get null for missing keys. The message falls back to "Bildirim", so
     * notifyClickIntentCheck, which treats a missing message as no notification, always sees a tap
     * as one.
     */
    private fun onNotificationClick(
        context: Context,
        message: String?,
        menuId: String?,
        parametre: String?,
        openActivityOnNotifyClickIntent: Intent
    ) {
        val bundle = Bundle()

        if (menuId != null)
            bundle.putString("menuID", menuId)

        if (parametre != null)
            bundle.putString("parametre", parametre)

        bundle.putString("message", message ?: "Bildirim")

        openActivityOnNotifyClickIntent.putExtra("notification", bundle)

        openActivityOnNotifyClickIntent.setAction(Intent.ACTION_MAIN)
        openActivityOnNotifyClickIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        // NEW_TASK is needed because initMS passes an application context, not an activity.
        // CLEAR_TASK drops the existing task so the target activity starts fresh with the new
        // extras.
        openActivityOnNotifyClickIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        openActivityOnNotifyClickIntent.setPackage(context.applicationContext.packageName)
        context.startActivity(openActivityOnNotifyClickIntent)
    }

    /**
     * A null token is only logged, so the previously stored token stays in place.
     */
    private fun putLastToken(token: String?) {
        AppUtils.writeLog(TAG, "->putLastToken() $token")
        if (token != null)
            BaseApplication.upCatcher.putString(LAST_TOKEN, token)
    }

    /**
     * Falls back to an empty string when nothing was stored, so callers never receive null.
     */
    fun getLastToken(): String {
        return BaseApplication.upCatcher.getString(LAST_TOKEN, "") ?: ""
    }

    /**
     * Android 12 and later require PendingIntents to declare mutability, so IMMUTABLE is added
     * there. UPDATE_CURRENT refreshes extras when an existing intent matches.
     */
    fun getPendingIntentFlags(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            //Android 31 (Android 12)
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
    }

    /**
     * Must run once before any push arrives, since it installs both handlers. initWithContext
     * comes before setAppId, as the SDK expects.
     */
    @SuppressLint("HardwareIds")
    fun initMS(
        appContext: Context,
        appIdOneSignal: String,
        openActivityOnNotifyClickIntent: Intent,
        res_notification_small_icon: Int
    ) {
        smallIcon = res_notification_small_icon

        //OneSignal
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE)
        OneSignal.initWithContext(appContext)
        OneSignal.setAppId(appIdOneSignal)
        // Handles taps on OneSignal-shown notifications. The body falls back to additionalData
        // "body" when the notification has none. Menu and Parametre are read only if present, so
        // missing keys become null rather than throwing.
        OneSignal.setNotificationOpenedHandler { result ->
            Log.i(
                TAG,
                "OSNotificationOpenedResult result: $result"
            )
            OneSignal.onesignalLog(OneSignal.LOG_LEVEL.VERBOSE, "OSNotificationOpenedResult result: $result")

            val notification = result.notification

            Log.i(
                TAG,
                "OSNotificationOpenedResult data: " + notification.additionalData
            )

            var resultTitle = notification.title
            if (resultTitle == null && notification.additionalData?.has("title") == true)
                resultTitle = notification.additionalData?.getString("title")

            var resultBody = notification.body
            if (resultBody == null && notification.additionalData?.has("body") == true)
                resultBody = notification.additionalData?.getString("body")

            val resultMenuId = if (notification.additionalData?.has("Menu") == true)
                notification.additionalData?.getString("Menu") else null
            val resultParametre = if (notification.additionalData?.has("Parametre") == true)
                notification.additionalData?.getString("Parametre") else null

            // appContext is the context passed to initMS, which is why onNotificationClick sets
            // NEW_TASK.
            onNotificationClick(
                appContext, resultBody,
                resultMenuId, resultParametre, openActivityOnNotifyClickIntent
            )
        }

        // In the foreground the notification is completed unchanged, so OneSignal displays it as
        // sent. onNotificationReceived is not involved on this path.
        OneSignal.setNotificationWillShowInForegroundHandler { notificationReceivedEvent ->
            Log.i(
                TAG,
                "OneSignal.NotificationWillShowInForegroundHandler, event:" + notificationReceivedEvent
            )
            OneSignal.onesignalLog(
                OneSignal.LOG_LEVEL.VERBOSE,
                "NotificationWillShowInForegroundHandler fired! with notification event: $notificationReceivedEvent"
            )

            val notification = notificationReceivedEvent.notification
            Log.i(TAG, "OneSignal.NotificationWillShowInForegroundHandler, notification:$notification")
            Log.i(
                TAG,
                "OneSignal.NotificationWillShowInForegroundHandler, data:" + notification.additionalData
            )
            notificationReceivedEvent.complete(notification)
        }

        OneSignal.unsubscribeWhenNotificationsAreDisabled(
            true
        ) //bildirimler kapalıyken abonelikten çıkar
        OneSignal.setLocationShared(false) //konum servisi

        // Asks for notification permission without falling back to the settings screen and without
        // a result callback.
        OneSignal.promptForPushNotifications(false, null)
    }

    /**
     * Reads back the bundle set by onNotificationClick or onNotificationReceived. A missing bundle
     * or message yields null. Otherwise the menu id is passed, with "100" when absent; for
     * example, message "Hi" with no menuID calls function("100").
     */
    fun notifyClickIntentCheck(intent: Intent, function: ((String?) -> Unit)? = null) {
        val bundle = intent.getBundleExtra("notification")

        if (bundle == null || bundle.getString("message") == null) {
            function?.invoke(null)
            return
        }

        if (function != null)
            function(bundle.getString("menuID") ?: "100")
    }

    // Notification bilgilerini kullanarak bildirim oluşturuluyor!
    fun onNotificationReceived(
        lifecycleScope: CoroutineScope,
        context: Context,
        notificationReceivedEvent: OSNotificationReceivedEvent,
        toActivityIntent: Intent,
        res_notification_small_icon: Int
    ) {
        Log.i(TAG, "->onNotificationReceived()")

        // Returns without completing the event when there is no notification.
        val notification : OSNotification? = notificationReceivedEvent.notification

        if (null == notification)
            return

        var notificationTitle = notification.title
        if (notificationTitle == null && notification.additionalData?.has("title") == true)
            notificationTitle = notification.additionalData?.getString("title")

        var notificationMessage = notification.body
        if (notificationMessage == null && notification.additionalData?.has("body") == true)
            notificationMessage = notification.additionalData?.getString("body")

        val notificationMenuId = if (notification.additionalData?.has("Menu") == true)
            notification.additionalData?.getString("Menu") else null
        val notificationParametre = if (notification.additionalData?.has("Parametre") == true)
            notification.additionalData?.getString("Parametre") else null

        // getInt throws for a non-numeric value such as "abc", and the catch turns that into null,
        // so a bad badge never blocks the notification.
        val notificationBadge = try {
            if (notification.additionalData?.has("badge") == true)
                notification.additionalData?.getInt("badge")
            else
                null
        } catch (e: Exception) {
            null
        }

        // getString throws when "media" is absent, so the catch is what turns a missing image into
        // null.
        val notificationImageUrl = try {
            notification.additionalData?.getString("media") ?: null
        } catch (e: Exception) {
            null
        }

        // Payloads with no visible message only update the badge; no notification is built and
        // nothing is broadcast.
        if (notificationMessage == null || notificationMessage.isEmpty()) {
            notificationBadge?.let { updateBadgeCount(context, it) }
            return
        }

        val bundle = Bundle()

        if (notificationMenuId != null)
            bundle.putString("menuID", notificationMenuId)

        if (notificationParametre != null)
            bundle.putString("parametre", notificationParametre)

        bundle.putString("message", notificationMessage)

        // Same bundle layout as onNotificationClick, but the message here is known to be
        // non-empty.
        toActivityIntent.putExtra("notification", bundle)

        toActivityIntent.setAction(Intent.ACTION_MAIN)
        toActivityIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        toActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

        toActivityIntent.setPackage(context.applicationContext?.packageName)

        // Each notification takes its own request code, so FLAG_UPDATE_CURRENT does not replace
        // the extras of an earlier notification's PendingIntent with this bundle.
        val pendingIntent = PendingIntent.getActivity(
            context,
            System.currentTimeMillis().toInt(),  // Request code
            toActivityIntent,
            getPendingIntentFlags()
        )

        // The builder targets channel id "Default"; every setting below ends up in the extender
        // completed at the end.
        val notificationChannelId = "Default"
        val notificationBuilder = NotificationCompat.Builder(context, notificationChannelId)

        notificationBuilder.setSmallIcon(res_notification_small_icon)
        notificationBuilder.setContentTitle(notificationTitle)
        notificationBuilder.setContentText(notificationMessage)
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.color = context.resources.getColor(android.R.color.white)
        notificationBuilder.setContentIntent(pendingIntent)

        // YUKARIDAKI BİLGİLERLE BİRLİKTE BİLDİRİM OLUŞTURULDUĞUNDA,
        // BİLDİRİME BASILINCA BUNALARA GÖRE AÇIYOR

        val iconLoaded = AtomicBoolean(false)

        // Glide loads asynchronously, so the style is set on the shared builder from its callback.
        // iconLoaded is set only after the style and large icon are in place, so the waiting
        // thread sees a finished builder.
        if (notificationImageUrl != null) {
            AppUtils.writeLog(TAG, "notificationReceived() image: $notificationImageUrl")
            // large icon for devices that support expanded notifications
            Glide.with(context)
                .asBitmap()
                .load(notificationImageUrl)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                    AppUtils.writeLog(
                        TAG,
                        "notificationReceived() Glide.onResourceReady()"
                    )

                    val bigPictureStyle = NotificationCompat.BigPictureStyle()
                    bigPictureStyle.bigPicture(resource)
                    notificationBuilder
                        .setStyle(bigPictureStyle)

                    notificationBuilder
                        .setLargeIcon(resource)

                    iconLoaded.set(true)
                    }
                    // An image that fails to load leaves the notification without a style.
                    override fun onLoadFailed(errorDrawable: Drawable?) { iconLoaded.set(true) }
                    // Nothing to release; the bitmap's only holder is the builder, which already
                    // took it.
                    override fun onLoadCleared(placeholder: Drawable?) { }
                })
        } else {
            // Without an image, the full message is shown as expandable text and the flag is set
            // at once, so the waiting thread exits its loop on its first check.
            val bigTextStyle = NotificationCompat.BigTextStyle()
            bigTextStyle.bigText(notificationMessage)
            notificationBuilder.setStyle(bigTextStyle)
            iconLoaded.set(true)
        }

        // This thread polls every 100 ms until one of the branches above sets iconLoaded, so the
        // event is completed only after the image has loaded or failed, or the big-text style is
        // on the builder.
        Thread {
            // wait until the notification style (image or text) is ready
            while (!iconLoaded.get())
                Thread.sleep(100)

            // The badge is applied before the broadcast, so a foreground listener reacting to it
            // sees the updated count.
            lifecycleScope.launch {
                notificationBadge?.let {
                    updateBadgeCount(context, it)
                }

                // Delivers the bundle to the receiver from registerForegroundNotifications.
                // setPackage keeps the broadcast inside this app, matching that receiver's
                // NOT_EXPORTED registration.
                val broadcastIntent = Intent()
                broadcastIntent.action = "ACTION_STRING_ACTIVITY"
                broadcastIntent.setPackage(context.applicationContext.packageName)
                broadcastIntent.putExtra("notification", bundle)
                context.sendBroadcast(broadcastIntent)

                // The extender hands OneSignal the prepared builder, so the shown notification
                // uses this title, text, style and content intent.
                val mutableNotification: OSMutableNotification = notification.mutableCopy()
                mutableNotification.setExtender(NotificationCompat.Extender {
                    notificationBuilder
                })

                notificationReceivedEvent.complete(mutableNotification)
            }
        }.start()
    }

    /**
     * IllegalArgumentException means the receiver was not registered. broadcastReceiver is not
     * cleared here, so a later onStop hits the same case and that call swallows it.
     */
    fun onPause(context: Context) {
        try { broadcastReceiver?.let { context.unregisterReceiver(it) } } catch (iarg: IllegalArgumentException) { AppUtils.writeEx(TAG, "onPause() ex:", iarg) }
    }

    fun onStop(context: Context) {
        try { broadcastReceiver?.let { context.unregisterReceiver(it) } } catch (iarg: IllegalArgumentException) {   }
    }

    fun onStart(activity: Activity) {
    }

    /**
     * The callback gets results with a null error on success, and a null result with the error on
     * failure. The auth hash is passed as null.
     */
    fun updateOneSignalUnicId(
        id: String,
        callback: (o: JSONObject?, e: OneSignal.ExternalIdError?) -> Unit
    ) {
        OneSignal.setExternalUserId(id, null, object : OneSignal.OSExternalUserIdUpdateCompletionHandler {
            override fun onSuccess(results: JSONObject?) {
                callback(results, null)
            }

            override fun onFailure(error: OneSignal.ExternalIdError?) {
                callback(null, error)
            }
        })
    }

    /**
     * Holds the single receiver registered by registerForegroundNotifications, or null before any
     * registration.
     */
    private var broadcastReceiver: BroadcastReceiver? = null

    /**
     * Any earlier receiver is unregistered first, so at most one receiver from this object listens
     * and each broadcast triggers one callback.
     */
    fun registerForegroundNotifications(context: Context, onNotifyReceived: (title: String?, menuId: String?, parametre: String?) -> Unit) {
        if (null != broadcastReceiver) {
            try { broadcastReceiver?.let { context.unregisterReceiver(it) } } catch (e: Exception) { }
            broadcastReceiver = null
        }

        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val b: Bundle? = intent.getBundleExtra("notification")

                AppUtils.writeLog(TAG, "broadcastReceiver onReceive: $b")

                if (null != b) {
                    // The stored message is what the callback receives as its title, and only when
                    // it is non-null. menuID and parametre may be null.
                    val title = b.getString("message")

                    if (null != title) {
                        AppUtils.writeLog(TAG, "broadcastReceiver onReceive message: $title")

                        onNotifyReceived.invoke(title, b.getString("menuID"), b.getString("parametre"))
                    }
                }
            }
        }

        broadcastReceiver = receiver

        val intentFilter = IntentFilter("ACTION_STRING_ACTIVITY")

        // NOT_EXPORTED limits the receiver to broadcasts from this app, such as the one sent by
        // onNotificationReceived.
        ContextCompat.registerReceiver(
            context,
            receiver,
            intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    /**
     * Stores the badge count and applies it to the launcher icon.
     */
    fun updateBadgeCount(context: Context, badgeNumber: Int) {
        AppUtils.writeLog(TAG, "->updateBadgeCount()")
        // The count is stored before applying it, so it persists even when the launcher does not
        // support badges. A failed apply is only logged when debug logging is enabled for the
        // ShortcutBadger tag.
        BaseApplication.upCatcher.putInt(BADGE_COUNT, badgeNumber)

        try {
            ShortcutBadger.applyCountOrThrow(context, badgeNumber)
        } catch (ex: ShortcutBadgeException){
            if (Log.isLoggable("ShortcutBadger", Log.DEBUG))
                Log.d("ShortcutBadger", "Unable to execute badge", ex)
        }
    }

}
