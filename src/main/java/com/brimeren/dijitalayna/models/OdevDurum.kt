/*
 * Holds one record read by Gson that ties a student, a homework and a class to a status id and a
 * note. Only the status id and note can be changed after parsing, and the companion object defines
 * five status codes, 0 to 4.
 */
package com.brimeren.dijitalayna.models

import com.google.gson.annotations.SerializedName

data class OdevDurum(@SerializedName("ADSOYAD") val adSoyad: String,
                     @SerializedName("ID_OGRENCI") val idOgrenci: Int,
                     @SerializedName("ID_ODEV") val idOdev: Int,
                     @SerializedName("ID_SINIF") val idSinif: Int,
                     @SerializedName("ID_ODEVDURUM") var idOdevDurum: Int,
                     @SerializedName("ACIKLAMA") var aciklama:String
) {
    companion object {
        const val TAM = 0
        const val EKSIK = 1
        const val YAPMADI = 2
        const val GEC = 3
        const val DIGER = 4
    }
}
