/*
 * Immutable Serializable record whose private properties carry the upper-case key names
 * themselves, so a reflective mapper can fill them without annotations.
 */
package com.brimeren.dijitalayna.models

import java.io.Serializable

data class YemekHak (
    private val TCNO: String,
    private val ADSOYAD: String,
    private val OGUN_TUR: String,
    private val TUKETICI_TUR: String,
    private val TARIH: String,
    private val KULLANIM_SONUC: String,
    private val ACIKLAMA: String
) : Serializable {
    /**
     * These getters are the only outside access to the private properties, and each returns its
     * stored value unchanged; the data-class equals, hashCode and toString still use all seven.
     */
    fun getACIKLAMA(): String {
        return ACIKLAMA
    }
    fun getADSOYAD(): String {
        return ADSOYAD
    }
    fun getKULLANIM_SONUC(): String {
        return KULLANIM_SONUC
    }
    fun getOGUN_TUR(): String {
        return OGUN_TUR
    }
    fun getTARIH(): String {
        return TARIH
    }
    fun getTCNO(): String {
        return TCNO
    }
    fun getTUKETICI_TUR(): String {
        return TUKETICI_TUR
    }
}
