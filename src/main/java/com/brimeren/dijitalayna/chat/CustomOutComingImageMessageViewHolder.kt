/*
 * Binds outgoing image messages through chatkit, then marks the time label with the message
 * status. SENDING, SENT and READED each place a tick drawable to the right of the time, and
 * NOTSENT adds a red trailing exclamation mark. A null status leaves the label as the library set
 * it. The time view is looked up once in init and reused on every bind.
 */
package com.brimeren.dijitalayna.chat

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.stfalcon.chatkit.messages.MessageHolders
import com.brimeren.dijitalayna.R

class CustomOutComingImageMessageViewHolder(itemView: View) : MessageHolders.OutcomingImageMessageViewHolder<Message>(itemView) {

    private val messageStatus: TextView

    init {
        // The status is drawn in the existing time view, not in a separate one.
        messageStatus = itemView.findViewById<TextView>(R.id.messageTime)
    }

    override fun onBind(message: Message) {
        super.onBind(message)
        if (null != message.status) {
            // Each listed status sets its own right-side drawable, and the null check above keeps
            // the !! from throwing.
            when (message.status!!) {
                MESSAGE_STATUS.READED -> {
                    // Reassigning the text as a plain String drops any spans left on the current
                    // text.
                    messageStatus.text = messageStatus.text.toString()
                    messageStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, itemView.context.resources.getDrawable(R.drawable.blue_tick),null)
                }
                MESSAGE_STATUS.SENT ->{
                    messageStatus.text = messageStatus.text.toString()
                    messageStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, itemView.context.resources.getDrawable(R.drawable.gray_tick),null)
                }
                MESSAGE_STATUS.SENDING -> {
                    messageStatus.text = messageStatus.text.toString()
                    messageStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, itemView.context.resources.getDrawable(R.drawable.gray_tick_single),null)
                }
                MESSAGE_STATUS.NOTSENT ->{
                    // Appends " !" and colours only that last character red: "12:30 !" has length
                    // 7, so the span runs from 6 to 7. No tick icon shows for this status, so a
                    // recycled row's tick is cleared.
                    messageStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    messageStatus.text = messageStatus.text.toString() + " !"
                    val text: SpannableString = SpannableString(messageStatus.text)
                    text.setSpan(ForegroundColorSpan(Color.RED),messageStatus.text.length-1,messageStatus.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    messageStatus.setText(text,TextView.BufferType.SPANNABLE)
                }
            }
        }
    }
}
