/*
 * Shows one card per homework status record in a RecyclerView, each with five radio buttons for
 * the status and an icon that opens a note dialog. Binding checks the button that matches the
 * record's idOdevDurum. Tapping a button or saving a note changes that record in place in
 * odevdurumList and calls changeListener with a one-entry map from the row position to the changed
 * record. The dialog code casts context to Activity, so the adapter must be built with an
 * Activity.
 */
package com.brimeren.dijitalayna.adapters

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brimeren.dijitalayna.R
import com.brimeren.dijitalayna.models.OdevDurum
import com.quavatra.techlib.utils.AppUtils
import kotlin.math.roundToInt

/**
 * Each change is reported on its own: every call to changeListener made here passes a map with
 * exactly one entry, never a batch.
 */
class OdevKontrolAdapter(val context:Context, var odevdurumList: Array<OdevDurum>, var changeListener: (Map<Int,OdevDurum>)->Unit):
    RecyclerView.Adapter<OdevKontrolAdapter.OdevKontrolViewHolder>() {

    /**
     * Looks up the row's views once, when the holder is created, so each later bind reuses them.
     */
    class OdevKontrolViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        internal var txtOgrIsim: TextView = itemView.findViewById(R.id.txtOgrIsim_odev)
        internal var rb_tam: RadioButton = itemView.findViewById(R.id.rb_tam_odev)
        internal var rb_eksik: RadioButton = itemView.findViewById(R.id.rb_eksik_odev)
        internal var rb_yapmadi: RadioButton = itemView.findViewById(R.id.rb_yapmadi_odev)
        internal var rb_gec: RadioButton = itemView.findViewById(R.id.rb_gec_odev)
        internal var rb_diger: RadioButton = itemView.findViewById(R.id.rb_diger_odev)
        internal var img_aciklama: ImageView = itemView.findViewById(R.id.img_aciklama)
    }

    /**
     * Checks only the button whose id matches the view and unchecks the others, so at most one of
     * the five is left checked (none for a view that is not one of them).
     */
    private fun checkRadioButton(view : View, holder: OdevKontrolViewHolder){

        val radioButtons = arrayOf(holder.rb_tam,holder.rb_eksik,holder.rb_yapmadi,holder.rb_gec,holder.rb_diger)
        for (index in radioButtons.indices) {
            radioButtons[index].isChecked = (radioButtons[index].id == view.id)
        }
    }

    override fun getItemCount(): Int {
        return odevdurumList.count()
    }

    override fun onBindViewHolder(holder: OdevKontrolViewHolder, position: Int) {
        holder.txtOgrIsim.text = odevdurumList[position].adSoyad

        // The codes 0 to 4 map in order to tam, eksik, yapmadi, gec and diger. Any other code
        // checks no button.
        if (odevdurumList[position].idOdevDurum == OdevDurum.TAM)
            checkRadioButton(holder.rb_tam,holder)
        else if(odevdurumList[position].idOdevDurum == OdevDurum.EKSIK)
            checkRadioButton(holder.rb_eksik,holder)
        else if(odevdurumList[position].idOdevDurum == OdevDurum.YAPMADI)
            checkRadioButton(holder.rb_yapmadi,holder)
        else if(odevdurumList[position].idOdevDurum == OdevDurum.GEC)
            checkRadioButton(holder.rb_gec,holder)
        else if(odevdurumList[position].idOdevDurum == OdevDurum.DIGER)
            checkRadioButton(holder.rb_diger,holder)
        else
            checkRadioButton(holder.itemView,holder)

        // Each listener captures the position given to this bind. setOnClickListener replaces any
        // earlier listener, so a recycled holder drops the previous row's handlers.
        holder.rb_tam.setOnClickListener {
            checkRadioButton(holder.rb_tam,holder)
            odevdurumList[position].idOdevDurum = OdevDurum.TAM
            changeListener(mapOf(position to odevdurumList[position]))
        }
        holder.rb_eksik.setOnClickListener {
            checkRadioButton(holder.rb_eksik,holder)
            odevdurumList[position].idOdevDurum = OdevDurum.EKSIK
            changeListener(mapOf(position to odevdurumList[position]))
        }
        holder.rb_yapmadi.setOnClickListener {
            checkRadioButton(holder.rb_yapmadi,holder)
            odevdurumList[position].idOdevDurum = OdevDurum.YAPMADI
            changeListener(mapOf(position to odevdurumList[position]))
        }
        holder.rb_gec.setOnClickListener {
            checkRadioButton(holder.rb_gec,holder)
            odevdurumList[position].idOdevDurum = OdevDurum.GEC
            changeListener(mapOf(position to odevdurumList[position]))
        }
        holder.rb_diger.setOnClickListener {
            checkRadioButton(holder.rb_diger,holder)
            odevdurumList[position].idOdevDurum = OdevDurum.DIGER
            changeListener(mapOf(position to odevdurumList[position]))
            // The status is already set and reported before the dialog opens. isRequired is true
            // here, so Save refuses an empty note.
            showDetailDialog(holder,position,true)

        }

        // Green means the record has a non-empty note; null and empty text both give grey.
        if (odevdurumList[position].aciklama != null && odevdurumList[position].aciklama!!.length > 0 )
            holder.img_aciklama.setImageResource(R.drawable.message_green)
        else
            holder.img_aciklama.setImageResource(R.drawable.message_grey)


        // From the icon the note is optional, so Save also accepts empty text.
        holder.img_aciklama.setOnClickListener {
            showDetailDialog(holder,position,false)
        }
    }

    /**
     * Loads the record's current note into the dialog. Save writes the text back and notifies only
     * when it differs from the loaded text, updates the row icon and closes the dialog.
     */
    private fun showDetailDialog(holder: OdevKontrolViewHolder, position : Int, isRequired : Boolean){
        val dialog = Dialog(context)
        // A null note is compared as empty text. For example, with aciklama null and Save pressed
        // on an empty field, the texts match, so aciklama stays null and the listener is not
        // called.
        var beforeText = ""
        dialog.setContentView(R.layout.dialog_aciklama)

        if (odevdurumList[position].aciklama != null) {
            beforeText = odevdurumList[position].aciklama!!
            dialog.findViewById<EditText>(R.id.edt_content_dialog).setText(odevdurumList[position].aciklama)
        }

        dialog.findViewById<Button>(R.id.btn_save).setOnClickListener {

            val edtText = dialog.findViewById<EditText>(R.id.edt_content_dialog).text.toString()

            // Returning here leaves the dialog open, so the user can type a note and save again.
            if (edtText.length == 0 && isRequired){
                AppUtils.showDialog(context, "Uyarı", "\"Diğer\" seçeneği için açıklama girilmesi zorunludur.")
                return@setOnClickListener
            }

            if (beforeText != edtText) {
                odevdurumList[position].aciklama = edtText
                changeListener(mapOf(position to odevdurumList[position]))
            }

            if (edtText.length > 0)
                holder.img_aciklama.setImageResource(R.drawable.message_green)
            else
                holder.img_aciklama.setImageResource(R.drawable.message_grey)

            // Runs only after a valid save. Dismissing the dialog any other way changes nothing.
            dialog.cancel()

        }

        // Sizes the dialog to 90% of the screen width, for example 1080 px wide gives (1080 *
        // 0.9).roundToInt() = 972 px, with height fitted to content. If context is not an
        // Activity, the cast throws ClassCastException.
        val displayMetrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        val dspWidth = displayMetrics.widthPixels
        dialog.window?.setLayout((dspWidth * 0.9).roundToInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawable((context).resources.getDrawable(R.drawable.buttonstyle_white))
        dialog.show()

    }

        /**
         * Inflates with attachToRoot false so the RecyclerView, not the inflater, adds the row to
         * the parent.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OdevKontrolViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.cardview_odevkontrol, parent, false)
            return OdevKontrolViewHolder(view)
        }
    }
