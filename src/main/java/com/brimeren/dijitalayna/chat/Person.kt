/*
 * Stores ad and soyad, both empty by default. toString joins them with one space.
 */
package com.brimeren.dijitalayna.chat

class Person(var ad: String = "", var soyad: String = "") {


    override fun toString(): String {
        return "$ad $soyad"
    }
}
