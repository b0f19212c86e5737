/*
 * Gson-mapped pair of ad and id_sinif, where toString returns only ad.
 */
package com.brimeren.dijitalayna.models

import com.google.gson.annotations.SerializedName

class Sinif(@SerializedName("AD")val ad:String,@SerializedName("ID_SINIF")val id_sinif:String) {
    override fun toString(): String {
        return ad
    }
}
