/*
 * Splits the "LISTE" object of a response into TakvimEtkinlik and Devamsizlik arrays, parsing each
 * with ApiRequests.getObjectList, and passes both to one two-argument listener.
 */
package com.brimeren.dijitalayna.api

import android.content.Context

import com.google.gson.JsonObject
import com.brimeren.dijitalayna.models.Devamsizlik
import com.brimeren.dijitalayna.models.TakvimEtkinlik

internal class EtkinlikGetirResponse(
    private val context: Context?,
    private val errMsg: String,
    private val responseListener: (Array<TakvimEtkinlik>?, Array<Devamsizlik>?) -> Unit
) : ((JsonObject?) -> Unit) {

    override fun invoke(response: JsonObject?) {
        // Plain let rather than ?.let, so a null response or a missing "LISTE" still runs both
        // lookups, with a null object.
        response?.get("LISTE")?.asJsonObject.let { liste ->
            val etkinlikler = ApiRequests.getObjectList(
                liste,
                "ETKINLIKLER",
                Array<TakvimEtkinlik>::class.java,
                context,
                errMsg
            )
            val devamsizliklar = ApiRequests.getObjectList(
                liste,
                "DEVAMSIZLIKLAR",
                Array<Devamsizlik>::class.java,
                context,
                errMsg
            )
            // Each -1 becomes an empty array on its own side; e.g. etkinlikler == -1 with a parsed
            // Devamsizlik array gives (empty, that array), while a non-array result on either side
            // arrives as null.
            when {
                etkinlikler == -1 && devamsizliklar == -1 -> responseListener.invoke(emptyArray(), emptyArray())
                etkinlikler == -1 -> responseListener.invoke(
                    emptyArray(),
                    devamsizliklar as? Array<Devamsizlik>
                )
                devamsizliklar == -1 -> responseListener.invoke(
                    etkinlikler as? Array<TakvimEtkinlik>, emptyArray()
                )
                else -> responseListener.invoke(
                    etkinlikler as? Array<TakvimEtkinlik>,
                    devamsizliklar as? Array<Devamsizlik>
                )
            }
        }
    }

}
