/*
 * Reports true to the listener whenever a response object arrives, whatever it contains, and false
 * when it is null.
 */
package com.brimeren.dijitalayna.api

import com.google.gson.JsonObject

internal class EtkinlikSilResponse(private val responseListener: ((Boolean) -> Unit)) : ((JsonObject?) -> Unit) {

    override fun invoke(response: JsonObject?) {
        response?.let {
            responseListener.invoke(true)
        } ?: responseListener.invoke(false)
    }

}
