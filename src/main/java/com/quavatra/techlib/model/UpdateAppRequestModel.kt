/*
 * Turns the key and numeric ID into a Gson JsonObject with two string fields, so ID 7 becomes "7".
 */
package com.quavatra.techlib.model

import androidx.annotation.Keep

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser

@Keep
data class UpdateAppRequestModel(val ANAHTAR: String, val ID: Int) {
    fun toParamsJson(): JsonObject {
        return (JsonParser().parse(Gson().toJson(hashMapOf<String, String>("ANAHTAR" to ANAHTAR, "ID" to ID.toString()))) as JsonObject)
    }
}
