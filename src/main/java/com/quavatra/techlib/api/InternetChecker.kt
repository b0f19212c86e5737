/*
 * Tests internet reachability by opening a TCP socket with a 1500 ms timeout on an RxJava io
 * thread, then passes the result to a callback on the Android main thread. The private check
 * catches any Exception and logs it, so the callback receives false instead of an error.
 */
package com.quavatra.techlib.api

import android.util.Log
import androidx.annotation.Keep
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.net.InetSocketAddress
import java.net.Socket
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

@Keep
object InternetChecker {

    private fun checkGoogleConnection(): Boolean {
        var connected = false
        try {
            // The server named by the system property dijitalayna.server, when set, is checked instead.
            val server = System.getProperty("dijitalayna.server")?.toHttpUrlOrNull()
            val socketAddress = if (server != null) InetSocketAddress(server.host, server.port) else InetSocketAddress("www.google.com", 80)
            // use closes the socket whether connect returns or throws; a timeout or refused
            // connection throws and skips the next line.
            Socket().use { it.connect(socketAddress, 1500) }
            connected = true
        } catch (ex: Exception) {
            Log.e("TL_InternetChecker", "isConnected() ex:", ex)
        }

        return connected
    }

    /**
     * Returns immediately; responseListener runs later, once per call, on the main thread.
     */
    fun isConnected(responseListener: (Boolean) -> Unit) {
        Observable.fromCallable { checkGoogleConnection() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { value -> responseListener(value) }
    }
}
