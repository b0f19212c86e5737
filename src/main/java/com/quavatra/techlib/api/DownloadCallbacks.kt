package com.quavatra.techlib.api

import okhttp3.ResponseBody

/**
 * Told about one download: the body with its length, or why it failed.
 */
interface DownloadCallbacks {
    fun onError(message: String)
    fun onFinish(body: ResponseBody, contentLength: Long)
}
