/*
 * Holds one record decoded from JSON by Gson; tarih is the only var, and two methods build display
 * text from the fields.
 */
package com.brimeren.dijitalayna.models

import com.google.gson.annotations.SerializedName

class DersProgram(

    @SerializedName("GUN")
    val gun: String,

    @SerializedName("DERSSAAT")
    val dersSaat: String,

    @SerializedName("SINIFAD")
    val sinifAd: String,

    @SerializedName("ID_SINIF")
    val idSinif: String,

    @SerializedName("DERS")
    val ders: String,

    @SerializedName("OGRETMEN")
    val ogretmenadi: String,

    @SerializedName("OGRETMEN_IDK")
    val idogretmen: Int,

    @SerializedName("ZOOM_LINK")
    val zoomlink: String,

    @SerializedName("KONULAR")
    val konular: String,

    @SerializedName("TARIH")
    var tarih: String,

    @SerializedName("DURUM_ID")
    val durumId: Int,

    @SerializedName("DURUM")
    val durum: String
) {

    /**
     * Gives "" when ogretmenadi is exactly "-"; otherwise drops every parenthesis, so "A (B)"
     * becomes "A B".
     */
    fun getOgretmenName() : String {
        return if (ogretmenadi != "-")
            ogretmenadi.replace("(", "").replace(")", "")
        else
            ""
    }

    /**
     * Joins ders and sinifAd with " - ", e.g. "X" and "Y" give "X - Y".
     */
    override fun toString(): String {
        return "$ders - $sinifAd"
    }
}
