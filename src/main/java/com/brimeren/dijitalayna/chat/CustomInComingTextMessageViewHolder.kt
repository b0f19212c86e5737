/*
 * Binds incoming text messages through chatkit, then replaces the text for document messages. When
 * idMedyaTur is 4, the message text is treated as a URI. The bubble instead shows a fixed Turkish
 * label that is clickable over its whole length, and a tap starts an ACTION_VIEW intent on that
 * URI. Other media types keep the library's default text.
 */
package com.brimeren.dijitalayna.chat

import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.stfalcon.chatkit.messages.MessageHolders
import com.brimeren.dijitalayna.R

class CustomInComingTextMessageViewHolder : MessageHolders.IncomingTextMessageViewHolder<Message> {

    constructor(itemView: View) : super(itemView) {

    }

    override fun onBind(message: Message) {
        super.onBind(message)
        if(message.idMedyaTur == 4){
            val spanText: SpannableString = SpannableString("Bir döküman paylaşıldı.")
            spanText.setSpan(object : ClickableSpan(){
                override fun onClick(widget: View) {
                    itemView.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(message.text)))
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = itemView.context.resources.getColor(R.color.primary)
                    ds.isUnderlineText = true

                }
            },0,spanText.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // Without LinkMovementMethod the ClickableSpan would not receive taps.
            itemView.findViewById<TextView>(R.id.messageText).movementMethod = LinkMovementMethod.getInstance()
            itemView.findViewById<TextView>(R.id.messageText).text = spanText
        }

    }


}
