// Stand-in for esafirm imagepicker 3.x (not served): only the members this app calls.
package com.esafirm.imagepicker.features

/** SINGLE returns on the first tap; MULTIPLE lets the user check up to the limit. */
enum class ImagePickerMode { SINGLE, MULTIPLE }
