/*
 * Parses the LISTE array of a JSON response into User objects through ApiRequests.getObjectList,
 * passing along context and errMsg, and forwards the result to responseListener.
 */
package com.brimeren.dijitalayna.api

import android.content.Context

import com.google.gson.JsonObject
import com.brimeren.dijitalayna.base.session.User

class KullanicilariGetirResponse(
        private val context : Context?,
        private val errMsg : String,
        private val responseListener : (res: Array<User>?) -> Unit
) : (JsonObject?) -> Unit {
    override fun invoke(res: JsonObject?) {
        val response = ApiRequests.getObjectList(res, "LISTE", Array<User>::class.java, context = context, errorMessage = errMsg)
        // -1 maps to an empty array, so the listener sees null only when the result is not an
        // Array<User>.
        if(response == -1) responseListener.invoke(arrayOf())
        else responseListener.invoke(response as? Array<User>)
    }
}
