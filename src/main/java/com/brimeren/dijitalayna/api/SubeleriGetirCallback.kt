/*
 * Maps the "LISTE" entries of a JSON response to Sube objects for the listener; a -1 from
 * getObjectList yields an empty array, and any other non-array result yields null.
 */
package com.brimeren.dijitalayna.api

import android.content.Context
import com.google.gson.JsonObject
import com.brimeren.dijitalayna.models.Sube

class SubeleriGetirCallback(val context: Context?, val errMsg: String, val responseListener: (Array<Sube>?) -> Unit) : (JsonObject?) -> Unit {

    override fun invoke(json: JsonObject?) {
        val list = ApiRequests.getObjectList(json, "LISTE", Array<Sube>::class.java, context, errMsg)

        responseListener(if(list == -1) arrayOf() else list as? Array<Sube>)
    }

}
