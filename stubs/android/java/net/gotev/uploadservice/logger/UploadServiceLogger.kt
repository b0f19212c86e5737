// Stand-in for gotev uploadservice 4.x (only 3.3, with another API, is served): only the members this app calls.
package net.gotev.uploadservice.logger

import android.util.Log

object UploadServiceLogger {
    enum class LogLevel { Debug, Off }

    private var logLevel = LogLevel.Off

    fun setLogLevel(level: LogLevel) {
        logLevel = level
    }

    internal fun debug(tag: String, message: String) {
        if (logLevel == LogLevel.Debug) Log.d(tag, message)
    }
}
