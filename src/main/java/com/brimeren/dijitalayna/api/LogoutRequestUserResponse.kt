/*
 * Tells an optional listener true when the logout response is non-null and false when it is null.
 */
package com.brimeren.dijitalayna.api

import com.google.gson.JsonObject

class LogoutRequestUserResponse(
    private val responseListener: ((res: Boolean) -> Unit)?
) : (JsonObject?) -> Unit {
    override fun invoke(res: JsonObject?) {
        if (res != null && responseListener != null) responseListener.invoke(true)
        else responseListener?.invoke(false)
    }
}
