/*
 * An OkHttp request body that streams a file in DEFAULT_BUFFER_SIZE chunks and reports progress to
 * UploadCallbacks after each chunk. Its media type is looked up from the file's extension, and its
 * length is the file's size.
 */
package com.quavatra.techlib.api

import android.webkit.MimeTypeMap

import java.io.File

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink

/**
 * Sends the file and reports the share already written to cb, in percent.
 */
class ProgressRequestBody(private val file: File, private val cb: UploadCallbacks) : RequestBody() {

    /**
     * Returns null when the extension has no known MIME type, and the body then carries no content
     * type.
     */
    override fun contentType(): MediaType? =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension)?.toMediaTypeOrNull()

    override fun contentLength(): Long = file.length()

    /**
     * Each call starts from zero with a fresh uploadStart, so a body written more than once
     * reports its progress again.
     */
    override fun writeTo(sink: BufferedSink) {
        val total = file.length()
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        var uploaded = 0L
        cb.uploadStart()
        file.inputStream().use { input ->
            var read = input.read(buffer)
            while (read != -1) {
                sink.write(buffer, 0, read)
                uploaded += read
                // The product is taken before the division, in Long, so the percentage keeps
                // precision and does not overflow. For example, 8192 of 20000 bytes gives 819200 /
                // 20000 = 40. An empty file never enters the loop, so no progress is reported for
                // it.
                cb.onProgressUpdate(if (total > 0) (uploaded * 100 / total).toInt() else 100)
                read = input.read(buffer)
            }
        }
    }
}
