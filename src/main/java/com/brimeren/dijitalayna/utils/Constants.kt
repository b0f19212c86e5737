/*
 * Holds activity request codes and an image picker factory. Each call builds a new
 * ImagePickerConfig with Turkish labels, a ten-item limit and an external storage save path,
 * defaulting to multiple selection with videos included.
 */
package com.brimeren.dijitalayna.utils

import android.os.Environment
import com.esafirm.imagepicker.features.ImagePickerConfig
import com.esafirm.imagepicker.features.ImagePickerMode
import com.esafirm.imagepicker.features.ImagePickerSavePath

object Constants {

    /**
     * Request codes used to match activity results; they must stay distinct from each other.
     */
    const val REQUEST_CAMERA = 1001
    const val RC_IMAGE_PICKER = 1918

    fun defaultImagePickerConfig(
        pickMode: ImagePickerMode = ImagePickerMode.MULTIPLE,
        includeVideo: Boolean = true,
        onlyVideo: Boolean = false
    ) = ImagePickerConfig().apply {
            mode = pickMode
            language = "tr"
            isOnlyVideo = onlyVideo
            isIncludeVideo = includeVideo
            folderTitle = "Klasör"
            imageTitle = "Seçmek için dokunun"
            doneButtonText = "Tamam"
            limit = 10
            savePath = ImagePickerSavePath(Environment.getExternalStorageDirectory().path, false)
        }
}
