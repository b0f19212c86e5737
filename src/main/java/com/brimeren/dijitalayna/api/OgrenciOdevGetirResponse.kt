/*
 * Decodes the "LISTE" array of a response into Odev objects through ApiRequests.getObjectList,
 * passing the context and error message along, and hands the array to the listener.
 */
package com.brimeren.dijitalayna.api

import android.content.Context
import com.google.gson.JsonObject
import com.brimeren.dijitalayna.models.Odev

internal class OgrenciOdevGetirResponse(private val context: Context?, private val errMsg: String, private val responseListener: (Array<Odev>?) -> Unit) : (JsonObject?) -> Unit {
    override fun invoke(response: JsonObject?) {
        val o = ApiRequests.getObjectList(response, "LISTE", Array<Odev>::class.java, context, errMsg)
        // A -1 result becomes an empty array; any other result that fails the as? cast reaches the
        // listener as null.
        if (o == -1) responseListener(arrayOf()) else {
            responseListener(o as? Array<Odev>)
        }
    }
}
