/*
 * Holds two Gson-filled strings; toString yields only konuad, leaving id_konu out of any text
 * shown.
 */
package com.brimeren.dijitalayna.models

import com.google.gson.annotations.SerializedName

class Konu(@field:SerializedName("AD") val konuad: String, @field:SerializedName("ID_KONU") val id_konu: String) {
    override fun toString(): String {
        return konuad
    }
}
