package com.brimeren.dijitalayna.chat

import com.stfalcon.chatkit.commons.models.IDialog

import java.io.Serializable

/**
 * Serializable, so ChatPerson, Message and Telefon must also be Serializable, or writing a Dialog
 * out fails at runtime.
 */
class Dialog(private val id: String,
                 private val dialogName: String,
                 private val dialogPhoto: String,
                 private val users: ArrayList<ChatPerson>,
                 private var lastMessage: Message?,
                 private var unreadCount: Int,
                 var kimIcin:String?,
                 var kime:String,
                 var kimIcinChatUser: ChatPerson,

                 var messageAuthor: ChatPerson,
                 var messageContact: ChatPerson,
                 var kullaniciTipi: String,
                 var dersler: String,
                 var type: Int,
                 var telefon: String?,
                 var subeTelefon: String?,
                 var veliTelefonlar: List<Telefon>?
) : IDialog<Message>,Serializable {
    override fun getId() = id
    override fun getDialogName() = dialogName
    override fun getDialogPhoto() = dialogPhoto
    override fun getUsers() = users
    override fun getLastMessage() = lastMessage
    override fun setLastMessage(message: Message?) { lastMessage = message }
    override fun getUnreadCount() = unreadCount

}
