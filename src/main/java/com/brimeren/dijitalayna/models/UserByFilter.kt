/*
 * Gson-mapped record; Serializable, so instances can go through Java serialization whole.
 */
package com.brimeren.dijitalayna.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserByFilter(
    @SerializedName("TCKIMLIKNO")var tcNo: String?=null,
    @SerializedName("AD_SOYAD")var nameSurname: String?=null,
    @SerializedName("ID_KULLANICITIPI")var userTypeId: Int?=null,
    @SerializedName("KULLANICITIPI")var userTypeName: String?=null,
    @SerializedName("TELEFON")var phone: String?=null,
    var subePhone: String?=null
):Serializable{
    override fun toString(): String {
        // A null name gives the text "null", not an empty string.
        return nameSurname.toString()
    }
}
