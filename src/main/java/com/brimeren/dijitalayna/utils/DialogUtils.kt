/*
 * Shows an alert that the permissions were denied, with a button that opens this app's system
 * settings page and one that only dismisses the dialog.
 */
package com.brimeren.dijitalayna.utils

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog

object DialogUtils {

    fun showPermissionsRequireDialog(context: Activity) {
        AlertDialog.Builder(context).apply {
            setTitle("Erişim iznini reddettiniz.")
            setMessage("Devam edebilmek için izinleri onaylamanız gerekiyor.")
            setPositiveButton("Ayarlara git", DialogInterface.OnClickListener { _, _ ->
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // A package URI carrying the app's own package name makes the settings action open
                // this app's details screen.
                val uri = Uri.fromParts("package", context.packageName, null)
                intent.data = uri
                context.startActivity(intent)
            })
            // The empty listener means this button only closes the dialog.
            setNegativeButton("Vazgeç", DialogInterface.OnClickListener { _, _ ->

            })
        }.create().show()

    }
}
