package com.brimeren.dijitalayna.models

import com.google.gson.annotations.SerializedName

/**
 * One unread count from OkunmayanSayisi; toString() gives the number's digits.
 */
data class BildirimSayisiResponseModel(@SerializedName("SAYI") val SAYI: Int) {
    override fun toString(): String {
        return SAYI.toString()
    }
}
