/*
 * Turns a JSON response into a KullaniciTelefon array, read from a field named KullaniciTelefon
 * rather than LISTE, and passes it to responseListener.
 */
package com.brimeren.dijitalayna.api

import android.content.Context
import com.google.gson.JsonObject
import com.brimeren.dijitalayna.call.model.KullaniciTelefon

class PersonelTelefonListeleCallback(private val context: Context?, private val errMsg: String, private val responseListener: (Array<KullaniciTelefon>?) -> Unit) : (JsonObject?) -> Unit {
    override fun invoke(json: JsonObject?) {
        val arrayResponse = ApiRequests.getObjectList(json, "KullaniciTelefon", Array<KullaniciTelefon>::class.java, context, errMsg)
        // A -1 result gives an empty array. A result of another type is cast to null by as?.
        if (arrayResponse == -1)
            responseListener.invoke(arrayOf())
        else
            responseListener.invoke(arrayResponse as? Array<KullaniciTelefon>)
    }
}
