/*
 * Adapts a person to chatkit's IUser, giving the library the id and first name only; toString
 * joins first name and surname.
 */
package com.brimeren.dijitalayna.chat

import com.stfalcon.chatkit.commons.models.IUser
import java.io.Serializable

class ChatPerson(private val id: String, val tcNo: String, val ad:String, val soyad:String, private val avatar: String?) : IUser, Serializable{
    override fun getId() = id
    override fun getName() = ad
    override fun toString() = "$ad $soyad"
    override fun getAvatar() = avatar
    fun getAvatar2() = avatar
}
