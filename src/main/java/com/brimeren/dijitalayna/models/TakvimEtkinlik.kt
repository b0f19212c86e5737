/*
 * Holds one record decoded by Gson, each upper-case JSON key mapped to a property by its
 * SerializedName annotation.
 */
package com.brimeren.dijitalayna.models

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a missing key leaves null; dates and readOnly stay raw, unparsed
 * strings.
 */
data class TakvimEtkinlik(
    @SerializedName("ID_ETKINLIK")
    var id: Int?,
    @SerializedName("ID_ETKINLIKDETAY")
    var id_detay: Int?,
    @SerializedName("ETKINLIK_AD")
    var ad: String?,
    @SerializedName("ETKINLIK_ACIKLAMA")
    var aciklama: String?,
    @SerializedName("BASTARIH")
    var basTarih: String?,
    @SerializedName("BITTARIH")
    var bitTarih: String?,
    @SerializedName("UZUNLUK")
    var uzunluk: Int?,
    @SerializedName("RENK")
    var renk: String?,
    @SerializedName("READONLY")
    var readOnly: String?
)
