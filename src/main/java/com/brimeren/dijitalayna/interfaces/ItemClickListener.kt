package com.brimeren.dijitalayna.interfaces

/**
 * Receives the tapped row's model (Bildirim, Mesaj, Sinav, ...) as a plain object.
 */
fun interface ItemClickListener {
    fun OnClick(`object`: Any?)
}
