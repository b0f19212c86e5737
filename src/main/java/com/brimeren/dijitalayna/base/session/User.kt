/*
 * Gson-mapped data class whose properties are filled from JSON keys given by each SerializedName.
 * Only yetkiler is nullable. menuItems carries no annotation, so Gson reads it under its own
 * property name, and as a var it can be reassigned after parsing.
 */
package com.brimeren.dijitalayna.base.session

import com.google.gson.annotations.SerializedName
import com.brimeren.dijitalayna.menu.NavigationMenuItem

data class User(
    @SerializedName("AD") val ad: String,
    @SerializedName("SOYAD") val soyad: String,
    @SerializedName("TCNO") val tcKimlikNo: String,
    @SerializedName("OTURUM") val oturum: String,
    @SerializedName("FOTOGRAF") val fotograf: String,
    @SerializedName("Yetkiler") val yetkiler: ArrayList<UserType>?,
    @SerializedName("VelininOgrencileri") val veliogrenci: List<StudentOfParent>,
    @SerializedName("CINSIYET") val cinsiyet: String,
    @SerializedName("EMAIL") val email: String,
    @SerializedName("ID_KULLANICI") val kid: String,
    @SerializedName("ID_OGRENCI") val idogrenci: String,
    @SerializedName("ID_VELI") val idveli: String,
    @SerializedName("ID_SUBE") val idsube: String,
    var menuItems: List<NavigationMenuItem>
) {

    /**
     * Joins ad and soyad with one space, so ad "A" and soyad "B" give "A B".
     */
    override fun toString(): String {
        return "$ad $soyad"
    }
}
