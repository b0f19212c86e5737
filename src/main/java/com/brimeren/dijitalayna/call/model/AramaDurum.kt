/*
 * Gson fills a name and numeric id from keys AD and ID_ARAMADURUM; toString yields only the name.
 */
package com.brimeren.dijitalayna.call.model

import com.google.gson.annotations.SerializedName

data class AramaDurum(
    @SerializedName("AD")
    val ad: String,
    @SerializedName("ID_ARAMADURUM")
    val idaramadurum: Int
){
    override fun toString(): String {
        return ad
    }
}
