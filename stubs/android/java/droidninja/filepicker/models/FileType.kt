// Stand-in for droidninja FilePicker 2.x (not served): only the members this app calls.
package droidninja.filepicker.models

import androidx.annotation.DrawableRes

/** A kind of document: its title, its file extensions (without the dot) and its icon. */
class FileType(val title: String, val extensions: Array<String>, @DrawableRes val drawable: Int)
