/*
 * Adapts upload callbacks to one Boolean completion callback, true on finish and false on error,
 * plus progress updates for an optional progress dialog.
 */
package com.brimeren.dijitalayna.api

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context

import com.quavatra.techlib.api.UploadCallbacks

class AmazonUploadCallbacks(private val isCompleted: (Boolean) -> Unit, private val context: Context, private val progressDialog: ProgressDialog?) : UploadCallbacks {

    override fun uploadStart() {}

    override fun onFinish(filePath: String?) {
        isCompleted.invoke(true)
    }

    override fun onError() {
        isCompleted.invoke(false)
    }

    /**
     * Does nothing unless context is an Activity; the dialog is updated on the UI thread and only
     * while it is showing.
     */
    override fun onProgressUpdate(percentage: Int) {
        (context as? Activity)?.apply {
            runOnUiThread {
                if (progressDialog?.isShowing == true) progressDialog.progress = percentage
            }
        }
    }


}
