/*
 * Takes the "sayi" string from the first object of the response's "TOPLAMSAYI" array and passes it
 * to the listener.
 */
package com.brimeren.dijitalayna.api

import com.google.gson.JsonObject

internal class OgrenciOkunamisOdevSayisiResponse(private val responseListener: (String?) -> Unit) : (JsonObject?) -> Unit {
    override fun invoke(response: JsonObject?) {
        if(response != null) {
            try{
                // A null response, a missing key, an empty array or a non-string value all throw
                // or fall through, and null is reported.
                val sayi = response.getAsJsonArray("TOPLAMSAYI").get(0).asJsonObject.get("sayi").asString
                responseListener(sayi)
            }catch (e:Exception){
                responseListener(null)
            }
        }else
            responseListener(null)
    }

}
