/*
 * Gson fills ten read-only properties, an Int ID_ODEV and nine strings, including both dates as
 * unparsed text.
 */
package com.brimeren.dijitalayna.models

import com.google.gson.annotations.SerializedName

class Odev(
        @field:SerializedName("ID_ODEV") val id: Int, @field:SerializedName("ADSOYAD") val adsoyad: String, @field:SerializedName("DERSAD") val dersad: String,
        @field:SerializedName("VERILIS_TARIH") val verilistarih: String, @field:SerializedName("TESLIM_TARIH") val teslimtarih: String, @field:SerializedName("NOTLAR") val notlar: String,
        @field:SerializedName("DURUM") val durum: String, @field:SerializedName("ACIKLAMA") val aciklama: String, @field:SerializedName("DOSYA") val dosya: String, @field:SerializedName("BASLIK") val baslik: String) {
    /**
     * Joins two fields with " / ", so dersad "X" and adsoyad "Y" give "X / Y"; the id and dates
     * are left out.
     */
    override fun toString(): String {
        return "$dersad / $adsoyad"
    }
}
