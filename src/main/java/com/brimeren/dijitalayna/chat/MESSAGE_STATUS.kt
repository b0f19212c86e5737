package com.brimeren.dijitalayna.chat

/**
 * Delivery state of an outgoing chat message.
 */
enum class MESSAGE_STATUS {
    SENT, READED, SENDING, NOTSENT
}
