/*
 * Gson fills a Long ID_MENU and two strings; data class equality uses all three.
 */
package com.brimeren.dijitalayna.models

import com.google.gson.annotations.SerializedName

data class Menu(@SerializedName("ID_MENU") val idMenu: Long,
                @SerializedName("AD") val ad: String,
                @SerializedName("KOD") val kod: String)
