/*
 * Builds one ChatPerson from the AD, SOYAD and TCNO fields of the response's "LISTE" array and
 * reports it, or reports null when the response is null or parsing throws.
 */
package com.brimeren.dijitalayna.api

import com.google.gson.JsonObject
import com.brimeren.dijitalayna.chat.ChatPerson
import com.quavatra.techlib.utils.AppUtils

internal class OgrenciVeliResponse(private val responseListener: (ChatPerson?) -> Unit) : (JsonObject?) -> Unit {
    override fun invoke(response: JsonObject?) {
        if(response != null) {
            try{

                val liste = response.getAsJsonArray("LISTE")
                // With an empty list these stay empty, so a ChatPerson with a blank name and id is
                // still reported instead of null.
                var adi = ""
                var soyad = ""
                var id = ""

                // the last entry of the list is the one that is reported
                for (i in 0 until liste.size()) {
                    adi = (liste[i] as JsonObject).get("AD").asString
                    soyad = (liste[i] as JsonObject).get("SOYAD").asString
                    id = (liste[i] as JsonObject).get("TCNO").asString
                }
                // TCNO fills both the first and the second ChatPerson argument.
                responseListener(ChatPerson(id, id, adi, soyad, null))
            }catch (e:Exception){
                // Logged under the ApiRequests tag before null is reported.
                AppUtils.writeEx("ERA_ApiRequests","ogrenciVeliGetir() onResponse() ex:",e)
                responseListener(null)
            }
        }else
            responseListener(null)
    }

}
