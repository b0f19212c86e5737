/*
 * Checks whether a menu code is in a fixed list of allowed codes, and logs every check.
 */
package com.brimeren.dijitalayna.base.session

import com.brimeren.dijitalayna.utils.ApplicationUtils

class MenuCodes {
    companion object {
        private val menuArray =
                arrayOf(
                        "099001",
                        "099002",
                        "099003",
                        "099006",
                        "099007",
                        "099008",
                        "099009",
                        "099010",
                        "099011",
                        "099012",
                        "099013",
                        "999997",
                        "999998",
                        "999999"
                )

        /**
         * Matches by exact string equality, so a code with extra spaces or a different length
         * returns false. Each call writes the code and the result to the log.
         */
        fun isUserMenu(code: String): Boolean {
            val isCorrect = menuArray.contains(code)
            ApplicationUtils.writeLog(
                    "DA_MenuCodes",
                    "isUserMenu code: $code, isCorrect: $isCorrect"
            )
            return menuArray.contains(code)
        }
    }
}
