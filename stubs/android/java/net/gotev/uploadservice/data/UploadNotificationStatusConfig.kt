// Stand-in for gotev uploadservice 4.x (only 3.3, with another API, is served): only the members this app calls.
package net.gotev.uploadservice.data

import android.app.PendingIntent
import android.graphics.Bitmap

/**
 * How the upload's notification looks in one state. clearOnAction closes it when tapped;
 * autoClear removes it when the upload ends in this state.
 */
class UploadNotificationStatusConfig(
    val title: String,
    val message: String,
    val iconResourceID: Int,
    val iconColorInt: Int,
    val largeIcon: Bitmap?,
    val clickIntent: PendingIntent?,
    val actions: ArrayList<UploadNotificationAction>,
    val clearOnAction: Boolean,
    val autoClear: Boolean,
    val onDismissed: PendingIntent?
)
