// Stand-in for droidninja FilePicker 2.x (not served): only the members this app calls.
package droidninja.filepicker

import droidninja.filepicker.models.FileType

/**
 * Settings FilePickerActivity reads when it starts. With isDocSupport the usual office and text
 * documents are listed besides the added file types.
 */
object PickerManager {
    var isDocSupport = true
    var theme = 0
    private val addedFileTypes = ArrayList<FileType>()

    fun addFileType(fileType: FileType) {
        addedFileTypes.add(fileType)
    }

    fun getFileTypes(): ArrayList<FileType> {
        val fileTypes = ArrayList(addedFileTypes)
        if (isDocSupport) {
            fileTypes.add(FileType("Döküman", arrayOf("pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt"),
                R.drawable.icon_file_unknown))
        }
        return fileTypes
    }
}
