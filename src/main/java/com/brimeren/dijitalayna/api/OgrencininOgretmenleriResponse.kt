/*
 * Flattens a nested response into chat rows. Each class entry in "Liste" carries a
 * "KULLANICILISTE" array, and every user entry in it becomes one MesajListe tagged with that
 * class's Sinif. A row holds one recipient, one subject person, the unread count, the lesson name
 * and the latest message. The listener always gets a list. It is empty on a null response or on
 * any parse exception, so one bad entry drops every row already read.
 */
package com.brimeren.dijitalayna.api

import com.google.gson.JsonObject
import com.brimeren.dijitalayna.chat.ChatPerson
import com.brimeren.dijitalayna.chat.MesajListe
import com.brimeren.dijitalayna.chat.Sonmesaj
import com.brimeren.dijitalayna.chat.Telefon
import com.brimeren.dijitalayna.models.Sinif
import com.quavatra.techlib.utils.AppUtils

internal class OgrencininOgretmenleriResponse(private val responseListener: (ArrayList<MesajListe>) -> Unit) : (JsonObject?) -> Unit {
    override fun invoke(response: JsonObject?) {
        if(response != null) {
            try{
                val liste = response.getAsJsonArray("Liste")
                val retList = arrayListOf<MesajListe>()
                for (i in 0 until liste.size()) {
                    val idSinif = (liste[i] as JsonObject).get("ID_SINIF").asString
                    val ad = (liste[i] as JsonObject).get("AD").asString

                    // One Sinif is built per class entry, and the same instance goes into every
                    // row from that class.
                    val sinif = Sinif(ad, idSinif)
                    val kullaniciListe = (liste[i] as JsonObject).getAsJsonArray("KULLANICILISTE")
                    for(j in 0 until  kullaniciListe.size()){
                        // Fresh lists are made for each user entry, so no two rows share recipient
                        // lists.
                        val tcKime = ArrayList<ChatPerson>()
                        val tcKimIcin = ArrayList<ChatPerson>()
                        // This default is kept when SONMESAJ is empty, so such a row shows "-" as
                        // its date and blank text and time.
                        var sonMesaj = Sonmesaj("", "-", "")

                        // Read as Long; a non-numeric value throws and discards the whole list.
                        val okunmamisMesajSayisi = (kullaniciListe[j] as JsonObject).get("OKUNMAYANMESAJSAYISI").asLong
                        val tcKimeId = (kullaniciListe[j] as JsonObject).get("TCKIMLIKNO_KIME").asString
                        val tcKimeAd = (kullaniciListe[j] as JsonObject).get("KIMEAD").asString
                        val tcKimeSoyad = (kullaniciListe[j] as JsonObject).get("KIMESOYAD").asString
                        // The KIME fields fill the second to fourth ChatPerson arguments; the
                        // first and fifth are fixed at "-1", as for KIMICIN below.
                        tcKime.add(ChatPerson("-1", tcKimeId, tcKimeAd, tcKimeSoyad, "-1"))

                        val tcKimIcinId = (kullaniciListe[j] as JsonObject).get("TCKIMLIKNO_KIMICIN").asString
                        val tcKimIcinAd = (kullaniciListe[j] as JsonObject).get("KIMICINAD").asString
                        val tcKimIcinSoyad = (kullaniciListe[j] as JsonObject).get("KIMICINSOYAD").asString
                        tcKimIcin.add(ChatPerson("-1", tcKimIcinId, tcKimIcinAd, tcKimIcinSoyad, "-1"))

                        val derst = (kullaniciListe[j] as JsonObject).get("DERSAD").asString
                        val sonMesajListe = (kullaniciListe[j] as JsonObject).getAsJsonArray("SONMESAJ")
                        // the last entry is kept as the latest message
                        for(k in 0 until sonMesajListe.size()){
                            val mesaj = (sonMesajListe[k] as JsonObject).get("AD").asString
                            val tarih = (sonMesajListe[k] as JsonObject).get("KYE_TARIH").asString
                            val saat = (sonMesajListe[k] as JsonObject).get("KYE_SAAT").asString
                            sonMesaj = Sonmesaj(mesaj, tarih, saat)
                        }
                        // The lesson name is wrapped in a one-element list; the other list
                        // arguments start empty and the two null arguments are left unset.
                        val mesajListe = MesajListe(tcKime, tcKimIcin, okunmamisMesajSayisi, sonMesaj, ArrayList<String>(), arrayListOf(derst), sinif, null, null, ArrayList<Telefon>())
                        retList.add(mesajListe)
                    }
                }
                responseListener(retList)
            }catch (e:Exception){
                // Logged under the ogrencininOgretmenleriGetir2 label before the empty list is
                // reported.
                AppUtils.writeEx("ERA_ApiRequests","ogrencininOgretmenleriGetir2() onResponse() ex:",e)
                responseListener(ArrayList())
            }
        }else
            responseListener(ArrayList())
    }

}
