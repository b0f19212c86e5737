/*
 * Gson fills each property from the JSON field of the same name. ID_UYGULAMA is numeric, and the
 * others are strings.
 */
package com.quavatra.techlib.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class UpdateAppResponseModel(
    @SerializedName("ID_UYGULAMA")
    val ID_UYGULAMA: Int,
    @SerializedName("AD")
    val AD: String,
    @SerializedName("GOOGLE")
    val GOOGLE: String,
    @SerializedName("HUAWEI")
    val HUAWEI: String,
    @SerializedName("APPLE")
    val APPLE: String
)
