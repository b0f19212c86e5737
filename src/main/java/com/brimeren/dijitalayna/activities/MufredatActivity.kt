/*
 * Shows a lesson's units, topics and outcomes in two spinners and a checkbox list, next to a list
 * of the day's entries, then passes the ticked outcome ids to YoklamaActivity. onCreate reads the
 * intent extras and, only when dersAd, idSinif and dersSaat are all present, starts the unit and
 * daily-list requests. Picking a unit requests its topics, and picking a topic clears and reloads
 * the outcomes. Every checkbox writes into the shared companion list secilenKazanimlar, and the
 * save card sends that list's text form in the intent. uniteAd and konuAd hold the current
 * choices, and each reply is checked against them so a late reply is dropped.
 */
package com.brimeren.dijitalayna.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import com.brimeren.dijitalayna.R
import com.brimeren.dijitalayna.api.ApiRequests
import com.brimeren.dijitalayna.base.BaseActivity
import com.brimeren.dijitalayna.base.session.SessionManager
import com.brimeren.dijitalayna.databinding.ActivityMufredatBinding
import com.brimeren.dijitalayna.interfaces.IListItemClickListener
import com.brimeren.dijitalayna.interfaces.ItemClickListener
import com.brimeren.dijitalayna.models.GunlukMufredat
import com.brimeren.dijitalayna.models.Kazanim
import com.brimeren.dijitalayna.models.KazanimViewModel
import com.brimeren.dijitalayna.models.Konu
import com.brimeren.dijitalayna.models.Unite
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class MufredatActivity : BaseActivity<ActivityMufredatBinding>()
{
    /**
     * One outcome row. Its tick comes from secilenKazanimlar and not from the item, so a row keeps
     * the right tick after it is recycled or bound again.
     */
    class KazanimOlusturItem(val listItem: KazanimViewModel, val itemClickListener : IListItemClickListener<KazanimOlusturItem>): Item()
    {
        override fun bind(viewHolder: GroupieViewHolder, position: Int) {
            // When ders_saat is set it follows the name in parentheses, so the name "X" with
            // ders_saat "2" reads "X (2)". When it is null the name is shown alone.
            viewHolder.itemView.findViewById<TextView>(R.id.kazanim_ad).text = if(listItem.kazanim.ders_saat != null) listItem.kazanim.kazanimad + " (${listItem.kazanim.ders_saat})" else listItem.kazanim.kazanimad
            viewHolder.itemView.findViewById<CheckBox>(R.id.selectCb).visibility = View.VISIBLE
            // A recycled row shows this outcome's own state. The old listener goes first, so
            // setting the box does not change the list.
            viewHolder.itemView.findViewById<CheckBox>(R.id.selectCb).setOnCheckedChangeListener(null)
            viewHolder.itemView.findViewById<CheckBox>(R.id.selectCb).isChecked = secilenKazanimlar.contains(listItem.kazanim.id_kazanim)
            // Checking adds the id and unchecking removes it, so the list tracks the boxes.
            viewHolder.itemView.findViewById<CheckBox>(R.id.selectCb).setOnCheckedChangeListener(){ _, isChecked ->                             // checkboxlstener
                if(isChecked)
                    secilenKazanimlar.add(listItem.kazanim.id_kazanim)
                else
                {
                    // Matches are collected first and removed afterwards, because removing from
                    // the list while the for loop walks it would throw
                    // ConcurrentModificationException. If the same id was added twice, both copies
                    // go.
                    var cikarilacakListe = arrayListOf<String>()
                    for (o in secilenKazanimlar)
                        if( o == listItem.kazanim.id_kazanim)
                            cikarilacakListe.add(o)
                    secilenKazanimlar.removeAll(cikarilacakListe)
                }
            }
        }

        override fun getLayout(): Int {
            return R.layout.cardview_kazanim
        }

    }
    /**
     * A read-only row showing the lesson, unit, topic and outcome names of one GunlukMufredat.
     */
    class GunlukMufredatListItem(val Item: GunlukMufredat,val itemListener: ItemClickListener): Item()
    {
        override fun bind(viewHolder: GroupieViewHolder, position: Int)
        {
            viewHolder.itemView.findViewById<TextView>(R.id.gunluk_kazanim_dersAd).text=Item.dersAd
            viewHolder.itemView.findViewById<TextView>(R.id.gunluk_kazanim_uniteAd).text=Item.uniteAd
            viewHolder.itemView.findViewById<TextView>(R.id.gunluk_kazanim_konuAd).text=Item.konuAd
            viewHolder.itemView.findViewById<TextView>(R.id.gunluk_kazanim_kazanimAd).text=Item.kazanimAd

            viewHolder.itemView.findViewById<CardView>(R.id.cv_gunluk_kazanim).setOnClickListener(){itemListener.OnClick(Log.d("cv_anasayfaitem_click","tıklandı"))
             }

        }

        override fun getLayout(): Int
        {
            return R.layout.cardview_gunluk_kazanim
        }
    }

    /**
     * The unit and topic names chosen in the spinners. KonuListele and kazanimListele read them
     * when a request is sent and again when its reply arrives.
     */
    var konuAd: String? = null
    var uniteAd: String? = null
    private val toolbar: Toolbar by lazy { binding.mToolbar.bToolbar }
    /**
     * fillKazanimUI only appends to this adapter; the topic listener is the place that empties it.
     */
    internal var kazanimAdapter = GroupAdapter<GroupieViewHolder>()
    internal var gunlukMufredatAdapter = GroupAdapter<GroupieViewHolder>()

    /**
     * Attaches both adapters to their RecyclerViews. It must run before any reply arrives, because
     * the reply callbacks add rows to these adapters. setHasFixedSize tells RecyclerView that
     * content changes do not resize the list view itself.
     */
    private fun bindUi() = binding.apply()
    {
        listKazanim.layoutManager=LinearLayoutManager(this@MufredatActivity,LinearLayoutManager.VERTICAL,false)
        listKazanim.adapter=kazanimAdapter
        listKazanim.setHasFixedSize(true)

        gunlukListKazanim.layoutManager=LinearLayoutManager(this@MufredatActivity,LinearLayoutManager.VERTICAL,false)
        gunlukListKazanim.adapter=gunlukMufredatAdapter
        gunlukListKazanim.setHasFixedSize(true)
    }

    /**
     * Starts the unit and daily-list requests, labels the header with today's date and installs
     * the spinner listeners. Once the unit spinner reports a selection, the topics are requested.
     * When the topic spinner then reports its own selection, the outcomes are requested, so the
     * three lists fill in that order.
     */
    private fun initSpinners(sinifDuzey: String, dersAd: String, idSinif: String) = with(binding)
    {
        UniteListele(sinifDuzey, dersAd, idSinif)
        GunlukProgramlarListele(sinifDuzey, dersAd, idSinif)
        val date = Date()
        val cevir= SimpleDateFormat("dd-MM-yyyy")
        // The date is day, month and four-digit year, each part two digits except the year, joined
        // by dashes.
        idGunluk.text=cevir.format(date) + " Tarihindeki Mufredat Listesi"

        binding.spinnerUnite.onItemSelectedListener= object : AdapterView.OnItemSelectedListener
        {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long)
            {
                // The unit spinner's adapter holds the Unite array set by UniteListele, so the
                // selected item is a Unite.
                uniteAd = (binding.spinnerUnite.selectedItem as Unite).unitead
                KonuListele(sinifDuzey, dersAd, idSinif)
            }

            override fun onNothingSelected(parent: AdapterView<*>) { }
        }

        binding.spinnerKonu.onItemSelectedListener= object : AdapterView.OnItemSelectedListener
        {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long)
            {
                konuAd = (binding.spinnerKonu.selectedItem as Konu).konuad
                // Cleared before the request so outcomes of the previously chosen topic, and their
                // ticks, do not stay mixed with the new ones.
                kazanimAdapter.clear()
                secilenKazanimlar.clear()
                kazanimListele(sinifDuzey, dersAd, idSinif)
            }

            override fun onNothingSelected(parent: AdapterView<*>) {  }
        }
    }

    private fun initToolbar() {
        // The title is the current user's toString, or no title when there is no user. The
        // subtitle is the selected user type's yetkiad. A tap anywhere on the toolbar goes back.
        val user = SessionManager.getCurrentUser()
        toolbar.title = user?.toString()
        toolbar.subtitle = SessionManager.getSelectedUserType(this)!!.yetkiad
        toolbar.setLogo(R.drawable.ic_action_back)
        toolbar.setOnClickListener()
        {
            onBackPressed()
        }
        setSupportActionBar(toolbar)
    }

    /**
     * Replaces the daily rows with the reply. An empty array leaves the list empty, and a null
     * reply leaves the earlier rows in place.
     */
    fun GunlukProgramlarListele(sinifDuzey: String, dersAd: String, idSinif: String) {
        ApiRequests.gunlukKazanimListeGetir(sinifDuzey, dersAd, idSinif, this) { mufredatList: Array<GunlukMufredat>? ->
            if (mufredatList != null) {
                gunlukMufredatAdapter.clear()
                for (mufredat in mufredatList) {
                    gunlukMufredatAdapter.add(GunlukMufredatListItem(mufredat)
                    {
                    })
                    binding.gunlukListKazanim.adapter = gunlukMufredatAdapter
                }
            }
        }

    }

    /**
     * Does nothing until a unit has been chosen. istenenUnite keeps the unit the request was sent
     * for, so the reply can be compared with the choice at that later time.
     */
    fun KonuListele(sinifDuzey: String, dersAd: String, idSinif: String)
    {
        if (uniteAd != null) {
            val istenenUnite = uniteAd
            ApiRequests.konuListeGetir(sinifDuzey, dersAd, uniteAd!!, idSinif, this) { konuList: Array<Konu>? ->
                // A late reply for a unit no longer chosen is dropped.
                if (konuList != null && istenenUnite == uniteAd) {
                    binding.spinnerKonu.adapter = ArrayAdapter(this@MufredatActivity, android.R.layout.simple_list_item_1, konuList)
                }
            }
        }
    }

    /**
     * A null reply leaves the unit spinner's earlier adapter in place.
     */
    fun UniteListele(sinifDuzey: String, dersAd: String, idSinif: String)
    {
        ApiRequests.uniteListeGetir(sinifDuzey, dersAd, idSinif, this) { uniteList: Array<Unite>? ->
            if (uniteList != null) {
                binding.spinnerUnite.adapter = ArrayAdapter(this@MufredatActivity, android.R.layout.simple_list_item_1, uniteList)
            }
        }
    }

    /**
     * Wraps each view model in an outcome row with an empty click handler and appends it. Rows
     * already in the adapter are kept.
     */
    fun fillKazanimUI(kazanimList: ArrayList<KazanimViewModel>)
    {
        for(k in kazanimList) {
            kazanimAdapter.add(KazanimOlusturItem(k, object : IListItemClickListener<KazanimOlusturItem> {
                override fun OnListItemClicked(listItem: KazanimOlusturItem)
                {
                }
            }))
            binding.listKazanim.adapter = kazanimAdapter
        }
    }

    /**
     * Needs both a unit and a topic. The pair is taken when the request is sent, and Pair equality
     * compares both parts. For example, if the request was sent for (U1, K1) and the user picks K2
     * before the reply, the current pair (U1, K2) differs and the reply is ignored.
     */
    fun kazanimListele(sinifDuzey: String, dersAd: String, idSinif: String) {
        if (uniteAd != null && konuAd != null) {
            val istenen = Pair(uniteAd, konuAd)
            ApiRequests.kazanimListeGetir(sinifDuzey, dersAd, uniteAd!!, konuAd!!, idSinif, this) { kazanimList: Array<Kazanim>? ->
                // A late reply for a unit or topic no longer chosen is dropped, so the list shows
                // only the chosen topic's outcomes.
                if (kazanimList != null && istenen == Pair(uniteAd, konuAd)) {
                    var viewList = arrayListOf<KazanimViewModel>()
                    for (k in kazanimList)
                        viewList.add(KazanimViewModel(k))
                    fillKazanimUI(viewList)
                }
            }
        }
    }

    /**
     * secilenKazanimlar is emptied before anything loads, and the views and toolbar are set up
     * before the extras are read. If dersAd, idSinif or dersSaat is missing, no list is requested
     * and the save card gets no click listener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each lesson starts with no outcome chosen
        secilenKazanimlar.clear()
        bindUi()
        initToolbar()
        // The class level arrives as an int extra and is turned into text for the requests.
        val sinifDuzey = intent.getIntExtra("sinifDuzey", 13).toString()
        val dersAd = intent.getStringExtra("dersAd")
        val idDers = intent.getStringExtra("idDers")
        val idSinif = intent.getStringExtra("idSinif")
        val dersSaat = intent.getStringExtra("dersSaat")
        val tarih=intent.getStringExtra("tarih")
        // Taken as true when the extra is absent, and forwarded unchanged to YoklamaActivity.
        var yoklamaAlinabilir = intent.getBooleanExtra("yoklamaAlinabilir", true)

        if (dersAd != null && idSinif != null && dersSaat != null) {
            initSpinners(sinifDuzey, dersAd, idSinif)//Spinnerları doldur
            binding.cvBtnkaydet.setOnClickListener() {
                val intent = Intent(this@MufredatActivity, YoklamaActivity::class.java)
                intent.putExtra("DersAd", dersAd)
                intent.putExtra("idDers", idDers)
                intent.putExtra("idSinif", idSinif)
                // The selection is sent as the ArrayList's text form, so the ids a and b become
                // "[a, b]", and an empty selection becomes "[]".
                intent.putExtra("MufredatKazanimlari", secilenKazanimlar.toString())
                intent.putExtra("DersSaat", dersSaat)
                intent.putExtra("yoklamaAlinabilir", yoklamaAlinabilir)
                intent.putExtra("tarih",tarih)
                startActivity(intent)
            }
        }

    }

    /**
     * Gives BaseActivity the view binding that every method here reads through binding.
     */
    override fun inflateLayout(layoutInflater: LayoutInflater): ActivityMufredatBinding {
        return ActivityMufredatBinding.inflate(layoutInflater)
    }
    companion object{
        /**
         * Lives in the companion object, so the selection is shared by every instance of this
         * screen and outlives any one of them; onCreate empties it for each lesson, and a topic
         * change for each topic.
         */
        var secilenKazanimlar = arrayListOf<String>()        }


}
