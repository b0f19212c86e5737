/*
 * Holds one chat message for the ChatKit list: a fixed id and sender, a text, creation date and
 * status that can change, and optional image, document and voice attachments. ChatKit reads it
 * through the IMessage and MessageContentType.Image getters. setImage is the only way to attach an
 * image, and getImageUrl exposes it.
 */
package com.brimeren.dijitalayna.chat

import com.stfalcon.chatkit.commons.models.IMessage
import com.stfalcon.chatkit.commons.models.MessageContentType

import java.io.Serializable
import java.util.Date

class Message(private val id: String,
              private val chatPerson: ChatPerson,
              private var text: String?,
              private var createdAt: Date?,
              var status: MESSAGE_STATUS?) : IMessage, MessageContentType.Image, MessageContentType, Serializable {

    /**
     * Returns null until setImage has been called. After that it returns the attached Image's url.
     */
    override fun getImageUrl(): String? {
        return if (image == null) null else image!!.url
    }

    override fun getId(): String {
        return id
    }

    override fun getText(): String? {
        return text
    }

    fun setText(text: String) {
        this.text = text
    }

    override fun getCreatedAt(): Date? {
        return createdAt
    }

    fun setCreatedAt(createdAt: Date?) {
        this.createdAt = createdAt
    }

    class Doc(internal val drawable: Int)

    override fun getUser(): ChatPerson {
        return chatPerson
    }


    class Voice(val url: String, val duration: Int)

    class Image(internal val url: String)

    fun setImage(image: Image) {
        this.image = image
    }

    private var image: Image? = null
    private var doc: Doc? = null
    var idMedyaTur: Int = 1
    var voice: Voice? = null


}
