/*
 * Parses the LISTE array of a JSON response into Student objects for responseListener.
 */
package com.brimeren.dijitalayna.api

import android.content.Context

import com.google.gson.JsonObject
import com.brimeren.dijitalayna.models.Student

class OdevEkleResponse(
        private val context: Context?,
        private val responseListener: (res: Array<Student>?) -> Unit
) : (JsonObject?) -> Unit {
    override fun invoke(res: JsonObject?) {
        // Unlike the other list parsers, no errMsg is taken here. -1 still becomes an empty array,
        // and a result that is not an Array<Student> becomes null.
        val response = ApiRequests.getObjectList(res, "LISTE", Array<Student>::class.java, context, "")
        if (response == -1) responseListener.invoke(arrayOf())
        else responseListener.invoke(response as? Array<Student>)
    }
}
