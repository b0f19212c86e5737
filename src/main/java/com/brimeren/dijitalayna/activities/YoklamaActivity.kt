/*
 * Shows the attendance roster for one class and lesson hour, loads it from the server and posts
 * each student's attendance status back. onCreate sets up the toolbar and then bindUi, which reads
 * the launch extras, picks the date, prepares the RecyclerView and starts ogrenciGetir. That
 * request's callback replaces yoklamaList and attaches a new YoklamaAdapter. The save button reads
 * yoklamaTur from each item in yoklamaList at click time. If it is tapped before loading finishes,
 * or after a null response, it sends an empty student array.
 */
package com.brimeren.dijitalayna.activities

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavatra.techlib.utils.AppUtils
import com.brimeren.dijitalayna.R
import com.brimeren.dijitalayna.adapters.YoklamaAdapter
import com.brimeren.dijitalayna.api.ApiRequests
import com.brimeren.dijitalayna.base.BaseActivity
import com.brimeren.dijitalayna.base.session.SessionManager
import com.brimeren.dijitalayna.databinding.ActivityYoklamaBinding
import com.brimeren.dijitalayna.models.Yoklama
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar

class YoklamaActivity : BaseActivity<ActivityYoklamaBinding>() {
    private lateinit var yoklamaAdapter: YoklamaAdapter
    private val toolbar: Toolbar by lazy { binding.mToolbar.bToolbar }
    /**
     * Starts empty and is replaced only by ogrenciGetir's callback. The save handler reads this
     * field at click time, not a copy taken at setup.
     */
    var yoklamaList: ArrayList<Yoklama> = ArrayList()

    override fun inflateLayout(layoutInflater: LayoutInflater): ActivityYoklamaBinding {
        return ActivityYoklamaBinding.inflate(layoutInflater)
    }

    private fun bindUi() {
        val dersAd = intent.getStringExtra("DersAd")
        val idSinif = intent.getStringExtra("idSinif")
        val mufredatKazanimlari = intent.getStringExtra("MufredatKazanimlari")
        val dersSaat = intent.getStringExtra("DersSaat")
        val tarih = intent.getStringExtra("tarih")
        // If any of these three extras is missing, nothing below runs: no roster loads and the
        // save button gets no listener. MufredatKazanimlari and tarih are optional.
        if (dersAd != null && idSinif != null && dersSaat != null) {
            val today = Calendar.getInstance().time
            val dateFormat = SimpleDateFormat("dd.MM.yyyy")
            // A passed tarih is used unchanged; otherwise today's date is formatted as two-digit
            // day and month and four-digit year, separated by dots. The same string is shown, used
            // for the fetch and sent as TARIH, so all three agree.
            val strDateJson = tarih ?: dateFormat.format(today)

            binding.txtDersAd.setText(dersAd)
            binding.idTarih.setText(strDateJson)

            val rvYoklama = binding.rvYoklama
            rvYoklama.setHasFixedSize(true)
            val llm = LinearLayoutManager(this)
            rvYoklama.layoutManager = llm
            val itemDecorator = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
            rvYoklama.addItemDecoration(itemDecorator)

            // Asynchronous, so the adapter is attached only later, inside the request callback.
            ogrenciGetir(idSinif, strDateJson, dersSaat)

            binding.btnKaydet.setOnClickListener {
                val prmJson = JSONObject()
                val sqlObject = JSONObject()
                val size = yoklamaList.size

                // If there is no current user this value is null, and Android's JSONObject.put
                // removes the key for a null value, so TCKIMLIKNO is then left out.
                sqlObject.put("TCKIMLIKNO", SessionManager.getCurrentUser()?.tcKimlikNo)
                sqlObject.put("ID_SINIF", idSinif)
                sqlObject.put("TARIH", strDateJson)
                sqlObject.put("DERSSAAT", dersSaat)
                if (mufredatKazanimlari != null) {
                    sqlObject.put("MUFREDATLAR", mufredatKazanimlari)
                }

                val array = JSONArray()
                // Builds one entry per student, pairing ID_SATISLAR with the string form of
                // yoklamaTur.
                for (i in 0 until size) {
                    val ogrenciObject = JSONObject()
                    ogrenciObject.put("ID_SATISLAR", yoklamaList[i].ogrenci.idSatislar)
                    ogrenciObject.put("ID_YOKLAMADURUM", yoklamaList[i].yoklamaTur.toString())
                    array.put(ogrenciObject)
                }
                sqlObject.put("OGRENCIYOKLAMALAR", array)
                prmJson.put("SQLJSON", sqlObject)

                // The boolean result only decides which dialog is shown; the list is not reloaded
                // afterwards.
                ApiRequests.yoklamaKaydet(prmJson, this) { result ->
                    if (result) {
                        AppUtils.showDialog(this,"Bilgi", "Kayıt başarılı", false, "Tamam")
                    } else {
                        AppUtils.showDialog(this, "Hata", "Kayıt işlemi başarısız", false, "Tamam")
                    }
                }
            }
        }
    }

    private fun initToolBar() {
        toolbar.setLogo(R.drawable.ic_action_back)
        // The listener is on the whole toolbar, so tapping anywhere on it navigates back, not only
        // the logo.
        toolbar.setOnClickListener { v -> onBackPressed() }
        setSupportActionBar(toolbar)
        toolbar.setTitle("Yoklama")
    }


    private fun ogrenciGetir(idSinif: String, tarih: String, dersSaat: String) {
        ApiRequests.yoklamaSinifOgrenciListesiGetir(idSinif, tarih, dersSaat, this){ ogrenciler ->
            if (ogrenciler != null) {
                // On a null response the current list is kept (empty on first load). The adapter
                // is still created, so the RecyclerView shows an empty list.
                yoklamaList = ogrenciler
            }
            yoklamaAdapter = YoklamaAdapter(yoklamaList)
            binding.rvYoklama.adapter = yoklamaAdapter
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The toolbar is set up before bindUi starts the network request.
        initToolBar()
        bindUi()
    }
}
