/*
 * Reads the "AramaSebep" key of a JSON response through ApiRequests.getObjectList and delivers the
 * resulting AramaSebep array to the listener.
 */
package com.brimeren.dijitalayna.api

import android.content.Context

import com.google.gson.JsonObject
import com.brimeren.dijitalayna.call.model.AramaSebep

internal class AramaSebepListeResponse(
    private val context: Context?,
    private val errMsg: String,
    private val responseListener: ((Array<AramaSebep>?) -> Unit)
) : ((JsonObject?) -> Unit) {

    override fun invoke(response: JsonObject?) {
        // When getObjectList returns -1 the listener gets an empty array; other results are cast,
        // so a non-array result arrives as null.
        when (val aramaSebepListe = ApiRequests.getObjectList(
            response,
            "AramaSebep",
            Array<AramaSebep>::class.java,
            context,
            errMsg
        )) {
            (-1) -> responseListener.invoke(emptyArray())
            else -> responseListener.invoke(aramaSebepListe as? Array<AramaSebep>)
        }

    }

}
