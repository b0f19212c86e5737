/*
 * Turns the LISTE field of a JSON response into an OdevDurum array and passes it to
 * responseListener.
 */
package com.brimeren.dijitalayna.api

import android.content.Context
import com.google.gson.JsonObject
import com.brimeren.dijitalayna.models.OdevDurum

class OgretmenOdevKontrolListesiGetirCallback(private val context: Context?, private val errMsg: String, private val responseListener: (Array<OdevDurum>?) -> Unit) : (JsonObject?) -> Unit {
    override fun invoke(json: JsonObject?) {
        val arrayResponse = ApiRequests.getObjectList(json, "LISTE", Array<OdevDurum>::class.java, context, errMsg)
        // When getObjectList returns -1, the listener gets an empty array. Any other result goes
        // through as?, so a value of the wrong type arrives as null.
        if (arrayResponse == -1)
            responseListener.invoke(arrayOf())
        else
            responseListener.invoke(arrayResponse as? Array<OdevDurum>)
    }
}
