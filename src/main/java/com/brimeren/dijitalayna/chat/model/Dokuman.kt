/*
 * Gson-mapped document record: GUID and ID_BILGINOT strings plus a mutable media-type integer.
 */
package com.brimeren.dijitalayna.chat.model

import com.google.gson.annotations.SerializedName

class Dokuman(
    @SerializedName("GUID")
    val guid: String,

    @SerializedName("ID_BILGINOT")
    val id_bilginot: String,

    var idMedyaTur: Int
)
