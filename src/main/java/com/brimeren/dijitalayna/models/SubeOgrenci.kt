/*
 * Flat Gson-mapped row that joins a student's user id, student id, TCNO and name with their sube
 * and class, each given as both an id and a name.
 */
package com.brimeren.dijitalayna.models

import com.google.gson.annotations.SerializedName
import com.brimeren.dijitalayna.chat.Telefon

data class SubeOgrenci(
    @SerializedName("ID_KULLANICI") val kullaniciId:Int,
    @SerializedName("ID_OGRENCI") val ogrenciId:Int,
    @SerializedName("TCNO") val ogrenciTcNo:String,
    @SerializedName("AD") val ogrenciAd:String,
    @SerializedName("SOYAD") val ogrenciSoyad:String,
    @SerializedName("ID_SUBE")val subeId:Int,
    @SerializedName("SUBEAD")val subeAd:String,
    @SerializedName("ID_SINIF") val sinifId:Int,
    @SerializedName("SINIFAD") val sinifAd:String,
    @SerializedName("TELEFON") val ogrenciTel:String?,
    @SerializedName("SUBE_TEL") val subeTel:String?,
    @SerializedName("VELI_TELEFONLAR") val veliTels:List<Telefon>?
)
