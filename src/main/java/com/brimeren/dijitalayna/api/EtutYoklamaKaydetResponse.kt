/*
 * Hands the listener the "success" field of a response as a Boolean, or false on any exception.
 */
package com.brimeren.dijitalayna.api

import com.google.gson.JsonObject
import com.quavatra.techlib.utils.AppUtils

internal class EtutYoklamaKaydetResponse(private val responseListener: ((Boolean) -> Unit)) : ((JsonObject?) -> Unit) {

    override fun invoke(response: JsonObject?) {
        // toBoolean ignores case, so "True" gives true, while "1" or "yes" give false; a null
        // response also lands in the catch.
        try {
            // Throws when the "success" field is missing; its value is the result
            val sonuc = response?.get("success")?.asString!!.toBoolean()
            responseListener.invoke(sonuc)
        } catch (ex: Exception) {
            AppUtils.writeEx("ERA_ApiRequests", "yoklamaGuncelle() ex:", ex)
            responseListener.invoke(false)
        }
    }

}
