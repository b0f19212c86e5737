/*
 * Builds MesajDetay entries from the MesajDetay array of a JSON response and passes the list to
 * responseListener. For each entry it reads ID_MESAJ, converts the KIM, KIME and KIMICIN arrays
 * into ChatPerson lists with the same field mapping, and reduces the MESAJ array to a single
 * ChatMessage. Any parsing failure discards the whole list. The listener then gets an empty
 * ArrayList, just as it does for a null response, so a caller cannot tell an error from an empty
 * result.
 */
package com.brimeren.dijitalayna.api

import com.google.gson.JsonObject
import com.brimeren.dijitalayna.chat.ChatMessage
import com.brimeren.dijitalayna.chat.ChatPerson
import com.brimeren.dijitalayna.chat.MesajDetay
import com.quavatra.techlib.utils.AppUtils

class MesajDetayResponse(
    private val responseListener: (res: ArrayList<MesajDetay>) -> Unit
) : (JsonObject?) -> Unit {
    override fun invoke(res: JsonObject?) {
        if (res != null) {
            val temp = ArrayList<MesajDetay>()
            // A missing key or a wrong element type throws inside this block, for example
            // .asString on an absent field. The catch then replaces everything parsed so far with
            // an empty list.
            try {
                val mesajList = res.getAsJsonArray("MesajDetay")
                for (i in 0 until mesajList.size()) {

                    // ID_MESAJ becomes the last MesajDetay constructor argument, not the first.
                    val id = (mesajList[i] as JsonObject)["ID_MESAJ"].asString

                    val kimler = (mesajList[i] as JsonObject).getAsJsonArray("KIM")
                    val kim = arrayListOf<ChatPerson>()
                    for (j in 0 until kimler.size()) {
                        val kimId = (kimler[j] as JsonObject)["TCNO"].asString
                        val kimAd = (kimler[j] as JsonObject)["AD"].asString
                        val kimSoyad = (kimler[j] as JsonObject)["SOYAD"].asString
                        // TCNO fills both of the first two ChatPerson arguments, and the last
                        // argument is always "-1"; KIME and KIMICIN below use the same mapping.
                        kim.add(ChatPerson(kimId, kimId, kimAd, kimSoyad, "-1"))
                    }

                    val kimeler = (mesajList[i] as JsonObject).getAsJsonArray("KIME")
                    val kime = arrayListOf<ChatPerson>()
                    for (j in 0 until kimeler.size()) {
                        val kimId = (kimeler[j] as JsonObject)["TCNO"].asString
                        val kimAd = (kimeler[j] as JsonObject)["AD"].asString
                        val kimSoyad = (kimeler[j] as JsonObject)["SOYAD"].asString
                        kime.add(ChatPerson(kimId, kimId, kimAd, kimSoyad, "-1"))
                    }

                    val kimlericin = (mesajList[i] as JsonObject).getAsJsonArray("KIMICIN")
                    val kimiicin = arrayListOf<ChatPerson>()
                    for (j in 0 until kimlericin.size()) {
                        val kimIcinId = (kimlericin[j] as JsonObject)["TCNO"].asString
                        val kimIcinAd = (kimlericin[j] as JsonObject)["AD"].asString
                        val kimIcinSoyad = (kimlericin[j] as JsonObject)["SOYAD"].asString
                        kimiicin.add(ChatPerson(kimIcinId, kimIcinId, kimIcinAd, kimIcinSoyad, "-1"))
                    }

                    val mesajlar = (mesajList[i] as JsonObject).getAsJsonArray("MESAJ")
                    // This placeholder survives only when MESAJ is empty. Otherwise each pass
                    // overwrites it, so only the last element is kept; three messages yield the
                    // third one.
                    var chatMessage = ChatMessage("", "", "", false, -1, "")
                    for (j in 0 until mesajlar.size()) {
                        var guid = ""
                        val mesaj = (mesajlar[j] as JsonObject)["MESAJ"].asString
                        val mesajTarih = (mesajlar[j] as JsonObject)["KYE_TARIH"].asString
                        val mesajSaat = (mesajlar[j] as JsonObject)["KYE_SAAT"].asString
                        val okundu = (mesajlar[j] as JsonObject)["OKUNDU"].asBoolean
                        val mesajTur = (mesajlar[j] as JsonObject)["ID_MEDYATUR"].asInt
                        // GUID is read only for ID_MEDYATUR 2, 3 or 4; other messages keep "".
                        if (mesajTur == 2 || mesajTur == 3 || mesajTur == 4) {
                            guid = (mesajlar[j] as JsonObject)["GUID"].asString
                        }
                        chatMessage = ChatMessage(mesaj, mesajTarih, mesajSaat, okundu, mesajTur, guid)
                    }

                    // The first argument is the id of the first KIM person. An empty KIM array
                    // makes first() throw, and the catch turns that into an empty result for the
                    // whole response.
                    temp.add(MesajDetay(kim.first().id, kim, kime, kimiicin, chatMessage, id))
                }
                responseListener.invoke(temp)
            } catch (ex: Exception) {
                AppUtils.writeEx("ERA_ApiRequests", "getMesajlar() onResponse() ex:", ex)
                responseListener.invoke(ArrayList())
            }
        } else {
            responseListener.invoke(ArrayList())
        }
    }
}
