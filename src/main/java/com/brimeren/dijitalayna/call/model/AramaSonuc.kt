/*
 * Gson fills a name and integer id from keys AD and ID_ARAMASONUC.
 */
package com.brimeren.dijitalayna.call.model

import com.google.gson.annotations.SerializedName

data class AramaSonuc(
    @SerializedName("AD")
    val ad: String,
    @SerializedName("ID_ARAMASONUC")
    val idAramaSonuc: Int
){
    /**
     * Joins name and id with no separator, so name "X" and id 3 give "X3".
     */
    override fun toString(): String {
        return ad + idAramaSonuc
    }
}
