/*
 * Pairs a display name with an Int id; toString shows only the name.
 */
package com.brimeren.dijitalayna.models

data class NameModel(val name:String,val id:Int){
    override fun toString(): String {
        return name
    }
}
