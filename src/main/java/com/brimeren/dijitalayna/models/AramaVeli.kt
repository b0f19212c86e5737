/*
 * Holds one record decoded from JSON by Gson, each @SerializedName key naming the JSON field
 * behind a property; being a data class, it compares by value and offers copy.
 */
package com.brimeren.dijitalayna.models

import com.google.gson.annotations.SerializedName

/**
 * IS_EDITABLE is the only Boolean; the date and time keys stay unparsed Strings.
 */
data class AramaVeli(
    @SerializedName("ID_ARAMA") val idARAMA: String,
    @SerializedName("ARAMADURUM") val aRAMADURUM: String,
    @SerializedName("IS_EDITABLE") val isEditable: Boolean,
    @SerializedName("ARAMASEBEP") val aRAMASEBEP: String,
    @SerializedName("ARANAN_ADSOYAD") val aRANANADSOYAD: String,
    @SerializedName("KIMICIN_ADSOYAD") val kimIcinAdSoyad: String,
    @SerializedName("ARANAN_TELEFON") val aRANANTELEFON: String,
    @SerializedName("ARAYAN_ADSOYAD") val aRAYANADSOYAD: String,
    @SerializedName("ARAYAN_TCKIMLIKNO") val aRAYANTCKIMLIKNO: String,
    @SerializedName("KYE_TARIH") val kYETARIH: String,
    @SerializedName("SAAT") val sAAT: String,
    @SerializedName("TARIH") val tARIH: String
)
