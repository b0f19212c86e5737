// Stand-in for gotev uploadservice 4.x (only 3.3, with another API, is served): only the members this app calls.
package net.gotev.uploadservice.data

import android.app.PendingIntent

/** A button on the upload's notification. */
class UploadNotificationAction(val icon: Int, val title: CharSequence, val intent: PendingIntent)
