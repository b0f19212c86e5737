/*
 * Record decoded by Gson from ID_BANNER and MOBIL_RESIM; uri just returns mobilResim unchanged.
 */
package com.brimeren.dijitalayna.models

import com.google.gson.annotations.SerializedName

class Banner(
    @SerializedName("ID_BANNER") val id: String,
    @SerializedName("MOBIL_RESIM") val mobilResim: String
) {
    val uri: String
        get() = mobilResim

    companion object
}
