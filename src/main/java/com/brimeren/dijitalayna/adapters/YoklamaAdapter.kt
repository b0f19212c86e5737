/*
 * Lists Yoklama records as cards, each with a student name and four radio buttons, one per
 * attendance type. Binding checks the button that matches the record's yoklamaTur. A click checks
 * its button and also writes the matching constant back into the same list item, so the list
 * itself holds the edited attendance. checkRadioButton keeps a single selection among the four
 * buttons by setting the state of every one of them on each call.
 */
package com.brimeren.dijitalayna.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brimeren.dijitalayna.R
import com.brimeren.dijitalayna.models.Yoklama

/**
 * The click listeners below change the items of this list in place.
 */
public class YoklamaAdapter(internal var yoklamaList: List<Yoklama>) :
        RecyclerView.Adapter<YoklamaAdapter.YoklamaViewHolder>() {

    class YoklamaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal var txtOgrenciIsim: TextView
        internal var rbGeldi: RadioButton
        internal var rbGecGeldi: RadioButton
        internal var rbGelmedi: RadioButton
        internal var rbIzinli: RadioButton

        init {
            txtOgrenciIsim = itemView.findViewById(R.id.txtOgrIsim_yoklama)
            rbGeldi = itemView.findViewById(R.id.rbGeldi_yoklama)
            rbGecGeldi = itemView.findViewById(R.id.rbGecGeldi_yoklama)
            rbIzinli = itemView.findViewById(R.id.rbIzin_yoklama)
            rbGelmedi = itemView.findViewById(R.id.rbGelmedi_yoklama)

        }


    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): YoklamaAdapter.YoklamaViewHolder {
        val view: View = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.cardview_yoklama, viewGroup, false)
        return YoklamaViewHolder(view)
    }

    override fun onBindViewHolder(yoklamaViewHolder: YoklamaAdapter.YoklamaViewHolder, i: Int) {
        yoklamaViewHolder.txtOgrenciIsim.setText(yoklamaList[i].ogrenci.ad + " " + yoklamaList[i].ogrenci!!.soyad)
        Log.d("getYoklamaTur", yoklamaList[i].yoklamaTur.toString())
        Log.d("YoklamaGELDI", "0")

        // When yoklamaTur equals none of the four constants, no button's checked state is changed
        // here.
        if (yoklamaList[i].yoklamaTur == Yoklama.GELDI) { //geldi
            checkRadioButton(yoklamaViewHolder.rbGeldi, yoklamaViewHolder)
        } else if (yoklamaList[i].yoklamaTur == Yoklama.GEC) { //geç geldi
            checkRadioButton(yoklamaViewHolder.rbGecGeldi, yoklamaViewHolder)
        } else if (yoklamaList[i].yoklamaTur == Yoklama.IZIN) { //izinli
            checkRadioButton(yoklamaViewHolder.rbIzinli, yoklamaViewHolder)
        } else if (yoklamaList[i].yoklamaTur == Yoklama.GELMEDI) { //gelmedi
            checkRadioButton(yoklamaViewHolder.rbGelmedi, yoklamaViewHolder)
        }

        // Each listener captures the bind position i, so it updates the record at that position.
        // Checking the button first and then storing the type keeps the view and the record in
        // step.
        yoklamaViewHolder.rbGeldi.setOnClickListener {
            checkRadioButton(yoklamaViewHolder.rbGeldi, yoklamaViewHolder)
            yoklamaList[i].yoklamaTur = Yoklama.GELDI
        }

        yoklamaViewHolder.rbGecGeldi.setOnClickListener {
            checkRadioButton(yoklamaViewHolder.rbGecGeldi, yoklamaViewHolder)
            yoklamaList[i].yoklamaTur = Yoklama.GEC
        }

        yoklamaViewHolder.rbIzinli.setOnClickListener {
            checkRadioButton(yoklamaViewHolder.rbIzinli, yoklamaViewHolder)
            yoklamaList[i].yoklamaTur = Yoklama.IZIN
        }

        yoklamaViewHolder.rbGelmedi.setOnClickListener {
            checkRadioButton(yoklamaViewHolder.rbGelmedi, yoklamaViewHolder)
            yoklamaList[i].yoklamaTur = Yoklama.GELMEDI
        }
    }


    /**
     * Checks the button whose id equals v.id and unchecks the other three, so clicking Geç geldi
     * after Geldi leaves only Geç geldi checked. This relies on the four button ids in the layout
     * being distinct.
     */
    private fun checkRadioButton(v: View, holder: YoklamaViewHolder) {
        val rbArray: Array<RadioButton>

        rbArray = arrayOf(holder.rbGeldi, holder.rbGecGeldi, holder.rbIzinli, holder.rbGelmedi)

        for (i in 0..3) {
            val radioButton = rbArray[i]
            radioButton.setChecked(radioButton.getId() == v.id)
        }
    }

    override fun getItemCount(): Int {
        return yoklamaList.size
    }
}
