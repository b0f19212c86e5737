// Stand-in for gotev uploadservice 4.x (only 3.3, with another API, is served): only the members this app calls.
package net.gotev.uploadservice.data

/** How far an upload has got. */
class UploadInfo internal constructor(private val uploadedBytes: Long, private val totalBytes: Long) {
    val progressPercent: Int
        get() = if (totalBytes > 0) (uploadedBytes * 100 / totalBytes).toInt() else 0
}
