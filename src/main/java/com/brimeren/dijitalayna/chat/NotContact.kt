/*
 * Pairs two strings, not_TCNO_Kime and not_TCNO_Kimicin, carried in a Not's notContactList.
 */
package com.brimeren.dijitalayna.chat

class NotContact(var not_TCNO_Kime: String, var not_TCNO_Kimicin: String)
