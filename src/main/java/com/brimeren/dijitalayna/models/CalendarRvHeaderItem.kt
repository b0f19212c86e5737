/*
 * Groupie list row that shows one header string, coloured by type. Groupie inflates the layout
 * named by getLayout and calls bind whenever the row is shown or reused, and bind reaches the text
 * view through the synthetic view accessors.
 */
package com.brimeren.dijitalayna.models

import androidx.core.content.ContextCompat
import com.brimeren.dijitalayna.R
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item
import kotlinx.android.synthetic.main.listitem_calendar_header.view.*

class CalendarRvHeaderItem(
    val headerText: String,
    val type: Int = 0
) : Item() {
    // Type 1 is red, other types black, so a reused view does not keep the red.
    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        if(type == 1) {
            viewHolder.itemView.txt_calendarrvheader.setTextColor(
                ContextCompat.getColor(viewHolder.itemView.context, R.color.material_red_700)
            )
        } else {
            viewHolder.itemView.txt_calendarrvheader.setTextColor(
                ContextCompat.getColor(viewHolder.itemView.context, android.R.color.black)
            )
        }
        // Set on every bind, so a reused row never shows the previous header's text.
        viewHolder.itemView.txt_calendarrvheader.text = headerText
    }

    override fun getLayout(): Int {
        return R.layout.listitem_calendar_header
    }
}
