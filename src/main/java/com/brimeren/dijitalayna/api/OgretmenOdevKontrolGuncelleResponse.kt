/*
 * Reads the response's "success" field as a string, turns it into a Boolean with toBoolean and
 * passes it to the listener.
 */
package com.brimeren.dijitalayna.api

import com.google.gson.JsonObject
import com.quavatra.techlib.utils.AppUtils

internal class OgretmenOdevKontrolGuncelleResponse(private val responseListener: (Boolean) -> Unit) : (JsonObject?) -> Unit {
    override fun invoke(response: JsonObject?) {
        try {
            // the "success" value is the result, as in OgretmenEtutSilResponse
            val sonuc = response?.get("success")?.asString!!.toBoolean()
            responseListener(sonuc)
        } catch (ex: Exception) {
            // A null response or an absent field throws at !!, so the listener gets false after
            // logging; any string other than "true" also gives false without coming here.
            AppUtils.writeEx("ERA_ApiRequests", "ogretmenOdevKontrolGuncelle() ex:", ex)
            responseListener(false)
        }
    }

}
