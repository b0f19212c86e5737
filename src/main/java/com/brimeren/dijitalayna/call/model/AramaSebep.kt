/*
 * Gson maps keys AD and ID_ARAMASEBEP into a name and a string id.
 */
package com.brimeren.dijitalayna.call.model

import com.google.gson.annotations.SerializedName

data class AramaSebep(
    @SerializedName("AD")
    val ad: String,
    @SerializedName("ID_ARAMASEBEP")
    val idAramaSebep: String
)
