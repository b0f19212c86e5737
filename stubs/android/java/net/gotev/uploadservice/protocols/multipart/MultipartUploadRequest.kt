// Stand-in for gotev uploadservice 4.x (only 3.3, with another API, is served): only the members this app calls.
package net.gotev.uploadservice.protocols.multipart

import android.app.NotificationManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.io.File
import java.io.IOException
import java.net.URLConnection
import java.util.UUID
import kotlin.concurrent.thread
import net.gotev.uploadservice.UploadService
import net.gotev.uploadservice.UploadServiceConfig
import net.gotev.uploadservice.data.NameValue
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.data.UploadNotificationConfig
import net.gotev.uploadservice.data.UploadNotificationStatusConfig
import net.gotev.uploadservice.logger.UploadServiceLogger
import net.gotev.uploadservice.network.ServerResponse
import net.gotev.uploadservice.observer.request.RequestObserverDelegate
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer

private const val TAG = "UploadService"

/**
 * Sends the parameters and files as one multipart/form-data request over
 * UploadServiceConfig.httpStack, on a thread of its own. A failed connection is tried again up to
 * maxRetries times; an answer outside 2xx is an error and is not retried. The notification
 * config's progress state shows from the start; at the end the success, error or cancelled state
 * takes its place, or clears it where that state's autoClear says so.
 */
class MultipartUploadRequest(context: Context, private val serverUrl: String) {
    private val appContext = context.applicationContext
    private val mainThread = Handler(Looper.getMainLooper())
    val httpParams = HttpParams()
    // name: the form field, value: the file path
    private val files = ArrayList<NameValue>()
    private var maxRetries = 0
    private var notificationConfig: ((context: Context, uploadId: String) -> UploadNotificationConfig)? = null

    fun addFileToUpload(filePath: String, parameterName: String) = apply {
        files.add(NameValue(parameterName, filePath))
    }

    fun setMaxRetries(maxRetries: Int) = apply {
        this.maxRetries = maxRetries
    }

    /** The config is asked for once, with the new upload's id, when the upload starts. */
    fun setNotificationConfig(config: (context: Context, uploadId: String) -> UploadNotificationConfig) = apply {
        notificationConfig = config
    }

    /**
     * Starts the upload and tells the delegate about it on the main thread while lifecycleOwner
     * is not destroyed.
     */
    fun subscribe(context: Context, lifecycleOwner: LifecycleOwner, delegate: RequestObserverDelegate) {
        val uploadId = UUID.randomUUID().toString()
        val notification = notificationConfig?.invoke(appContext, uploadId)
        val notificationId = uploadId.hashCode()
        val form = MultipartBody.Builder().setType(MultipartBody.FORM)
        httpParams.requestParameters.forEach { form.addFormDataPart(it.name, it.value) }
        files.forEach {
            val file = File(it.value)
            val type = URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
            form.addFormDataPart(it.name, file.name, file.asRequestBody(type.toMediaType()))
        }
        val body = form.build()
        val total = body.contentLength()
        var lastPercent = -1
        val countingBody = object : RequestBody() {
            override fun contentType() = body.contentType()

            override fun contentLength() = total

            override fun writeTo(sink: BufferedSink) {
                var written = 0L
                val countingSink = object : ForwardingSink(sink) {
                    override fun write(source: Buffer, byteCount: Long) {
                        super.write(source, byteCount)
                        written += byteCount
                        val info = UploadInfo(written, total)
                        if (info.progressPercent != lastPercent) {
                            lastPercent = info.progressPercent
                            mainThread.post {
                                notification?.let { notify(it, notificationId, it.progress, info.progressPercent) }
                                if (observing(lifecycleOwner)) delegate.onProgress(context, info)
                            }
                        }
                    }
                }.buffer()
                body.writeTo(countingSink)
                countingSink.flush()
            }
        }
        val request = Request.Builder().url(targetUrl()).method(httpParams.method, countingBody).build()
        UploadServiceLogger.debug(TAG, "upload $uploadId -> ${request.url}")

        // Shown from the start, before the first byte goes out
        notification?.let { notify(it, notificationId, it.progress, 0) }
        thread(name = "upload-$uploadId") {
            var response: ServerResponse? = null
            var error: Throwable? = null
            var cancelled = false
            for (attempt in 0..maxRetries) {
                val call = UploadServiceConfig.httpStack.client.newCall(request)
                UploadService.runningCalls[uploadId] = call
                error = try {
                    call.execute().use {
                        val bytes = it.body?.bytes() ?: ByteArray(0)
                        if (it.isSuccessful) {
                            response = ServerResponse(bytes)
                            null
                        } else {
                            IOException("HTTP ${it.code}: ${String(bytes)}")
                        }
                    }
                } catch (e: IOException) {
                    cancelled = call.isCanceled()
                    if (!cancelled && attempt < maxRetries) continue
                    e
                }
                break
            }
            UploadService.runningCalls.remove(uploadId)
            UploadServiceLogger.debug(TAG, "upload $uploadId ended: ${error ?: "success"}")
            val serverResponse = response
            val info = UploadInfo(if (serverResponse != null) total else 0, total)
            mainThread.post {
                notification?.let {
                    val status = if (serverResponse != null) it.success else if (cancelled) it.cancelled else it.error
                    notify(it, notificationId, status, null)
                }
                if (!observing(lifecycleOwner)) {
                    delegate.onCompletedWhileNotObserving()
                } else {
                    if (serverResponse != null) {
                        delegate.onSuccess(context, info, serverResponse)
                    } else {
                        delegate.onError(context, info, error!!)
                    }
                    delegate.onCompleted(context, info)
                }
            }
        }
    }

    /** The HTTP method and the form fields sent before the files. */
    class HttpParams {
        var method = "POST"
        val requestParameters = ArrayList<NameValue>()
    }

    private fun observing(lifecycleOwner: LifecycleOwner) =
        lifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED

    /**
     * The server URL, or, when the system property dijitalayna.server is set, the same path and
     * query on that property's scheme, host and port.
     */
    private fun targetUrl(): HttpUrl {
        val url = serverUrl.toHttpUrl()
        val server = System.getProperty("dijitalayna.server")?.toHttpUrl() ?: return url
        return url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
    }

    /** Shows the upload's notification in one state; percent is null once the upload has ended. */
    private fun notify(config: UploadNotificationConfig, notificationId: Int, status: UploadNotificationStatusConfig, percent: Int?) {
        val manager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (percent == null && status.autoClear) {
            manager.cancel(notificationId)
            return
        }
        val builder = NotificationCompat.Builder(appContext, config.notificationChannelId)
            .setContentTitle(status.title)
            .setContentText(status.message)
            .setSmallIcon(status.iconResourceID)
            .setColor(status.iconColorInt)
            .setLargeIcon(status.largeIcon)
            .setContentIntent(status.clickIntent)
            .setDeleteIntent(status.onDismissed)
            .setAutoCancel(status.clearOnAction)
            .setOngoing(percent != null)
            .setSilent(percent != null || !config.isRingToneEnabled)
        if (percent != null) builder.setProgress(100, percent, false)
        status.actions.forEach { builder.addAction(it.icon, it.title, it.intent) }
        manager.notify(notificationId, builder.build())
    }
}
