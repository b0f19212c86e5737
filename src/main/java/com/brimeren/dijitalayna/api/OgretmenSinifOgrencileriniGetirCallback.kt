/*
 * Turns the LISTE field of a JSON response into a Student array and passes it to responseListener.
 */
package com.brimeren.dijitalayna.api

import android.content.Context
import com.google.gson.JsonObject
import com.brimeren.dijitalayna.models.Student

class OgretmenSinifOgrencileriniGetirCallback(private val context: Context?, private val errMsg: String, private val responseListener: (Array<Student>?) -> Unit) : (JsonObject?) -> Unit {
    override fun invoke(json: JsonObject?) {
        val arrayResponse = ApiRequests.getObjectList(json, "LISTE", Array<Student>::class.java, context, errMsg)
        // A -1 result gives an empty array. Any other result is cast with as?, so the listener can
        // receive null.
        if (arrayResponse == -1)
            responseListener.invoke(arrayOf())
        else
            responseListener.invoke(arrayResponse as? Array<Student>)
    }
}
