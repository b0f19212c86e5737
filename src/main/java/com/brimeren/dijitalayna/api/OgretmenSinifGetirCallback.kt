/*
 * Turns the LISTE field of a JSON response into a Sinif array for responseListener. context and
 * errMsg are only forwarded to getObjectList.
 */
package com.brimeren.dijitalayna.api

import android.content.Context
import com.google.gson.JsonObject
import com.brimeren.dijitalayna.models.Sinif

class OgretmenSinifGetirCallback(private val context: Context?, private val errMsg: String, private val responseListener: (Array<Sinif>?) -> Unit) : (JsonObject?) -> Unit {
    override fun invoke(json: JsonObject?) {
        val arrayResponse = ApiRequests.getObjectList(json, "LISTE", Array<Sinif>::class.java, context, errMsg)
        // A -1 from getObjectList becomes an empty array. Otherwise, a result that is not a Sinif
        // array reaches the listener as null.
        if (arrayResponse == -1)
            responseListener.invoke(arrayOf())
        else
            responseListener.invoke(arrayResponse as? Array<Sinif>)
    }
}
