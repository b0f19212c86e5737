/*
 * Turns the LISTE field of a JSON response into a Banner array for responseListener. It requires a
 * non-null context and passes null as the error message.
 */
package com.brimeren.dijitalayna.api

import android.content.Context
import com.google.gson.JsonObject
import com.brimeren.dijitalayna.models.Banner

class SliderGetirCallback(private val context: Context, private val responseListener: (Array<Banner>?) -> Unit) : (JsonObject?) -> Unit {
    override fun invoke(json: JsonObject?) {
        val arrayResponse = ApiRequests.getObjectList(json, "LISTE", Array<Banner>::class.java, context, null)
        // A -1 result gives an empty array. Any other result is cast with as?, so the listener may
        // receive null.
        if (arrayResponse == -1)
            responseListener.invoke(arrayOf())
        else
            responseListener.invoke(arrayResponse as? Array<Banner>)
    }
}
