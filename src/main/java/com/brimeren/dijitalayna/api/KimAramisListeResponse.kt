/*
 * Passes the AramaVeli array found under the "AramaVeli" key, as parsed by
 * ApiRequests.getObjectList, to the listener.
 */
package com.brimeren.dijitalayna.api

import android.content.Context

import com.google.gson.JsonObject
import com.brimeren.dijitalayna.models.AramaVeli

internal class KimAramisListeResponse(
    private val context: Context?,
    private val errMsg: String,
    private val responseListener: (Array<AramaVeli>?) -> Unit
) : ((JsonObject?) -> Unit) {

    override fun invoke(response: JsonObject?) {
        // A -1 result becomes an empty array, so callers can tell it apart from the null that a
        // failed Array<AramaVeli> cast gives.
        when (val aramaVeliListe = ApiRequests.getObjectList(
            response,
            "AramaVeli",
            Array<AramaVeli>::class.java,
            context,
            errMsg
        )) {
            (-1) -> responseListener.invoke(emptyArray())
            else -> responseListener.invoke(aramaVeliListe as? Array<AramaVeli>)
        }

    }

}
