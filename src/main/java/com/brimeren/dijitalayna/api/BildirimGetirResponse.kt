/*
 * Passes the Bildirim array that ApiRequests.getObjectList parses from a response's "LISTE" key to
 * the listener.
 */
package com.brimeren.dijitalayna.api

import android.content.Context

import com.google.gson.JsonObject
import com.brimeren.dijitalayna.models.Bildirim

internal class BildirimGetirResponse(
    private val context: Context?,
    private val errMsg: String,
    private val responseListener: (Array<Bildirim>?) -> Unit
) : ((JsonObject?) -> Unit) {

    override fun invoke(response: JsonObject?) {
        // A -1 from getObjectList maps to an empty array; a result of any other type fails the
        // safe cast and becomes null.
        when (val bildirimler = ApiRequests.getObjectList(
            response,
            "LISTE",
            Array<Bildirim>::class.java,
            context,
            errMsg
        )) {
            (-1) -> responseListener.invoke(emptyArray())
            else -> responseListener.invoke(bildirimler as? Array<Bildirim>)
        }

    }

}
