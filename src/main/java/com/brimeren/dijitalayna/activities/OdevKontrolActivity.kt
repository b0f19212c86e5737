/*
 * Shows one homework assignment's details above a list of its per-student statuses, lets the
 * teacher change those statuses and sends the changes back. onCreate sets up the toolbar and then
 * bindUi, which reads the assignment from the intent extras, fills the header, requests the list
 * from ApiRequests and wires the save button. Each edit the adapter reports is stored in
 * changeMap, and that map is the shared state both exits read. The save button sends its values,
 * while the toolbar and the back key ask for confirmation while it is non-empty.
 */
package com.brimeren.dijitalayna.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.brimeren.dijitalayna.R
import com.brimeren.dijitalayna.adapters.OdevKontrolAdapter
import com.brimeren.dijitalayna.api.ApiRequests
import com.brimeren.dijitalayna.base.BaseActivity
import com.brimeren.dijitalayna.databinding.ActivityOdevKontrolBinding
import com.brimeren.dijitalayna.models.OdevDurum
import com.brimeren.dijitalayna.utils.ApplicationUtils
import com.brimeren.dijitalayna.utils.MyRecyclerScroll
import com.quavatra.techlib.utils.AppUtils

class OdevKontrolActivity : BaseActivity<ActivityOdevKontrolBinding>() {


    companion object {
        val TAG = "DA_OdevKontrolActiviyt"
    }

    private val toolbar by lazy { binding.mToolbar.bToolbar }
    private var odevDurums: Array<OdevDurum>? = null
    private lateinit var odevKontrolAdapter: OdevKontrolAdapter
    /**
     * Latest edited status per key as reported by the adapter; editing the same key twice replaces
     * the earlier entry, so a save sends one status per key, and a non-empty map is what counts as
     * unsaved changes.
     */
    internal var changeMap: MutableMap<Int, OdevDurum> = mutableMapOf()

    private fun bindUi() {
        // Bundle.getInt returns 0 for a missing key, so the two ids are null only when the intent
        // has no extras at all, while the string values are null whenever their own key is absent.
        val ID_SINIF = intent.extras?.getInt("ID_SINIF")
        val ID_ODEV = intent.extras?.getInt("ID_ODEV")
        val DERSAD = intent.extras?.getString("DERSAD")
        val BASLIK = intent.extras?.getString("BASLIK")
        val DURUM = intent.extras?.getString("DURUM")
        val VTARIH = intent.extras?.getString("VTARIH")
        val TTARIH = intent.extras?.getString("TTARIH")

        // If any value is missing, the header stays empty, no list is requested and the save
        // button gets no click listener.
        if (ID_SINIF != null &&
                ID_ODEV != null &&
                DERSAD != null &&
                BASLIK != null &&
                VTARIH != null &&
                TTARIH != null &&
                DURUM != null) {

            initDersDetay(DERSAD, BASLIK, DURUM, VTARIH, TTARIH)
            getOdevKontrolList(ID_SINIF, ID_ODEV)

            saveChanges()
        }
    }

    private fun initDersDetay(DERSAD: String, BASLIK: String, DURUM: String, VTARIH: String, TTARIH: String) {
        with(binding.inOdevdetay) {

            this.llDurum.visibility = View.GONE

            this.odevders.text = DERSAD
            this.odevbaslik.text = BASLIK

            this.odevdurum.text = DURUM

            this.odevverilistarihi.text = VTARIH
            this.odevteslimtarihi.text = TTARIH

            this.imgvWContent.visibility = View.GONE

            // The colour is chosen by a substring match on the status text: any status containing
            // "edildi" gets odevyapildi, every other text gets odevkontroledilmedi.
            if (DURUM.contains("edildi")) {
                this.odevdurum.setTextColor(resources.getColor(R.color.odevyapildi))
            } else {
                this.odevdurum.setTextColor(resources.getColor(R.color.odevkontroledilmedi))
            }

        }
    }

    private fun initToolBar() {
        with(toolbar) {
            setSupportActionBar(this)
            title = "Ödev Kontrol"
            setLogo(R.drawable.ic_action_back)
            // The listener is on the whole toolbar, so a tap anywhere on it, not only on the back
            // logo, goes through the unsaved-changes check.
            this.setOnClickListener { onBack() }
        }
    }

    private fun onBack() {

        // Finishes only when the dialog callback reports true; any other answer keeps the screen
        // and changeMap as they are.
        if (changeMap.isNotEmpty()) {
            AppUtils.showDialog(this, "Uyarı", "Değişiklikleri kaydetmeden çıkmak istediğinize emin misiniz?", true, "Evet") {
                if (it) {
                    finish()
                }
            }
        } else {
            finish()
        }

    }

    private fun saveChanges() {

        binding.btnKaydet.setOnClickListener {
            // With no changes, the screen closes without a request. Otherwise it closes only once
            // the update is reported saved; a failed save keeps the screen and its changes.
            if (changeMap.isNotEmpty()) {
                val list = arrayListOf<OdevDurum>()
                // Values are copied in the map's iteration order and converted to an array for the
                // update request.
                changeMap.entries.forEach { list.add(it.value) }

                ApiRequests.ogretmenOdevKontrolGuncelle(list.toTypedArray(), this) { if (it) finish() }
            } else {
                finish()
            }
        }


    }

    fun getOdevKontrolList(ID_SINIF: Int, ID_ODEV: Int) {
        with(binding) {

            rvOdevkontrol.setHasFixedSize(true)
            val llm = LinearLayoutManager(applicationContext)
            rvOdevkontrol.layoutManager = llm

            // Slides the assignment header out of view while the list scrolls
            rvOdevkontrol.addOnScrollListener(object : MyRecyclerScroll() {
                override fun show() {
                    llOdevdetay.animate().translationY(0f).setInterpolator(DecelerateInterpolator(2f)).start()
                }

                override fun hide() {
                    // Moves the header up by exactly the height of the cvDemouser card, and show()
                    // moves it back to zero.
                    llOdevdetay.animate().translationY((-this@OdevKontrolActivity.binding.inOdevdetay.cvDemouser.height).toFloat()).setInterpolator(AccelerateInterpolator(2f)).start()
                }
            })

            rvOdevkontrol.addItemDecoration(DividerItemDecoration(rvOdevkontrol.context, DividerItemDecoration.VERTICAL))

            ApiRequests.ogretmenOdevKontrolListesiGetir(ID_SINIF, ID_ODEV, this@OdevKontrolActivity) {
                // A null response sets no adapter, so the list stays empty and odevDurums keeps
                // its previous value.
                it?.run {
                    ApplicationUtils.writeLog(TAG, "getOdevKontrolList() list.size: ${this.size}")

                    odevDurums = this
                    // Keeps the latest status change for each edited entry
                    odevKontrolAdapter = OdevKontrolAdapter(this@OdevKontrolActivity, this) { change ->
                        val key = change.keys.elementAt(0)
                        changeMap[key] = change.getValue(key)
                    }
                    rvOdevkontrol.adapter = odevKontrolAdapter
                }
            }
        }
    }

    /**
     * Routes the hardware back key through the same unsaved-changes confirmation as the toolbar.
     */
    override fun onBackPressed() {
        onBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The toolbar is set up before bindUi, so it is in place even when the extras are
        // incomplete and bindUi fills nothing.
        initToolBar()
        bindUi()
    }

    override fun inflateLayout(layoutInflater: LayoutInflater): ActivityOdevKontrolBinding = ActivityOdevKontrolBinding.inflate(layoutInflater)
}
