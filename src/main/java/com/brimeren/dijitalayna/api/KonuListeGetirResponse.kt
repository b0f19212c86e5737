/*
 * Turns the LISTE array of a JSON response into Konu objects and hands them to responseListener.
 */
package com.brimeren.dijitalayna.api

import android.content.Context

import com.google.gson.JsonObject
import com.brimeren.dijitalayna.models.Konu

class KonuListeGetirResponse(
        private val context: Context?,
        private val errMsg: String,
        private val responseListener: (res: Array<Konu>?) -> Unit
) : (JsonObject?) -> Unit {
    override fun invoke(res: JsonObject?) {
        val response = ApiRequests.getObjectList(res, "LISTE", Array<Konu>::class.java, context, errMsg)
        // A -1 from getObjectList yields an empty array; otherwise a result that is not an
        // Array<Konu> reaches the listener as null.
        if (response == -1) responseListener.invoke(arrayOf())
        else responseListener.invoke(response as? Array<Konu>)
    }

}
