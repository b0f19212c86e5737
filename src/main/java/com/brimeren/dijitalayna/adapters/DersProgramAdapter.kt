/*
 * Binds lesson-schedule entries to cards and decides what a tap on a card opens. For teachers
 * (UserType.OGRETMEN) a card shows the topics and the class name, with the lesson name appended.
 * For any other user type it shows the teacher's name and the lesson. Taps act only for teachers
 * and only when the class name is real. A grade level parsed from the class name opens
 * MufredatActivity; otherwise the tap opens YoklamaActivity. That intent uses the extra keys
 * YoklamaActivity reads.
 */
package com.brimeren.dijitalayna.adapters

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.brimeren.dijitalayna.R
import com.brimeren.dijitalayna.activities.MufredatActivity
import com.brimeren.dijitalayna.activities.YoklamaActivity
import com.brimeren.dijitalayna.base.session.SessionManager
import com.brimeren.dijitalayna.base.session.UserType
import com.brimeren.dijitalayna.models.DersProgram

/**
 * The item count and every binding index this array directly by adapter position.
 */
class DersProgramAdapter(internal var dersprogramList: Array<DersProgram>) :
    RecyclerView.Adapter<DersProgramAdapter.DersProgramViewHolder>() {

    override fun getItemCount(): Int {
        return dersprogramList.size
    }

    override fun onBindViewHolder(dpViewHolder: DersProgramViewHolder, i: Int) {
        // Looked up on each bind from the card's context and captured by the click listener below,
        // so a tap uses the value read at bind time.
        val selectedUserType = SessionManager.getSelectedUserType(dpViewHolder.konular.getContext())

        // For example, a dersSaat of "3" is shown as "3.Ders".
        dpViewHolder.dersSaat.text = dersprogramList[i].dersSaat + ".Ders"
        val durumId = dersprogramList[i].durumId
        // Both colours are set explicitly because recycled views would otherwise keep the previous
        // row's colour.
        if (durumId == 1) {
            dpViewHolder.dersSaat.setTextColor(Color.RED)
        } else {
            dpViewHolder.dersSaat.setTextColor(Color.BLACK)
        }
        if (selectedUserType != null && selectedUserType.idYetkigrup == UserType.OGRETMEN) {
            dpViewHolder.konular.text = dersprogramList[i].konular
            var ad = dersprogramList[i].sinifAd
            // For example, sinifAd "10-A" and ders "Matematik" give "10-A (Matematik)". A null or
            // empty ders leaves the class name alone.
            if (dersprogramList[i].ders != null && dersprogramList[i].ders!!.length > 0) {
                ad += " (" + dersprogramList[i].ders + ")"
            }
            dpViewHolder.sinifAd.text = ad
        } else {
            dpViewHolder.konular.text = dersprogramList[i].getOgretmenName()
            // ders is asserted non-null here, and sinifAd text is emptied when ders is empty.
            if (dersprogramList[i].ders!!.length > 0) {
                dpViewHolder.sinifAd.text = dersprogramList[i].ders
            } else {
                dpViewHolder.sinifAd.text = ""
            }
        }
        // The listener captures position i from this bind, so a tap acts on the entry that was
        // bound here.
        dpViewHolder.cv.setOnClickListener {
            if (selectedUserType != null && selectedUserType.idYetkigrup == UserType.OGRETMEN) {
                // An empty class name or "-" makes the tap do nothing.
                if (dersprogramList[i].sinifAd.length > 0 && !dersprogramList[i].sinifAd.equals("-")) {
                    // The first two characters (a one-character name whole) give the grade level.
                    // "MZ" maps to 13, and "10-A" gives 10. Any other non-numeric prefix leaves
                    // sinifDz null.
                    val sinifDuzey = dersprogramList[i].sinifAd.take(2)
                    var sinifDz: Int? = null
                    if (sinifDuzey == "MZ") {
                        sinifDz = 13
                    } else {
                        // For example, "9-A" takes "9-", which fails to parse, so sinifDz stays
                        // null and the tap opens attendance instead of the curriculum screen.
                        try {
                            sinifDz = sinifDuzey.toInt()
                        } catch (ignored: Exception) {
                        }

                    }
                    // The grade is passed as an Int extra alongside the class, lesson, hour and
                    // date.
                    if (sinifDz != null) {
                        val intent = Intent(dpViewHolder.konular.getContext(), MufredatActivity::class.java)
                        intent.putExtra("idSinif", dersprogramList[i].idSinif)
                        intent.putExtra("sinifDuzey", sinifDz)
                        intent.putExtra("dersAd", dersprogramList[i].ders)
                        intent.putExtra("dersSaat", dersprogramList[i].dersSaat)
                        intent.putExtra("tarih", dersprogramList[i].tarih)
                        dpViewHolder.konular.getContext().startActivity(intent)
                    } else {
                        // MufredatKazanimlari is not supplied here, so a save from this path omits
                        // MUFREDATLAR.
                        val intent = Intent(dpViewHolder.konular.getContext(), YoklamaActivity::class.java)
                        intent.putExtra("DersAd", dersprogramList[i].ders)
                        intent.putExtra("idSinif", dersprogramList[i].idSinif)
                        intent.putExtra("DersSaat", dersprogramList[i].dersSaat)
                        intent.putExtra("tarih", dersprogramList[i].tarih)
                        dpViewHolder.konular.getContext().startActivity(intent)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): DersProgramViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.cardview_dersprogram, viewGroup, false)
        return DersProgramViewHolder(itemView)
    }

    /**
     * The four views are looked up once per holder and reused on every rebind.
     */
    class DersProgramViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var cv: CardView
        internal var konular: TextView
        internal var sinifAd: TextView
        internal var dersSaat: TextView

        init {
            cv = itemView.findViewById(R.id.cv_dersprogram)
            konular = itemView.findViewById(R.id.txt_konular)
            sinifAd = itemView.findViewById(R.id.id_sinif)
            dersSaat = itemView.findViewById(R.id.id_derssaat)
        }
    }
}
