/*
 * Reads the response's "success" field as a string, converts it with toBoolean and reports the
 * result to an optional listener.
 */
package com.brimeren.dijitalayna.api

import com.google.gson.JsonObject
import com.quavatra.techlib.utils.AppUtils

internal class OgretmenEtutSilResponse(private val responseListener: ((Boolean) -> Unit)?) : (JsonObject?) -> Unit {
    override fun invoke(response: JsonObject?) {
        try {
            // Only the text "true", in any letter case, gives true; a null response or a missing
            // field trips !!, and the exception is logged and false is reported.
            val sonuc = response?.get("success")?.asString!!.toBoolean()
            // The listener is nullable; when none is given, the result is dropped.
            responseListener?.invoke(sonuc)
        } catch (ex: Exception) {
            AppUtils.writeEx("ERA_ApiRequests", "ogretmenEtutSil() ex:", ex)
            responseListener?.invoke(false)
        }
    }

}
