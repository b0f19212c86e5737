/*
 * Reads an unread message count from the LISTE field of a JSON response and reports it to
 * responseListener.
 */
package com.brimeren.dijitalayna.api

import android.content.Context
import com.google.gson.JsonObject
import com.brimeren.dijitalayna.models.BildirimSayisiResponseModel

class OkunmayanMesajSayisiCallback(private val context: Context?, private val responseListener: (Int?) -> Unit) : (JsonObject?) -> Unit {
    override fun invoke(json: JsonObject?) {
        val arrayResponse = ApiRequests.getObjectList(json, "LISTE", Array<BildirimSayisiResponseModel>::class.java, context, null)
        // A -1 from getObjectList reports a count of 0.
        if (arrayResponse == -1)
            responseListener.invoke(0)
        else {
            // The count is the first element's toString() parsed as an Int. A failed cast passes
            // null to the listener.
            val okunmayanMesajSayisi = (arrayResponse as? Array<BildirimSayisiResponseModel>)?.first()?.toString()?.toInt()
            responseListener.invoke(okunmayanMesajSayisi)
        }
    }
}
