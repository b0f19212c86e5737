/*
 * Minimal Gson-mapped student with an id and ad, both held as strings.
 */
package com.brimeren.dijitalayna.models

import com.google.gson.annotations.SerializedName

class Student(@SerializedName("ID_OGRENCI")val id:String, @SerializedName("OGRENCIAD")val ad: String
)
