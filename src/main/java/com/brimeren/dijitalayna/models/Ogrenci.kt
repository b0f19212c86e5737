/*
 * Student record read by Gson, plus two nullable, unannotated fields, fullName and idEtutEtkinlik,
 * that default to null.
 */
package com.brimeren.dijitalayna.models

import com.google.gson.annotations.SerializedName

class Ogrenci(@SerializedName("TCNO") val tcno: String,
              @SerializedName("AD") val ad: String?,
              @SerializedName("SOYAD") val soyad: String?,
              @SerializedName("ID_KULLANICI") val idKullanici: String,
              @SerializedName("ID_SATISLAR") val idSatislar: String,
              var fullName: String?=null,
              var idEtutEtkinlik: Int? = null,
              @SerializedName("ID_DERS") val idDers: String? = null) {

    override fun toString(): String {
        // With no ad, this returns fullName, or an empty string if that is also null. Otherwise it
        // returns "ad / soyad", where a null soyad prints as "null".
        if (ad == null) return if (fullName == null) "" else fullName!!
        return "$ad / $soyad"
    }

}
