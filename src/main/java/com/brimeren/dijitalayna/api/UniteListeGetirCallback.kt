/*
 * Turns the "LISTE" entries of a JSON response into Unite objects for the listener.
 */
package com.brimeren.dijitalayna.api

import android.content.Context
import com.google.gson.JsonObject
import com.brimeren.dijitalayna.models.Unite

class UniteListeGetirCallback(val context: Context?, val errMsg: String, val responseListener: (Array<Unite>?) -> Unit) : (JsonObject?) -> Unit {

    override fun invoke(json: JsonObject?) {
        val list = ApiRequests.getObjectList(json, "LISTE", Array<Unite>::class.java, context, errMsg)

        // A -1 from getObjectList becomes an empty array; any other non-Array<Unite> result
        // becomes null.
        responseListener(if(list == -1) arrayOf() else list as? Array<Unite>)
    }

}
