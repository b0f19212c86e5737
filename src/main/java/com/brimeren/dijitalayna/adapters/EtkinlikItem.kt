/*
 * Binds one calendar event to a card in a Groupie list. The card shows the event's start and end
 * dates, its name in bold with an optional description, and an icon tinted with the event's color.
 * Edit and delete buttons appear only for events that are not read-only. Each button hands this
 * item and the card view to its own listener, so the caller decides what editing and deleting do.
 */
package com.brimeren.dijitalayna.adapters

import android.graphics.Color
import android.text.Html
import android.view.View

import com.brimeren.dijitalayna.R
import com.brimeren.dijitalayna.models.TakvimEtkinlik
import com.brimeren.dijitalayna.utils.ApplicationUtils
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item
import kotlinx.android.synthetic.main.cardview_etkinlik.view.*

class EtkinlikItem(
    val etkinlik: TakvimEtkinlik,
    val editClickListener: OnItemClickListener,
    val deleteClickListener: OnItemClickListener
): Item() {
    override fun bind(viewHolder: GroupieViewHolder, position: Int) {

        // The !! makes binding throw if basTarih or bitTarih is null. Both dates are parsed with a
        // null pattern, as in the absence item.
        var basTarih = ApplicationUtils.getDateAsValue(etkinlik.basTarih!!, null)
        var bitTarih = ApplicationUtils.getDateAsValue(etkinlik.bitTarih!!, null)
        val basTarihStr = ApplicationUtils.getDateAsString(basTarih, "dd/MM/yyyy")
        val bitTarihStr = ApplicationUtils.getDateAsString(bitTarih, "dd/MM/yyyy")

        viewHolder.itemView.etkinlik_date.text = "$basTarihStr - $bitTarihStr"

        // For example, ad "Gezi" with aciklama "Müze" renders as bold "Gezi" followed by " -
        // Müze". A null or empty aciklama leaves only the bold name.
        var name = "<b>${etkinlik.ad}</b>"
        if (!etkinlik.aciklama.isNullOrEmpty()) name += " - ${etkinlik.aciklama}"
        viewHolder.itemView.etkinlik_name.text = Html.fromHtml(name)

        // Color.parseColor throws IllegalArgumentException for a string it cannot read, so renk
        // must hold a form such as "#RRGGBB".
        viewHolder.itemView.imgEtkinlipType.setColorFilter(Color.parseColor(etkinlik.renk))

        viewHolder.itemView.tvEtkinlikType.text = "ETK"

        // Read-only events cannot be edited or deleted
        if(etkinlik.readOnly == "1") {
            viewHolder.itemView.etkinlik_edit.visibility = View.GONE
            viewHolder.itemView.etkinlik_delete.visibility = View.GONE
        } else {
            // Visibility is set back to VISIBLE because a recycled view may still carry GONE from
            // a read-only event bound earlier.
            viewHolder.itemView.etkinlik_edit.visibility = View.VISIBLE
            viewHolder.itemView.etkinlik_edit.setOnClickListener {
                editClickListener.onItemClick(this, viewHolder.itemView)
            }
            viewHolder.itemView.etkinlik_delete.visibility = View.VISIBLE
            viewHolder.itemView.etkinlik_delete.setOnClickListener {
                deleteClickListener.onItemClick(this, viewHolder.itemView)
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.cardview_etkinlik
    }
}
