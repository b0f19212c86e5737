/*
 * Binds a Dialog into a custom chatkit dialog-list row in one of two layouts. When kimIcin is set,
 * the row becomes a header: the title shows kimIcin, the message and call icons hide, and the
 * click listener is cleared. Otherwise the title hides, the message and call icons show, and
 * chatkit's own binding runs. Both branches hide chatkit's built-in name, avatar, last message,
 * bubble, divider and date views, so only the custom name and dersler fields show.
 */
package com.brimeren.dijitalayna.chat

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.stfalcon.chatkit.dialogs.DialogsListAdapter
import com.brimeren.dijitalayna.R

class CustomDialogViewHolder(itemView: View) : DialogsListAdapter
    .DialogViewHolder<Dialog>(itemView) {
    private val titleView: TextView = itemView.findViewById(R.id.dialogTitle)
    private val personName: TextView = itemView.findViewById(R.id.txt_personName)
    private val dersName: TextView = itemView.findViewById(R.id.txt_dersName)
    private val mesaj: ImageView = itemView.findViewById(R.id.id_mesaj)
    private val call: ImageView = itemView.findViewById(R.id.id_call)


    override fun onBind(dialog: Dialog?) { 
        // Dialogs with a "kimIcin" value are shown as non-clickable header rows
        if(dialog?.kimIcin!=null){
            titleView.visibility = View.VISIBLE
            titleView.text = dialog.kimIcin    
            personName.text = dialog.dialogName
            dersName.text = dialog.dersler
            mesaj.visibility = View.GONE
            call.visibility = View.GONE
            tvName.visibility = View.GONE
            ivAvatar.visibility = View.GONE
            tvLastMessage.visibility = View.GONE
            tvBubble.visibility = View.GONE
            divider.visibility = View.GONE
            tvDate.visibility = View.GONE
            onDialogClickListener=null
        }
        else{
            personName.text = dialog?.dialogName
            dersName.text = dialog?.dersler
            titleView.visibility = View.GONE
            mesaj.visibility = View.VISIBLE
            call.visibility = View.VISIBLE
            tvName.visibility = View.GONE
            ivAvatar.visibility = View.GONE
            tvLastMessage.visibility = View.GONE
            tvBubble.visibility = View.GONE
            divider.visibility = View.GONE
            tvDate.visibility = View.GONE
            // This is the only call to super.onBind, so header rows skip chatkit's own binding
            // entirely.
            super.onBind(dialog)
        }
        
    }
}
