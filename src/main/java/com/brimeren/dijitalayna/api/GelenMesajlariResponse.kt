/*
 * Delivers the Mesaj array that ApiRequests.getObjectList parses from a response's "LISTE" key to
 * the listener.
 */
package com.brimeren.dijitalayna.api

import android.content.Context

import com.google.gson.JsonObject
import com.brimeren.dijitalayna.models.Mesaj

internal class GelenMesajlariResponse(
    private val context: Context?,
    private val errMsg: String,
    private val responseListener: (Array<Mesaj>?) -> Unit
) : ((JsonObject?) -> Unit) {

    override fun invoke(response: JsonObject?) {
        // A -1 from getObjectList becomes an empty array; other results go through a safe cast,
        // giving null if they are not a Mesaj array.
        when (val mesajlar = ApiRequests.getObjectList(
            response,
            "LISTE",
            Array<Mesaj>::class.java,
            context,
            errMsg
        )) {
            (-1) -> responseListener.invoke(emptyArray())
            else -> responseListener.invoke(mesajlar as? Array<Mesaj>)
        }

    }

}
