/*
 * Turns a JSON response into an array of AramaDurum read from the "AramaDurum" key via
 * ApiRequests.getObjectList and hands it to the listener.
 */
package com.brimeren.dijitalayna.api

import android.content.Context

import com.google.gson.JsonObject
import com.brimeren.dijitalayna.call.model.AramaDurum

internal class AramaDurumListeResponse(
    private val context: Context?,
    private val errMsg: String,
    private val responseListener: (Array<AramaDurum>?) -> Unit
) : ((JsonObject?) -> Unit) {

    override fun invoke(response: JsonObject?) {
        // A -1 result gives an empty array; any other result that is not an Array<AramaDurum>
        // reaches the listener as null.
        when (val aramaDurumlar = ApiRequests.getObjectList(
            response,
            "AramaDurum",
            Array<AramaDurum>::class.java,
            context,
            errMsg
        )) {
            (-1) -> responseListener.invoke(emptyArray())
            else -> responseListener.invoke(aramaDurumlar as? Array<AramaDurum>)
        }

    }

}
