// Stand-in for esafirm imagepicker 3.x (not served): only the members this app calls.
package com.esafirm.imagepicker.features

import android.content.Context
import android.content.Intent

internal const val EXTRA_CONFIG = "ImagePickerConfig"

/** Opens ImagePickerActivity; its result carries the chosen images as "selectedImages". */
fun createImagePickerIntent(context: Context, config: ImagePickerConfig): Intent =
    Intent(context, ImagePickerActivity::class.java).putExtra(EXTRA_CONFIG, config)
