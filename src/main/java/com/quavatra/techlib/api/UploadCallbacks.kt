package com.quavatra.techlib.api

/**
 * Told about one upload: its start, its progress in percent, then either its end (with the
 * server's answer, or null where there is none) or its failure.
 */
interface UploadCallbacks {
    fun uploadStart()
    fun onFinish(filePath: String?)
    fun onError()
    fun onProgressUpdate(percentage: Int)
}
