/*
 * Shows a multi-select list of students, each row with a name and a checkbox that mirrors the
 * item's isSelected flag. A tap flips that flag on the list items themselves and then redraws
 * every row. The row labelled "Tümünü Seç" acts as select-all, and item 0 is treated as that row
 * whenever another row is tapped.
 */
package com.brimeren.dijitalayna.adapters

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brimeren.dijitalayna.R
import com.brimeren.dijitalayna.activities.OdevEditActivity

/**
 * The adapter changes isSelected on the caller's items directly, so the caller reads the selection
 * from the same list.
 */
class SelectStudentAdapter (private var studentList : List<OdevEditActivity.StudentListForAdapter>) : RecyclerView.Adapter<SelectStudentAdapter.StudentViewHolder>() {


    override fun getItemCount(): Int {
        return studentList.size
    }

    override fun onBindViewHolder(studentViewHolder: StudentViewHolder, pos: Int) {
        studentViewHolder.txt_ogrName.text = studentList[pos].ad
        studentViewHolder.chx_ogrName.isChecked = studentList[pos].isSelected


        // The select-all row is recognised by its label text, not by its position.
        studentViewHolder.ll_Row.setOnClickListener {

            if (!studentList[pos].isSelected){
                if (studentViewHolder.txt_ogrName.text == "Tümünü Seç"){
                    studentViewHolder.txt_ogrName.setTypeface(null, Typeface.BOLD)
                    for (item in studentList){
                        item.isSelected = true
                    }
                    // Redraws every row so each checkbox shows its new flag.
                    this.notifyDataSetChanged()
                }
                else{
                    studentViewHolder.txt_ogrName.setTypeface(null, Typeface.NORMAL)
                    // Any change to a single student clears item 0. Selecting the last unselected
                    // student does not set it again. For example, in a list of select-all plus
                    // three students where two are selected, tapping the third leaves item 0
                    // unchecked.
                    studentList[0].isSelected = false
                    studentList[pos].isSelected = true
                    this.notifyDataSetChanged()
                }
            }

            else{
                if (studentViewHolder.txt_ogrName.text == "Tümünü Seç"){
                    studentViewHolder.txt_ogrName.setTypeface(null, Typeface.BOLD)
                    // Unchecking select-all clears every item, including item 0.
                    for (item in studentList){
                        item.isSelected = false
                    }
                    this.notifyDataSetChanged()
                }
                else{
                    studentViewHolder.txt_ogrName.setTypeface(null, Typeface.NORMAL)
                    studentList[0].isSelected = false
                    studentList[pos].isSelected = false
                    this.notifyDataSetChanged()

                }
            }


        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StudentViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.multiselect_row, parent, false)
        return StudentViewHolder(view)
    }

    class StudentViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        internal var ll_Row: LinearLayout = itemView.findViewById(R.id.ll_listRow)
        internal var txt_ogrName: TextView = itemView.findViewById(R.id.txt_multiselect)
        internal var chx_ogrName: CheckBox = itemView.findViewById(R.id.chx_multiselect)
    }

}
