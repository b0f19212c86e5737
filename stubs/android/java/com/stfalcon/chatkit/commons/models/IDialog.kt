// Stand-in for the ChatKit library (not served by any registry here): only the members this app calls.
package com.stfalcon.chatkit.commons.models

/** A conversation in a dialogs list, with its last message. */
interface IDialog<MESSAGE : IMessage> {
    val id: String
    val dialogName: String
    val dialogPhoto: String
    val users: List<IUser>
    var lastMessage: MESSAGE?
    val unreadCount: Int
}
