// Stand-in for esafirm imagepicker 3.x (not served): only the members this app calls.
package com.esafirm.imagepicker.features

import java.io.Serializable

/** Where camera shots would be saved; the stand-in offers no camera, so it is only carried. */
class ImagePickerSavePath(val path: String, val isRelative: Boolean) : Serializable
