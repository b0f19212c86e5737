/*
 * Immutable data record that holds the kime and kimicin person lists, a Long unread count, an
 * optional Sonmesaj and Sinif, two string lists and phone fields.
 */
package com.brimeren.dijitalayna.chat

import com.brimeren.dijitalayna.models.Sinif

data class MesajListe(val kime:List<ChatPerson>,
                      val kimicin: List<ChatPerson>,
                      val okunmayanmesajsayisi: Long,
                      val sonmesaj: Sonmesaj?, val kullaniciTip:ArrayList<String>, val dersler:ArrayList<String>, val sinif:Sinif?, val telefon: String?, val subeTelefon: String?, val veliTelefonlar: List<Telefon>)
