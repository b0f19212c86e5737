/*
 * Gson fills seventeen properties from one JSON object: two Ints, one Boolean and fourteen
 * strings, with KYE_TARIH and KYE_SAAT kept as separate, unparsed strings.
 */
package com.brimeren.dijitalayna.models

import com.google.gson.annotations.SerializedName

/**
 * Only okundu is var, so it is the one field code can change after parsing; as a plain class
 * rather than a data class, Mesaj compares by identity, and resimURL is held as an unchecked
 * String.
 */
class Mesaj(
        @field:SerializedName("ID_MESAJ") val idmesaj: Int,
        @field:SerializedName("GONDEREN_TC") val tcgonderenk: String,
        @field:SerializedName("GONDEREN_IDK") val idgonderenk: Int,
        @field:SerializedName("GONDERENAD") val gonderenad: String,
        @field:SerializedName("GONDERENSOYAD") val gonderensoyad: String,
        @field:SerializedName("KYE_TARIH") val tarih: String,
        @field:SerializedName("KYE_SAAT") val saat: String,
        @field:SerializedName("MESAJ") val mesaj: String,
        @field:SerializedName("BASLIK") val baslik: String,
        @field:SerializedName("RESIM") val resimURL: String, @field:SerializedName("OKUNDU") var okundu: Boolean,
        @field:SerializedName("KIME_TC") val tckime: String,
        @field:SerializedName("KIME_AD") val kimead: String,
        @field:SerializedName("KIME_SOYAD") val kimesoyad: String,
        @field:SerializedName("KIMICIN_TC") val tckimicin: String,
        @field:SerializedName("KIMICIN_AD") val kimicinad: String,
        @field:SerializedName("KIMICIN_SOYAD") val kimicinsoyad: String)
