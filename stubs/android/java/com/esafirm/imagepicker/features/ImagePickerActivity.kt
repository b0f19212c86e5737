// Stand-in for esafirm imagepicker 3.x (not served): only the members this app calls.
package com.esafirm.imagepicker.features

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.esafirm.imagepicker.model.Image

/**
 * Lists the device's images (and videos, as the config asks) from MediaStore, newest first, by
 * name. The user checks up to config.limit of them and taps the done button; the result holds
 * them under "selectedImages". In SINGLE mode the first tap returns it.
 */
class ImagePickerActivity : Activity() {
    private val images = ArrayList<Image>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val config = intent.getSerializableExtra(EXTRA_CONFIG) as ImagePickerConfig
        title = config.folderTitle
        val sources = ArrayList<Uri>()
        if (!config.isOnlyVideo) sources.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        if (config.isOnlyVideo || config.isIncludeVideo) sources.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
        for (source in sources) {
            contentResolver.query(
                source, arrayOf(MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA),
                null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC"
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    cursor.getString(1)?.let { images.add(Image(cursor.getString(0) ?: it, it)) }
                }
            }
        }

        val list = ListView(this)
        list.choiceMode = ListView.CHOICE_MODE_MULTIPLE
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_multiple_choice, images.map { it.name })
        list.setOnItemClickListener { _, _, position, _ ->
            if (config.mode == ImagePickerMode.SINGLE) {
                finishWith(arrayListOf(images[position]))
            } else if (list.checkedItemCount > config.limit) {
                list.setItemChecked(position, false)
            }
        }
        val done = Button(this)
        done.text = config.doneButtonText
        done.setOnClickListener {
            val checked = list.checkedItemPositions
            finishWith(ArrayList(images.filterIndexed { index, _ -> checked[index] }))
        }
        val hint = TextView(this)
        hint.text = config.imageTitle
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.addView(hint)
        root.addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        root.addView(done)
        setContentView(root)
    }

    private fun finishWith(selected: ArrayList<Image>) {
        setResult(RESULT_OK, Intent().putParcelableArrayListExtra("selectedImages", selected))
        finish()
    }
}
