/*
 * Tells uploadFiles' polling loop, through shared refs, that an image compression has finished.
 */
package com.brimeren.dijitalayna.api

import com.brimeren.dijitalayna.chat.IImageCompressTaskListener
import java.io.File
import kotlin.jvm.internal.Ref

class UploadImageCompressListener(val mFile: Ref.ObjectRef<File>, val isCompressed: Ref.BooleanRef) : IImageCompressTaskListener {

    override fun onComplete(list: List<File>?) {
        mFile.element = list?.get(0)
        isCompressed.element = true
    }

    /**
     * The file ref still holds the uncompressed original, so uploadFiles sends that instead.
     */
    override fun onError(e: Throwable) {
        isCompressed.element = true
    }

}
