/*
 * Reads the first BilgiNot entry of a JSON response into a Not holding its ID_MESAJ and MESAJAD
 * and reports it. A null response, an empty array or a parse error gives null.
 */
package com.brimeren.dijitalayna.api

import com.google.gson.JsonObject
import com.brimeren.dijitalayna.chat.Not
import com.quavatra.techlib.utils.AppUtils

class MesajEkleResponse(
    private val responseListener: (res: Not?) -> Unit
) : (JsonObject?) -> Unit {
    override fun invoke(res: JsonObject?) {
        if (res != null) {
            try {
                val bilgiList = res.getAsJsonArray("BilgiNot")
                // Only index 0 is read and further entries are ignored; an empty array gives null
                // without throwing.
                val bilgiNot = if (bilgiList.size() > 0) {
                    val id = (bilgiList[0] as JsonObject)["ID_MESAJ"].asString
                    val mesajAd = (bilgiList[0] as JsonObject)["MESAJAD"].asString
                    Not(id, mesajAd)
                } else null
                responseListener.invoke(bilgiNot)
            } catch (ex: Exception) {
                // A missing key or a non-object element lands here; the error is logged before the
                // listener gets null.
                AppUtils.writeEx("ERA_ApiRequests", "sendBilgiNot() onResponse() ex:", ex)
                responseListener.invoke(null)
            }
        } else {
            responseListener.invoke(null)
        }
    }
}
