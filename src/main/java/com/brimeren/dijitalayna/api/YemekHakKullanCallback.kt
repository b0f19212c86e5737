/*
 * Turns the "LISTE" entries of a JSON response into YemekHak objects for the listener.
 */
package com.brimeren.dijitalayna.api

import android.content.Context
import com.google.gson.JsonObject
import com.brimeren.dijitalayna.models.YemekHak

class YemekHakKullanCallback(val context: Context?, val errMsg: String, val responseListener: (Array<YemekHak>?) -> Unit) : (JsonObject?) -> Unit {

    override fun invoke(json: JsonObject?) {
        val list = ApiRequests.getObjectList(json, "LISTE", Array<YemekHak>::class.java, context, errMsg)

        // Here -1 becomes null rather than an empty array; other non-Array<YemekHak> results also
        // become null.
        responseListener(if(list == -1) null else list as? Array<YemekHak>)
    }

}
