// Stand-in for droidninja FilePicker 2.x (not served): only the members this app calls.
package droidninja.filepicker

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import java.io.File

/**
 * Lists the device's documents whose extension is one of PickerManager's file types (from
 * MediaStore.Files), each with its type's icon. The user checks some and taps "Tamam"; the
 * result holds their content Uris under "SELECTED_DOCS".
 */
class FilePickerActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PickerManager.theme != 0) setTheme(PickerManager.theme)
        super.onCreate(savedInstanceState)
        // Only the types added to fileTypes are listed, since isDocSupport is never read here; the
        // library adds its default document types when doc support is on.
        val fileTypes = PickerManager.fileTypes
        title = fileTypes.joinToString { it.title }
        val names = ArrayList<String>()
        val icons = ArrayList<Int>()
        val uris = ArrayList<Uri>()
        val files = MediaStore.Files.getContentUri("external")
        for (fileType in fileTypes) {
            val selection = fileType.extensions.joinToString(" OR ") { MediaStore.MediaColumns.DATA + " LIKE ?" }
            contentResolver.query(
                files, arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA), selection,
                fileType.extensions.map { "%.$it" }.toTypedArray(), MediaStore.MediaColumns.DATE_ADDED + " DESC"
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    val uri = ContentUris.withAppendedId(files, cursor.getLong(0))
                    if (uri !in uris) {
                        uris.add(uri)
                        names.add(File(cursor.getString(1) ?: "").name)
                        icons.add(fileType.drawable)
                    }
                }
            }
        }

        val list = ListView(this)
        list.choiceMode = ListView.CHOICE_MODE_MULTIPLE
        list.adapter = object : ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, names) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val row = super.getView(position, convertView, parent) as TextView
                row.setCompoundDrawablesWithIntrinsicBounds(icons[position], 0, 0, 0)
                return row
            }
        }
        val done = Button(this)
        done.text = "Tamam"
        done.setOnClickListener {
            val checked = list.checkedItemPositions
            val selected = ArrayList(uris.filterIndexed { index, _ -> checked[index] })
            setResult(RESULT_OK, Intent().putParcelableArrayListExtra("SELECTED_DOCS", selected))
            finish()
        }
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        root.addView(done)
        setContentView(root)
    }
}
