/*
 * Wraps one phone string from JSON key TELEFON; toString returns it unchanged.
 */
package com.brimeren.dijitalayna.call.model

import com.google.gson.annotations.SerializedName

data class KullaniciTelefon(
    @SerializedName("TELEFON")
    val telefon: String
){
    override fun toString(): String {
        return telefon
    }
}
