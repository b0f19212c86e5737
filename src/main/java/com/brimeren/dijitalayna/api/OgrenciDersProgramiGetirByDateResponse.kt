/*
 * Converts the LISTE array of a JSON response into DersProgram objects through
 * ApiRequests.getObjectList, forwarding context and errMsg.
 */
package com.brimeren.dijitalayna.api

import android.content.Context

import com.google.gson.JsonObject
import com.brimeren.dijitalayna.models.DersProgram

class OgrenciDersProgramiGetirByDateResponse(
        private val context: Context?,
        private val errMsg: String,
        private val responseListener: (res: Array<DersProgram>?) -> Unit
) : (JsonObject?) -> Unit {
    override fun invoke(res: JsonObject?) {
        val response = ApiRequests.getObjectList(res, "LISTE", Array<DersProgram>::class.java, context, errMsg)
        // -1 is delivered as an empty array; other results are cast, and anything that is not an
        // Array<DersProgram> arrives as null.
        if (response == -1) responseListener.invoke(arrayOf())
        else responseListener.invoke(response as? Array<DersProgram>)
    }
}
