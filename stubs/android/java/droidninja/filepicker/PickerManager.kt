// Stand-in for droidninja FilePicker 2.x (not served): only the members this app calls.
package droidninja.filepicker

import droidninja.filepicker.models.FileType

/**
 * Settings FilePickerActivity reads when it starts: the file types it lists and its theme.
 * isDocSupport is only kept.
 */
object PickerManager {
    var isDocSupport = true
    var theme = 0
    val fileTypes = ArrayList<FileType>()
}
