/*
 * Holds one record decoded from JSON by Gson; every property is read-only except okundu, the only
 * var, which can be changed in place after decoding.
 */
package com.brimeren.dijitalayna.models

import com.google.gson.annotations.SerializedName

/**
 * Property names differ from keys here: kye_idkullanici reads KYE_KULLANICI and kye_kullanici
 * reads KAYIT_EKLEYEN, so match by key when renaming.
 */
class Bildirim(

    @SerializedName("ID_BILDIRIM")
    val idbildirim: Int,

    @SerializedName("KONU")
    val konu: String,

    @SerializedName("ACIKLAMA")
    val aciklama: String,

    @SerializedName("BASTARIH")
    val bastarih: String,

    @SerializedName("BITTARIH")
    val bittarih: String,

    @SerializedName("RESIM")
    val resim: String,

    @SerializedName("RESIMAD")
    val resimad: String,

    @SerializedName("DOSYA")
    val dosya: String,

    @SerializedName("KYE_KULLANICI")
    val kye_idkullanici: String,

    @SerializedName("KAYIT_TARIH")
    val kayit_tarih: String,

    @SerializedName("KAYIT_EKLEYEN")
    val kye_kullanici: String,

    @SerializedName("ACIKLAMA_KISA")
    val kisaaciklama: String,

    @SerializedName("OKUNDU")
    var okundu: Boolean

)
