package com.brimeren.dijitalayna.api

import com.google.gson.JsonObject
import com.quavatra.techlib.utils.AppUtils

internal class AramaKaydetResponse(private val responseListener: ((String?) -> Unit)?) : ((JsonObject?) -> Unit) {

    /**
     * Gson's toString() gives the JSON text of the element, so a string GUID is passed on with its
     * quotes.
     */
    override fun invoke(response: JsonObject?) {
        response?.let {
            AppUtils.writeLog("ERA_ApiRequests", "aramaKaydet() onResponse(): $it")
            responseListener?.invoke(it.get("GUID").toString())
        } ?: run {
            AppUtils.writeLog("ERA_ApiRequests", "aramaKaydet() onResponse(): null")
            responseListener?.invoke(null)
        }
    }

}
