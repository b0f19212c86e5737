/*
 * Wraps the single string Gson reads from the KAREKOD JSON key.
 */
package com.brimeren.dijitalayna.models

import com.google.gson.annotations.SerializedName

data class Karekod(@SerializedName("KAREKOD") val karekod: String)
