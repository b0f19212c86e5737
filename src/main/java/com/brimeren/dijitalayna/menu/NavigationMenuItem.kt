/*
 * Pairs a menu code with its display name and maps the code to a drawer icon resource id. Several
 * codes share one icon, and any unlisted code falls back to the sinavsonuclar icon.
 */
package com.brimeren.dijitalayna.menu

import android.content.Context
import com.brimeren.dijitalayna.R

open class NavigationMenuItem(

    var menuCode: String ,
    var menuName: String
) {
    // Maps a menu code to its drawer icon
    fun GetIcon(context: Context):Int{
       return when(menuCode){
           "099002", "099009" -> R.drawable.odev
           "099001", "099008", "099012" -> R.drawable.sinavsonuclar
           "099007" -> R.drawable.devamsizlik
           "099003" -> R.drawable.takvimicon02
           "099005" -> R.drawable.duyurular
           "099006", "099010", "099011", "099013" -> R.drawable.ogretmenlericon

            else -> {
                // For example, code "099004" is not listed above, so it gets this icon.
                R.drawable.sinavsonuclar

            }
        }
    }

}
