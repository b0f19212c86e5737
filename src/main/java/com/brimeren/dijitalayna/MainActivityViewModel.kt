/*
 * Forwards QR-code and meal-right requests to ApiRequests and passes each callback result on
 * through a private event that observers see as read-only LiveData.
 */
package com.brimeren.dijitalayna

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.brimeren.dijitalayna.api.ApiRequests
import com.brimeren.dijitalayna.models.KarekodType
import com.brimeren.dijitalayna.models.YemekHak
import com.brimeren.dijitalayna.utils.SingleLiveEvent

class MainActivityViewModel : ViewModel() {

    private val _onQrReady = SingleLiveEvent<String>()
    val onQrReady: LiveData<String> = _onQrReady

    private val _yemekHakResp = SingleLiveEvent<Array<YemekHak>>()
    val yemekHakResp: LiveData<Array<YemekHak>> = _yemekHakResp

    fun getKarekod(context: Context, type: KarekodType, id: String) {
        // postValue can be called from any thread, and observers receive the value on the main
        // thread.
        ApiRequests.karekodGetir(context, type, id) { _onQrReady.postValue(it) }
    }

    fun yemekHakKullan(context: Context, qrContent: String) {
        ApiRequests.yemekHakKullan(context, qrContent) { _yemekHakResp.postValue(it) }
    }

}
