/*
 * Builds one Groupie card that sums up a list of absence records. The card shows a date label, the
 * number of records, a red-tinted icon and a click handler. The date label is the supplied
 * start/end range, reformatted from dots to slashes. If either bound is missing, the label falls
 * back to the date of the first record.
 */
package com.brimeren.dijitalayna.adapters

import com.brimeren.dijitalayna.R
import com.brimeren.dijitalayna.models.Devamsizlik
import com.brimeren.dijitalayna.utils.ApplicationUtils
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item
import kotlinx.android.synthetic.main.cardview_devamsizlik.view.*

class DevamsizlikItem(
    val devamsizlikList: List<Devamsizlik>,
    var basTarih: String?,
    var bitTarih: String?,
    val itemClickListener: OnItemClickListener
): Item() {
    override fun bind(viewHolder: GroupieViewHolder, position: Int) {

        // An empty list returns before anything is bound, so a recycled view keeps its earlier
        // texts and click listener.
        if (devamsizlikList.isEmpty()) return

        var basTarihStr: String? = null
        var bitTarihStr: String? = null

        // For example, "05.03.2021" is parsed with the pattern dd.MM.yyyy and shown as
        // "05/03/2021".
        basTarihStr = basTarih?.let {
            ApplicationUtils.getDateAsString(ApplicationUtils.getDateAsValue(it, "dd.MM.yyyy"), "dd/MM/yyyy")
        }

        bitTarihStr = bitTarih?.let {
            ApplicationUtils.getDateAsString(ApplicationUtils.getDateAsValue(it, "dd.MM.yyyy"), "dd/MM/yyyy")
        }

        var datetext = ""
        // Both bounds must be set to show a range; with only one bound, the first record's date is
        // used.
        if (basTarihStr != null && bitTarihStr != null) {
            datetext = "$basTarihStr - $bitTarihStr"
        } else {
            // Without a date range, show the date of the first record
            val tarih = ApplicationUtils.getDateAsValue(devamsizlikList[0].tarih, null)
            datetext = ApplicationUtils.getDateAsString(tarih, "dd/MM/yyyy")
        }

        viewHolder.itemView.txt_bas_bit_tarih.text = datetext
        viewHolder.itemView.txt_yoklamaDurum.text = "Eksik saat sayısı: ${devamsizlikList.size}"
        viewHolder.itemView.imgDvmType.setColorFilter(viewHolder.containerView.context
            .resources.getColor(R.color.material_red_700))


        // The listener receives this item, not a position, so it can read devamsizlikList and the
        // dates straight from it.
        viewHolder.itemView.cl_devamsizlik.setOnClickListener {
            itemClickListener.onItemClick(this@DevamsizlikItem, viewHolder.itemView)
        }
    }

    override fun getLayout(): Int {
        return R.layout.cardview_devamsizlik
    }
}
