// Stand-in for gotev uploadservice 4.x (only 3.3, with another API, is served): only the members this app calls.
package net.gotev.uploadservice

import net.gotev.uploadservice.okhttp.OkHttpStack
import okhttp3.OkHttpClient

/**
 * Global settings. The stand-in runs no Android service, so namespace and
 * defaultNotificationChannel are only kept; httpStack's client sends every upload.
 */
object UploadServiceConfig {
    var namespace: String? = null
    var defaultNotificationChannel: String? = null
    var httpStack = OkHttpStack(OkHttpClient())
}
