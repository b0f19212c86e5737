/*
 * Exam record read by Gson: an integer idSinavBilgi plus ad, sinavtur, sinifduzey, sinavtarihi,
 * kisaad, onyuz and arkayuz, all declared as non-null strings even though sinavtur holds an id.
 */
package com.brimeren.dijitalayna.models

import com.google.gson.annotations.SerializedName

class Sinav(@SerializedName("ID_SINAVBILGI") val idSinavBilgi:Int,
            @SerializedName("AD") val ad: String,
            @SerializedName("ID_SINAVTUR")val sinavtur: String,
            @SerializedName("SINIFDUZEY")val sinifduzey: String,
            @SerializedName("SINAV_TARIH")val sinavtarihi: String,
            @SerializedName("KISAAAD")val kisaad: String,
            @SerializedName("ONYUZ")val onyuz: String,
            @SerializedName("ARKAYUZ")val arkayuz: String
            )
