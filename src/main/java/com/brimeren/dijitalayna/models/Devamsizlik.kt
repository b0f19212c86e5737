/*
 * Gson fills three Ints and a TARIH string; all are var, and data class equality covers all four.
 */
package com.brimeren.dijitalayna.models

import com.google.gson.annotations.SerializedName

data class Devamsizlik(
    @SerializedName("ID_YOKLAMA")
    var id: Int,
    @SerializedName("TARIH")
    var tarih: String,
    @SerializedName("SIRA")
    var sira: Int,
    @SerializedName("TUR")
    var tur: Int
)
