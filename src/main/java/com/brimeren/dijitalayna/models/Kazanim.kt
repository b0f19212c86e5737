/*
 * Gson fills three read-only strings from the JSON keys named in the annotations.
 */
package com.brimeren.dijitalayna.models

import com.google.gson.annotations.SerializedName

class Kazanim(@field:SerializedName("AD") val kazanimad: String, @field:SerializedName("ID_KAZANIM") val id_kazanim: String, @field:SerializedName("DERSSAAT") val ders_saat: String)
