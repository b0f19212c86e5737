/*
 * Pairs an Ogrenci with two integer type codes; id, date and idSinif start null.
 */
package com.brimeren.dijitalayna.models

class Yoklama(
    var ogrenci: Ogrenci,
    var yoklamaTur: Int,
    var etutTipId: Int
){
    private var date : String? = null
    var id : String? = null
    private var idSinif : String? = null

    /**
     * Code values that yoklamaTur can be compared against.
     */
    companion object{
        const val GELDI = 0
        const val GELMEDI = 1
        const val IZIN = 2
        const val GEC = 3
    }

}
