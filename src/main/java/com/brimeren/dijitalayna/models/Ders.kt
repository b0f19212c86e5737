/*
 * Record decoded by Gson whose toString returns only ad, so printing it shows just that name.
 */
package com.brimeren.dijitalayna.models

import com.google.gson.annotations.SerializedName

class Ders(

    @SerializedName("AD")
    val ad: String,

    @SerializedName("ID_DERS")
    val id_ders: Int
) {

    override fun toString(): String {
        return ad
    }
}
