/*
 * Binds an outgoing chat text row on top of ChatKit's outgoing text holder. After the base bind,
 * the time view gets a tick drawable that matches the message status, or a red trailing "!" when
 * the send failed. When idMedyaTur is 4, the message text is replaced by a fixed clickable line
 * that opens message.text as a URI through an ACTION_VIEW intent.
 */
package com.brimeren.dijitalayna.chat

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import com.stfalcon.chatkit.messages.MessageHolders
import com.brimeren.dijitalayna.R

class CustomOutComingTextMessageViewHolder(itemView: View) : MessageHolders.OutcomingTextMessageViewHolder<Message>(itemView) {


    /**
     * Despite its name, this field holds the view found by R.id.messageTime, so each status is
     * shown on the time text as a drawable or a suffix.
     */
    private val messageStatus: TextView = itemView.findViewById(R.id.messageTime)
    override fun onBind(message: Message) {
        // The base bind runs first, and the branches below decorate whatever text the time view
        // holds afterwards.
        super.onBind(message)
        if (message.status != null) {
            when (message.status) {
                MESSAGE_STATUS.READED -> {
                    // Setting the text back as a plain String drops any span left on a recycled
                    // row. The tick goes in the right-hand drawable slot.
                    messageStatus.text = messageStatus.text.toString()
                    messageStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, itemView.context.resources.getDrawable(R.drawable.blue_tick), null)
                }
                MESSAGE_STATUS.SENT -> {
                    messageStatus.text = messageStatus.text.toString()
                    messageStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, itemView.context.resources.getDrawable(R.drawable.gray_tick), null)
                }
                MESSAGE_STATUS.SENDING -> {
                    messageStatus.text = messageStatus.text.toString()
                    messageStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, itemView.context.resources.getDrawable(R.drawable.gray_tick_single), null)
                }
                MESSAGE_STATUS.NOTSENT -> {
                    // The appended "!" becomes the last character, so the span below covers only
                    // it: "12:30 !" has length 7, giving span 6..7. A recycled row's tick is cleared.
                    messageStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    messageStatus.text = messageStatus.text.toString() + " !"

                    System.out.println("msg " + messageStatus.text + " " + messageStatus.text.length)
                    val str = SpannableString(messageStatus.text)
                    // Colour the trailing "!" red
                    str.setSpan(ForegroundColorSpan(Color.RED), messageStatus.text.length - 1, messageStatus.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // BufferType.SPANNABLE makes the view keep the colour span when it displays
                    // the text.
                    messageStatus.setText(str, TextView.BufferType.SPANNABLE)
                }
                else -> {}
            }

        }
        // Only rows with idMedyaTur 4 get the link line; every other row keeps the text set by the
        // base bind.
        if (message.idMedyaTur == 4) {
            val spanText = SpannableString("Bir " + "döküman" + " paylaşıldı.")
            // The span runs from 0 to the string's length, so a tap anywhere on the line fires
            // onClick.
            spanText.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {

                            // The message's own text is never displayed here and is used only as
                            // the link target.
                            val url = message.text
                            val i = Intent(Intent.ACTION_VIEW)
                            i.data = Uri.parse(url)
                            itemView.context.startActivity(i)
                        }

                        // The link is drawn in R.color.primary and underlined instead of in the
                        // paint's default link colour.
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = itemView.context.resources.getColor(R.color.primary)
                            ds.isUnderlineText = true
                        }
                    }, 0, spanText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
            itemView.findViewById<TextView>(R.id.messageText).movementMethod = LinkMovementMethod.getInstance()
            itemView.findViewById<TextView>(R.id.messageText).setText(spanText)
        }
    }


}
