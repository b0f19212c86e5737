/*
 * Configures the gotev upload service once and then sends multipart POST uploads through it. init
 * sets the namespace, channel id, log level and OkHttp stack, creates the Android notification
 * channel, and builds the shared config kept in notifyConfig. Each upload builds a
 * MultipartUploadRequest with the file and optional form fields, attaches that shared config while
 * handing the generated upload id back to the caller, and subscribes an UploadReceiver bound to
 * the lifecycle owner. stopUpload cancels a running upload by that id.
 */
package com.quavatra.techlib.api

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build

import androidx.annotation.Keep
import androidx.lifecycle.LifecycleOwner

import com.quavatra.techlib.utils.AppUtils
import com.quavatra.techlib.utils.AppsEnum

import java.util.ArrayList
import java.util.HashMap

import net.gotev.uploadservice.UploadServiceConfig
import net.gotev.uploadservice.data.NameValue
import net.gotev.uploadservice.data.UploadNotificationAction
import net.gotev.uploadservice.data.UploadNotificationConfig
import net.gotev.uploadservice.data.UploadNotificationStatusConfig
import net.gotev.uploadservice.logger.UploadServiceLogger
import net.gotev.uploadservice.okhttp.OkHttpStack
import net.gotev.uploadservice.protocols.multipart.MultipartUploadRequest

import okhttp3.OkHttpClient

@Keep
object UploadService {
    private const val TAG = "TL_UploadService"
    private const val NOTIFY_CHANNEL_ID = "Upload"
    /**
     * Null until init runs, and uploadFileToServer only sets a notification config when it is
     * non-null.
     */
    private var notifyConfig: UploadNotificationConfig? = null

    /**
     * Builds one status config per state, from in progress through success, error and cancelled.
     * All four share the title, icon and empty action list and differ in message and color.
     */
    private fun getNotificationConfig(iconResId: Int): UploadNotificationConfig {
        val clearConfirmation = true
        var autoClearOnSuccess = true
        val actions = ArrayList<UploadNotificationAction>(1)
        val pendingConfig = UploadNotificationStatusConfig(
                "Yükleme", "Dosya Yükleniyor", iconResId, Color.BLUE,
                null, null, actions, clearConfirmation, true, null
        )
        val successConfig = UploadNotificationStatusConfig(
                "Yükleme", "Yükleme Tamamlandı", iconResId, Color.GREEN,
                null, null, actions, clearConfirmation, autoClearOnSuccess, null
        )
        val errorConfig = UploadNotificationStatusConfig(
                "Yükleme", "Hata Oluştu!", iconResId, Color.RED,
                null, null, actions, clearConfirmation, true, null
        )
        // Each status config reads autoClearOnSuccess when it is built, so success gets true and
        // cancelled gets false; moving this line above successConfig changes the success state too.
        autoClearOnSuccess = false
        val cancelledConfig = UploadNotificationStatusConfig(
                "Yükleme", "İşlem iptal edildi", iconResId, Color.YELLOW,
                null, null, actions, clearConfirmation, autoClearOnSuccess, null
        )
        return UploadNotificationConfig(
                NOTIFY_CHANNEL_ID, false, pendingConfig, successConfig, errorConfig, cancelledConfig
        )
    }

    private fun initNotifyChannel(context: Context) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from Android O, so on older versions this method
        // creates nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                    NotificationChannel(
                            NOTIFY_CHANNEL_ID, "Upload channel",
                            NotificationManager.IMPORTANCE_LOW
                    )
            )
        }
    }

    fun init(appContext: Application, iconResId: Int, enabledLog: Boolean) {
        UploadServiceConfig.namespace = appContext.packageName
        UploadServiceConfig.defaultNotificationChannel = NOTIFY_CHANNEL_ID
        if (enabledLog) UploadServiceLogger.setLogLevel(UploadServiceLogger.LogLevel.Debug) else UploadServiceLogger.setLogLevel(
                UploadServiceLogger.LogLevel.Off
        )
        // All uploads share this one OkHttpClient, built with OkHttp defaults.
        UploadServiceConfig.httpStack = OkHttpStack(OkHttpClient())
        initNotifyChannel(appContext)
        notifyConfig = getNotificationConfig(iconResId)
    }

    /**
     * A null id is ignored.
     */
    fun stopUpload(uploadId: String?) {
        uploadId?.let { net.gotev.uploadservice.UploadService.stopUpload(it) }
    }

    /**
     * Starts an asynchronous upload and returns nothing. Results arrive later through callback via
     * UploadReceiver.
     */
    fun uploadFileToServer(
            uri: String,
            pServerParams: HashMap<String, String>?,
            fileParamName: String,
            filePath: String,
            lifecycleOwner: LifecycleOwner,
            context: Context,
            callback: UploadCallbacks?,
            mUploadId: (uploadId: String) -> Unit
    ) {
        AppUtils.writeLog(TAG, "->uploadFileToServer()")
        val uploadReceiver = UploadReceiver(callback)
        // Exceptions while building or starting the request are logged and reach callback as
        // onError.
        try {
            val request = MultipartUploadRequest(context, uri)
            request.httpParams.method = "POST"
            request.addFileToUpload(filePath, fileParamName)
            // Failed attempts are retried up to 2 times before onError is reported.
            request.setMaxRetries(2)
            // Keys are copied to an array before iterating, and each value is added as a plain
            // form field, so a 3-entry map adds 3 parameters.
            pServerParams?.keys?.toTypedArray()?.forEach { p ->
                pServerParams[p]?.apply {
                    request.httpParams.requestParameters.add(NameValue(p, this))
                }
            }
            // If init never ran, notifyConfig is null, no notification config is set here and
            // mUploadId is never called.
            notifyConfig?.apply {
                // Reports the generated upload id to the caller and reuses the shared notification config
                request.setNotificationConfig { _, uploadId ->
                    mUploadId(uploadId)
                    // this is the apply receiver, so every upload gets the same shared
                    // UploadNotificationConfig instance.
                    this
                }
            }
            // Subscribing starts the upload and ties event delivery to lifecycleOwner. Events then
            // reach uploadReceiver.
            request.subscribe(context, lifecycleOwner, uploadReceiver)
        } catch (ex: Exception) {
            AppUtils.writeEx(TAG, "uploadFileToServer() ex:", ex)
            callback?.onError()
        }
    }

    fun checkForceUpdateFromServer(app: AppsEnum) {
    }
}
