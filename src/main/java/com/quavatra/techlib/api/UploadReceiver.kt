/*
 * Forwards upload-service request events to an optional UploadCallbacks: progress percentages and
 * the UTF-8 decoded response body are passed on, errors are logged and then reported, and
 * completion events are only logged.
 */
package com.quavatra.techlib.api

import android.content.Context

import com.quavatra.techlib.utils.AppUtils

import kotlin.text.Charsets

import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.network.ServerResponse
import net.gotev.uploadservice.observer.request.RequestObserverDelegate

private const val TAG = "TL_UploadService"

class UploadReceiver(val uploadCallbacks: UploadCallbacks?) : RequestObserverDelegate {
    override fun onProgress(context: Context?, uploadInfo: UploadInfo) {
        uploadCallbacks?.onProgressUpdate(uploadInfo.progressPercent)
    }

    override fun onSuccess(context: Context?, uploadInfo: UploadInfo, response: ServerResponse) {
        uploadCallbacks?.onFinish(String(response.body, Charsets.UTF_8))
    }

    override fun onError(context: Context?, uploadInfo: UploadInfo, exception: Throwable?) {
        // The nullable throwable is wrapped in a new Exception, so writeEx gets a non-null
        // exception even when the library passes none.
        AppUtils.writeEx(TAG, "uploadFileToServer() onError: ", Exception(exception))
        uploadCallbacks?.onError()
    }

    override fun onCompleted(context: Context?, uploadInfo: UploadInfo) {
        AppUtils.writeLog(TAG, "onCompleted()")
    }

    override fun onCompletedWhileNotObserving() {
        AppUtils.writeLog(TAG, "onCompletedWhileNotObserving()")
    }
}
