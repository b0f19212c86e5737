/*
 * Gson-mapped pair of idSube and ad, where toString returns only ad.
 */
package com.brimeren.dijitalayna.models

import com.google.gson.annotations.SerializedName

class Sube(@SerializedName("ID_SUBE")val idSube:String,@SerializedName("AD")val ad:String) {
    override fun toString(): String {
        return ad
    }
}
