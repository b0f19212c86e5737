/*
 * Decodes the "LISTE" array of a response into Sinav objects with ApiRequests.getObjectList and
 * reports that array to the listener.
 */
package com.brimeren.dijitalayna.api

import android.content.Context
import com.google.gson.JsonObject
import com.brimeren.dijitalayna.models.Sinav

internal class OgrencininSinavlariResponse(private val context: Context?, private val errMsg: String, private val responseListener: (Array<Sinav>?) -> Unit) : (JsonObject?) -> Unit {
    override fun invoke(response: JsonObject?) {
        val o = ApiRequests.getObjectList(response, "LISTE", Array<Sinav>::class.java, context, errMsg)
        // A -1 from getObjectList is turned into an empty array; a result that is not a Sinav
        // array becomes null through as?.
        if (o == -1) responseListener(arrayOf()) else {
            responseListener(o as? Array<Sinav>)
        }
    }
}
