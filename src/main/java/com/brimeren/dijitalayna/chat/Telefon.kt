/*
 * Holds three strings, TELEFON, SAHIBI_ADSOYAD and SAHIBI_YAKINLIK, and can be passed as a
 * Parcelable or serialized. writeToParcel writes them in that order and CREATOR reads them back in
 * the same order, so both must change together.
 */
package com.brimeren.dijitalayna.chat

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class Telefon(var TELEFON: String?,
                   var SAHIBI_ADSOYAD: String,
                   var SAHIBI_YAKINLIK: String):Parcelable,Serializable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {

            writeString(TELEFON)
            writeString(SAHIBI_ADSOYAD)
            writeString(SAHIBI_YAKINLIK)}
    }


    companion object CREATOR : Parcelable.Creator<Telefon> {
        override fun createFromParcel(parcel: Parcel): Telefon {
            // Only TELEFON may come back null. A null in either of the other two slots throws at
            // the !! operator.
            return Telefon(parcel.readString(), parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Telefon?> {
            return arrayOfNulls(size)
        }


}
}
