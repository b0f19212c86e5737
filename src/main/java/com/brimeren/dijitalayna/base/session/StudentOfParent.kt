/*
 * Holds one student linked to a parent, with Gson mapping each upper-case JSON key to a field.
 */
package com.brimeren.dijitalayna.base.session

import com.google.gson.annotations.SerializedName

data class StudentOfParent(
    @SerializedName("OGRENCIAD") val ad: String,
    @SerializedName("OGRENCITCNO") val tckimlikno: String,
    @SerializedName("OGRENCISOYAD") val soyad: String,
    @SerializedName("OGRENCI_KID") val kidogrenci: String,
    @SerializedName("OGRENCI_ID") val idogrenci: String,
) {
    /**
     * Joins first name and surname with one space, e.g. "A" and "B" give "A B".
     */
    override fun toString(): String {
        return "$ad $soyad"
    }
}
