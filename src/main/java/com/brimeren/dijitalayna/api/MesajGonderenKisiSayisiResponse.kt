/*
 * Extracts the integer sayi from the first TOPLAMSAYI element of a JSON response; null stands for
 * a null response and for every parse failure.
 */
package com.brimeren.dijitalayna.api

import com.google.gson.JsonObject

class MesajGonderenKisiSayisiResponse(
    private val responseListener: (res: Int?) -> Unit
) : (JsonObject?) -> Unit {
    override fun invoke(res: JsonObject?) {
        if (res != null) {
            try {
                val sayiList = res.getAsJsonArray("TOPLAMSAYI")
                // An empty TOPLAMSAYI array throws on index 0 and ends as null, with nothing
                // logged.
                val sayi = sayiList[0].asJsonObject["sayi"].asInt
                responseListener.invoke(sayi)
            } catch (ex: Exception) {
                responseListener.invoke(null)
            }
        } else {
            responseListener.invoke(null)
        }
    }
}
