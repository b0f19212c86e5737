/*
 * Conversation model that implements ChatKit's IDialog with Message as its message type, so the
 * dialog list can read id, name, photo, users, lastMessage and unreadCount. The last two are
 * mutable. It also carries extra ChatPerson fields, kullaniciTipi, dersler, type and optional
 * phone data, and is marked Serializable.
 */
package com.brimeren.dijitalayna.chat

import com.stfalcon.chatkit.commons.models.IDialog

import java.io.Serializable

class Dialog(override val id: String,
                 override val dialogName: String,
                 override val dialogPhoto: String,
                 override val users: ArrayList<ChatPerson>,
                 override var lastMessage: Message?,
                 override var unreadCount: Int,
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


}
