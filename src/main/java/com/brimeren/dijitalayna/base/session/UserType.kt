/*
 * Gson-mapped group record holding an id, a name and a menu list, plus a companion of integer
 * group codes with two predicates over them. contains gives an answer that depends on
 * BaseApplication.isDigitalAyna(). containsAdminLogin checks against a fixed set that ignores that
 * flag.
 */
package com.brimeren.dijitalayna.base.session

import com.google.gson.annotations.SerializedName
import com.brimeren.dijitalayna.base.BaseApplication
import com.brimeren.dijitalayna.models.Menu

data class UserType(
    @SerializedName("ID_YETKIGRUP") var idYetkigrup: Int,
    @SerializedName("YETKIAD") var yetkiad: String,
    @SerializedName("MENU") var menu: List<Menu>
) {

    /**
     * Returns yetkiad alone, with no id.
     */
    override fun toString(): String {
        return yetkiad
    }


    companion object {

        /**
         * NONE, -1, is accepted by neither predicate below.
         */
        val NONE = -1
        val PERSONEL = 3
        val VELI = 4
        val OGRENCI = 5
        val OGRETMEN = 14
        val REHBEROGRETMEN = 15
        val EGITIMDANISMANI = 18
        val SUBEYETKILISI = 19
        val SUBEMUDURU = 20
        val ZUMREBASKANI = 21
        val KURUMYETKILISI = 22
        val GENELYONETICI = 23
        val SINAVSORUMLUSU = 24
        val MINDOGRETMEN = 45
        val MUDURYARDIMCISI = 46
        val EDITOR = 47
        val DIZGI = 48
        val YEMEKCI = 49

        /**
         * Both branches accept GENELYONETICI, VELI, OGRENCI and OGRETMEN. Only the false branch
         * also accepts YEMEKCI. For example, contains(49) is true only when isDigitalAyna() is
         * false, while contains(4) is true either way.
         */
        fun contains(type: Int): Boolean {
            return if (BaseApplication.isDigitalAyna())
                type == GENELYONETICI
                        || type == VELI
                        || type == OGRENCI
                        || type == OGRETMEN
            else
                type == GENELYONETICI
                        || type == VELI
                        || type == OGRENCI
                        || type == OGRETMEN
                        || type == YEMEKCI
        }

        /**
         * Fourteen codes return true. VELI, OGRENCI, YEMEKCI and NONE do not, so
         * containsAdminLogin(4) is false while containsAdminLogin(14) is true.
         */
        fun containsAdminLogin(type: Int): Boolean {
            return when (type) {
                PERSONEL, OGRETMEN, REHBEROGRETMEN, EGITIMDANISMANI, SUBEYETKILISI, SUBEMUDURU, ZUMREBASKANI, KURUMYETKILISI, GENELYONETICI, SINAVSORUMLUSU, MINDOGRETMEN, MUDURYARDIMCISI, EDITOR, DIZGI -> true
                else -> false
            }
        }
    }
}
