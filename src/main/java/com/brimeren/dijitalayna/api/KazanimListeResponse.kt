/*
 * Hands the listener the Kazanim array parsed by ApiRequests.getObjectList from the "LISTE" key of
 * a response.
 */
package com.brimeren.dijitalayna.api

import android.content.Context

import com.google.gson.JsonObject
import com.brimeren.dijitalayna.models.Kazanim

internal class KazanimListeResponse(
    private val context: Context?,
    private val errMsg: String,
    private val responseListener: (Array<Kazanim>?) -> Unit
) : ((JsonObject?) -> Unit) {

    override fun invoke(response: JsonObject?) {
        // On -1 the listener gets an empty array; any other value is cast with as?, becoming null
        // unless it is an Array<Kazanim>.
        when (val kazanimlar = ApiRequests.getObjectList(
            response,
            "LISTE",
            Array<Kazanim>::class.java,
            context,
            errMsg
        )) {
            (-1) -> responseListener.invoke(emptyArray())
            else -> responseListener.invoke(kazanimlar as? Array<Kazanim>)
        }

    }

}
