/*
 * Gson-mapped record whose toString returns only the AD value, so anything printing it shows that
 * name.
 */
package com.brimeren.dijitalayna.models

import com.google.gson.annotations.SerializedName

class Unite(
@SerializedName("AD")
val unitead: String,

@SerializedName("ID_UNITE")
val ID_UNITE: String
){
    override fun toString(): String {
        return unitead
    }
}
