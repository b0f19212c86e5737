// Stand-in for gotev uploadservice 4.x (only 3.3, with another API, is served): only the members this app calls.
package net.gotev.uploadservice

import java.util.concurrent.ConcurrentHashMap
import okhttp3.Call

/**
 * Keeps the HTTP call of each running upload by its id, so that an upload can be stopped.
 */
object UploadService {
    internal val runningCalls = ConcurrentHashMap<String, Call>()

    /** Cancels the upload; its delegate then gets onError and onCompleted. */
    fun stopUpload(uploadId: String) {
        runningCalls[uploadId]?.cancel()
    }
}
