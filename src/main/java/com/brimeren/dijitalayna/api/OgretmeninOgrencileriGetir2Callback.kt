/*
 * Builds a message list from a JSON response. Each class in Liste supplies a Sinif, and each user
 * entry under that class's KULLANICILISTE becomes one MesajListe tied to it. The listener is
 * called exactly once, after every class has been parsed. A null response, or any exception during
 * parsing, gives the listener an empty list instead, so a partly built list is never delivered.
 */
package com.brimeren.dijitalayna.api

import com.google.gson.JsonObject
import com.brimeren.dijitalayna.chat.ChatPerson
import com.brimeren.dijitalayna.chat.MesajListe
import com.brimeren.dijitalayna.chat.Sonmesaj
import com.brimeren.dijitalayna.chat.Telefon
import com.brimeren.dijitalayna.models.Sinif
import com.quavatra.techlib.utils.AppUtils

class OgretmeninOgrencileriGetir2Callback(private val responseListener: (ArrayList<MesajListe>) -> Unit) : (JsonObject?) -> Unit {
    override fun invoke(json: JsonObject?) {
        if (json != null) {
            try {
                val sinifListesi = json.getAsJsonArray("Liste")
                val tempOgrenciListesi = ArrayList<MesajListe>()
                for (sinifIndex in 0 until sinifListesi.size()) {

                    // AD and ID_SINIF are read once per class, and the resulting Sinif is shared
                    // by every MesajListe built from that class's users.
                    val mesajSinif = Sinif((sinifListesi[sinifIndex] as JsonObject).get("AD").asString, (sinifListesi[sinifIndex] as JsonObject).get("ID_SINIF").asString);
                    val tempKullaniciListesi = (sinifListesi[sinifIndex] as JsonObject).getAsJsonArray("KULLANICILISTE");
                    for (kullaniciIndex in 0 until tempKullaniciListesi.size()) {

                        val kimeListesi: ArrayList<ChatPerson> = arrayListOf();
                        val kimIcinListesi: ArrayList<ChatPerson> = arrayListOf();

                        // This default last message is kept when the SONMESAJ array is empty.
                        var sonMesaj = Sonmesaj("", "-", "");

                        val okunmayanMesajSayisi = (tempKullaniciListesi[kullaniciIndex] as JsonObject).get("OKUNMAYANMESAJSAYISI").asLong;

                        // One KIME and one KIMICIN person per entry; id and avatar are always "-1".
                        kimeListesi.add(ChatPerson(id = "-1", tcNo = (tempKullaniciListesi[kullaniciIndex] as JsonObject).get("TCKIMLIKNO_KIME").asString, ad = (tempKullaniciListesi[kullaniciIndex] as JsonObject).get("KIMEAD").asString, soyad = (tempKullaniciListesi[kullaniciIndex] as JsonObject).get("KIMESOYAD").asString, avatar = "-1"));
                        kimIcinListesi.add(ChatPerson(id = "-1", tcNo = (tempKullaniciListesi[kullaniciIndex] as JsonObject).get("TCKIMLIKNO_KIMICIN").asString, ad = (tempKullaniciListesi[kullaniciIndex] as JsonObject).get("KIMICINAD").asString, soyad = (tempKullaniciListesi[kullaniciIndex] as JsonObject).get("KIMICINSOYAD").asString, avatar = "-1"));

                        val sonMesajlar = (tempKullaniciListesi[kullaniciIndex] as JsonObject).getAsJsonArray("SONMESAJ")
                        // Each pass overwrites sonMesaj, so only the last SONMESAJ element
                        // survives. With entries A then B, the MesajListe holds B.
                        for (sonMesajIndex in 0 until sonMesajlar.size()) {
                            sonMesaj = Sonmesaj(icerik = (sonMesajlar[sonMesajIndex] as JsonObject).get("AD").asString, kyeTarih = (sonMesajlar[sonMesajIndex] as JsonObject).get("KYE_TARIH").asString, kyeSaat = (sonMesajlar[sonMesajIndex] as JsonObject).get("KYE_SAAT").asString);
                        }
                        // The ?. makes a missing TELEFON key yield null, and a missing SUBE_TEL
                        // falls back to an empty string. Keys read with plain get(...).asString,
                        // such as OKUNMAYANMESAJSAYISI or KYE_SAAT, throw when absent and send
                        // control to the catch.
                        val telefonNo = (tempKullaniciListesi[kullaniciIndex] as JsonObject).get("TELEFON")?.asString
                        val subeTel = (tempKullaniciListesi[kullaniciIndex] as JsonObject).get("SUBE_TEL")?.asString ?: ""
                        val veliListesi = ArrayList<Telefon>()
                        val veliTelefonlari = (tempKullaniciListesi[kullaniciIndex] as JsonObject).getAsJsonArray("VELI_TELEFONLAR");
                        // VELI_TELEFONLAR must be present. Each of its entries becomes a Telefon
                        // whose TELEFON may be null, while SAHIBI_ADSOYAD and SAHIBI_YAKINLIK are
                        // required.
                        for (veliIndex in 0 until veliTelefonlari.size()) {
                            veliListesi.add(Telefon(TELEFON = (veliTelefonlari[veliIndex] as JsonObject).get("TELEFON")?.asString, SAHIBI_ADSOYAD = (veliTelefonlari[veliIndex] as JsonObject).get("SAHIBI_ADSOYAD").asString, SAHIBI_YAKINLIK = (veliTelefonlari[veliIndex] as JsonObject).get("SAHIBI_YAKINLIK").asString))
                        }
                        // The two arrayListOf() arguments are always passed empty here. Every
                        // other field comes from this user entry or its class.
                        tempOgrenciListesi.add(MesajListe(kimeListesi, kimIcinListesi, okunmayanMesajSayisi, sonMesaj, arrayListOf(), arrayListOf(), mesajSinif, telefonNo, subeTel, veliListesi))
                    }
                }
                responseListener(tempOgrenciListesi)
            } catch (ex: Exception) {
                // Any parsing failure is logged and replaced by an empty list, discarding the
                // entries already built.
                AppUtils.writeEx("ERA_ApiRequests", "ogretmeninOgrencileriGetir() onResponse() ex:", ex)
                responseListener(ArrayList())
            }
        } else responseListener(ArrayList())
    }
}
