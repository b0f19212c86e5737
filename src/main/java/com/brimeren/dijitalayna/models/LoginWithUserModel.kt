/*
 * Gson fills five read-only strings; toString joins two of them.
 */
package com.brimeren.dijitalayna.models

import com.google.gson.annotations.SerializedName

data class LoginWithUserModel(@SerializedName("AD") val ad:String, @SerializedName("SOYAD") val soyad:String, @SerializedName("ID_KULLANICI") val idKullanici:String, @SerializedName("TCNO") val tcNo:String, @SerializedName("DETAY") val detay:String) {
    /**
     * With ad "A" and soyad "B" this returns "A B".
     */
    override fun toString(): String {
        return "$ad $soyad"
    }
}
