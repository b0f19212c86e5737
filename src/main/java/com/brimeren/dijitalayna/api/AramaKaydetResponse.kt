package com.brimeren.dijitalayna.api

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.quavatra.techlib.utils.AppUtils

internal class AramaKaydetResponse(private val responseListener: ((String?) -> Unit)?) : ((JsonObject?) -> Unit) {

    /**
     * The GUID is passed on as its string value; a missing or null GUID gives null.
     */
    override fun invoke(response: JsonObject?) {
        response?.let {
            AppUtils.writeLog("ERA_ApiRequests", "aramaKaydet() onResponse(): $it")
            responseListener?.invoke((it.get("GUID") as? JsonPrimitive)?.asString)
        } ?: run {
            AppUtils.writeLog("ERA_ApiRequests", "aramaKaydet() onResponse(): null")
            responseListener?.invoke(null)
        }
    }

}
