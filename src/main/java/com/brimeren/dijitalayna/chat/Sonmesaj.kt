/*
 * Immutable holder for icerik with its kyeTarih and kyeSaat strings, compared by value as a data
 * class.
 */
package com.brimeren.dijitalayna.chat

data class Sonmesaj(
        val icerik:String,
        val kyeTarih : String,
        val kyeSaat : String
)
