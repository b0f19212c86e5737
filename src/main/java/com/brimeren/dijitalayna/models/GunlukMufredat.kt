/*
 * Gson fills four read-only strings from upper-case JSON keys; @field: puts each name on the
 * backing field Gson reads.
 */
package com.brimeren.dijitalayna.models

import com.google.gson.annotations.SerializedName

class GunlukMufredat(@field:SerializedName("DERSAD") val dersAd: String, @field:SerializedName("UNITE") val uniteAd: String, @field:SerializedName("KONU") val konuAd: String, @field:SerializedName("KAZANIM_KISA_AD") val kazanimAd: String)
