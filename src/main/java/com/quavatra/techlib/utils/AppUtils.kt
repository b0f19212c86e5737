/*
 * Singleton helpers for Android apps that build alert and progress dialogs, download a bitmap on a
 * background coroutine, read the device's Android ID, check whether packages are installed and
 * write to Logcat. The methods share no state except the log tag. Failures are reported through
 * writeEx, writeLog or Log rather than thrown, except in getAppVersion. Bitmap results arrive
 * through a callback instead of a return value.
 */
package com.quavatra.techlib.utils

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.Settings
import android.util.Log

import androidx.annotation.Keep
import androidx.appcompat.app.AlertDialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import java.net.HttpURLConnection
import java.net.URL

@Keep
object AppUtils {
    private val TAG = "TL_AppUtils"

    @Throws(PackageManager.NameNotFoundException::class)
    fun getAppVersion(context: Context): String {
        // getPackageInfo throws NameNotFoundException if the package is not installed, which is
        // why the method declares it.
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        return packageInfo.versionName
    }

    fun showDialog(
        context: Context?,
        title: String,
        mMessage: String?,
        cancelable: Boolean? = false,
        positiveText: String? = null,
        listener: ((Boolean) -> Unit)? = null
    ): AlertDialog? {
        // With no message or no context, no dialog is built, the listener receives false at once,
        // and the method returns null.
        if (mMessage == null || context == null) {
            listener?.invoke(false)
            return null
        }

        // Cleared after the first button or cancel event so the callback fires only once
        var pendingListener = listener

        return AlertDialog.Builder(context)
            .apply {
                // A null cancelable keeps the builder's default. True also adds a Cancel button
                // that reports false. False blocks back-press and outside-touch cancelling.
                if (cancelable != null) {
                    this.setCancelable(cancelable)

                    if (cancelable) {
                        setNegativeButton(android.R.string.cancel) { _, _ ->
                            pendingListener?.invoke(false)
                            pendingListener = null
                        }
                    }
                }
            }
            .setTitle(title)
            .setMessage(mMessage)
            .setPositiveButton(positiveText ?: context.getString(android.R.string.ok)) { _, _ ->
                pendingListener?.invoke(true)
                pendingListener = null
            }
            .setOnCancelListener{
                // Back-press or outside-touch cancellation reports false, just like the Cancel
                // button.
                pendingListener?.invoke(false)
                pendingListener = null
            }.create()
            .apply {
                // The dialog is shown before it is returned, so callers get a dialog that is
                // already visible.
                this.show()
            }
    }

    //  Creates the progress dialog without showing it
    fun infiniteLoadingCircle(
        context: Context?,
        message: String,
        cancelable: Boolean = false,
        horizontal: Boolean = false
    ): ProgressDialog? {
        context ?: return null
        return ProgressDialog(context).apply {
            this.setCancelable(cancelable)

            if (horizontal) {
                // The horizontal style with max 100 lets callers set progress as a percentage.
                // Otherwise the default indeterminate spinner is used.
                this.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
                max = 100
            }

            this.setMessage(message)
        }
    }

    fun hideDialog(dialog: AlertDialog?) {
        // hide only makes the dialog invisible and leaves it attached, unlike dismiss.
        dialog?.hide()
    }

    fun getBitmapfromUrl(url: String?, bitmap: (Bitmap?) -> Unit) {
        if(url == null) {
            // A null URL delivers null synchronously on the caller's thread.
            bitmap(null)
            return
        }

        // The callback is invoked on an IO worker thread, so callers must switch to the main
        // thread before touching views.
        GlobalScope.launch(Dispatchers.IO) {
            val myBitmap = try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.doInput = true
                connection.connect()
                // Returns null when the stream does not decode as an image, without raising an
                // exception. The stream is closed after decoding.
                connection.inputStream.use { input -> BitmapFactory.decodeStream(input) }
            } catch (ex: Exception) {
                // Any failure, such as a malformed URL, a connection error or an error status
                // raising on inputStream, is logged and becomes a null bitmap.
                writeEx(TAG, "getBitmapfromUrl(url: $url) ex: ", ex)
                null
            }
            bitmap(myBitmap)
        }
    }

    fun hideLoadingCircle(dialog: ProgressDialog?) {
        try {
            // dismiss then cancel are both attempted, and any exception from either is silently
            // ignored.
            dialog?.dismiss()
            dialog?.cancel()
        } catch (e: Exception) {
        }
    }

    @SuppressLint("HardwareIds")
    fun getDeviceId(appContext: Context): String? {
        try {
            val deviceId = Settings.Secure.getString(
                appContext.contentResolver,
                Settings.Secure.ANDROID_ID
            )

            // Settings.Secure.getString returns null when the setting is absent.
            if (deviceId == null) {
                writeLog(TAG, "->getDeviceId() return: null")
                return null
            }

            writeLog(TAG, "->getDeviceId() return: $deviceId")

            return deviceId
        } catch (e: Exception) {
            e.message?.let { Log.e(TAG, "getDeviceId() deviceId ex: $it") }
            e.printStackTrace()
        }

        writeLog(TAG, "->getDeviceId() return: null")

        return null
    }

    fun isTechpassAppInstalled(context: Context): Boolean {
        val packageName = "com.tl.techpass"
        val isInstalled = isPackageInstalled(packageName, context);
        Log.i(TAG, "Techpass Application has installed? $isInstalled")
        return isInstalled
    }

    fun isPackageInstalled(packagename: String, context: Context): Boolean {
        return try {
            // Only NameNotFoundException is mapped to false. Any other exception from the package
            // manager propagates.
            context.packageManager.getPackageInfo(packagename, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun writeEx(TAG: String, detail: String, e: Throwable?) {
        try {
            // With a throwable, the detail is logged only if the throwable has a message, and the
            // stack trace is always printed. The elvis branch runs only when the throwable is
            // null.
            e?.let {
                it.message?.let { message -> Log.e(TAG, "$detail $message") }
                it.printStackTrace()
            } ?: Log.e(TAG, detail)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun writeLog(TAG: String, detail: String) {
        Log.i(TAG, detail)
    }
}
