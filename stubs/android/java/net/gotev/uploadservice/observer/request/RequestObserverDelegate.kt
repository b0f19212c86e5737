// Stand-in for gotev uploadservice 4.x (only 3.3, with another API, is served): only the members this app calls.
package net.gotev.uploadservice.observer.request

import android.content.Context
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.network.ServerResponse

/**
 * Told about an upload on the main thread: progress, then success or error, then completion.
 * When the observing lifecycle is gone by the end, only onCompletedWhileNotObserving is called.
 */
interface RequestObserverDelegate {
    fun onProgress(context: Context?, uploadInfo: UploadInfo)
    fun onSuccess(context: Context?, uploadInfo: UploadInfo, serverResponse: ServerResponse)
    fun onError(context: Context?, uploadInfo: UploadInfo, exception: Throwable?)
    fun onCompleted(context: Context?, uploadInfo: UploadInfo)
    fun onCompletedWhileNotObserving()
}
