// Stand-in for esafirm imagepicker 3.x (not served): only the members this app calls.
package com.esafirm.imagepicker.features

import java.io.Serializable

/**
 * The picker's settings, handed to ImagePickerActivity in its intent. The texts are shown as
 * given, so language changes nothing.
 */
class ImagePickerConfig : Serializable {
    var mode = ImagePickerMode.MULTIPLE
    var language: String? = null
    var isOnlyVideo = false
    var isIncludeVideo = false
    var folderTitle: String? = null
    var imageTitle: String? = null
    var doneButtonText: String? = null
    var limit = Int.MAX_VALUE
    var savePath: ImagePickerSavePath? = null
}
