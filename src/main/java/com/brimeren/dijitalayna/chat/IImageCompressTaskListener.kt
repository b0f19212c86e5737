package com.brimeren.dijitalayna.chat

import java.io.File

/**
 * ImageCompressTask reports the compressed files, or the error that stopped it, on the main thread.
 */
interface IImageCompressTaskListener {
    fun onComplete(list: List<File>?)

    fun onError(e: Throwable)
}
