/*
 * Extracts one karekod string from the Karekod list under a response's "LISTE" key and passes it
 * to the listener.
 */
package com.brimeren.dijitalayna.api

import android.content.Context

import com.google.gson.JsonObject
import com.brimeren.dijitalayna.models.Karekod

internal class KarekodGetirResponse(
    private val context: Context?,
    private val errMsg: String,
    private val responseListener: (String?) -> Unit
) : ((JsonObject?) -> Unit) {

    override fun invoke(response: JsonObject?) {
        // Unlike the list handlers, -1 gives null rather than an empty value, and only the first
        // element's karekod is used; further elements are ignored.
        when (val karekodListe = ApiRequests.getObjectList(
            response,
            "LISTE",
            Array<Karekod>::class.java,
            context,
            errMsg
        )) {
            (-1) -> responseListener.invoke(null)
            else -> responseListener.invoke((karekodListe as? Array<Karekod>)?.first()?.karekod)
        }
    }



}
