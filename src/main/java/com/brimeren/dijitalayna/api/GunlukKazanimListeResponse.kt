/*
 * Reads the "LISTE" key of a response as GunlukMufredat objects via ApiRequests.getObjectList and
 * passes the array to the listener.
 */
package com.brimeren.dijitalayna.api

import android.content.Context

import com.google.gson.JsonObject
import com.brimeren.dijitalayna.models.GunlukMufredat

internal class GunlukKazanimListeResponse(
    private val context: Context?,
    private val errMsg: String,
    private val responseListener: (Array<GunlukMufredat>?) -> Unit
) : ((JsonObject?) -> Unit) {

    override fun invoke(response: JsonObject?) {
        // If getObjectList returns -1 the listener gets an empty array; anything else is safe-cast
        // to Array<GunlukMufredat>, so a mismatched result reaches the listener as null.
        when (val gunlukKazanimListe = ApiRequests.getObjectList(
            response,
            "LISTE",
            Array<GunlukMufredat>::class.java,
            context,
            errMsg
        )) {
            (-1) -> responseListener.invoke(emptyArray())
            else -> responseListener.invoke(gunlukKazanimListe as? Array<GunlukMufredat>)
        }

    }

}
