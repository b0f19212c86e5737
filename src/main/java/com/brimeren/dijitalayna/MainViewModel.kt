/*
 * Forwards the results of two API requests to observers: QR content and YemekHak arrays from
 * ApiRequests callbacks are posted to private SingleLiveEvent fields exposed as read-only
 * LiveData.
 */
package com.brimeren.dijitalayna

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.brimeren.dijitalayna.api.ApiRequests
import com.brimeren.dijitalayna.models.KarekodType
import com.brimeren.dijitalayna.models.YemekHak
import com.brimeren.dijitalayna.utils.SingleLiveEvent

class MainViewModel: ViewModel() {

    private val _onQrReady = SingleLiveEvent<String>()
    val onQrReady: LiveData<String>
        get() = _onQrReady

    private val _yemekHakResp = SingleLiveEvent<Array<YemekHak>>()
    val yemekHakResp: LiveData<Array<YemekHak>>
        get() = _yemekHakResp

    fun getKarekod(context: Context, type: KarekodType, id: String) {
        ApiRequests.karekodGetir(context, type, id) {
            // postValue accepts calls from any thread and hands the value to observers on the main
            // thread.
            _onQrReady.postValue(it)
        }
    }

    fun yemekHakKullan(context: Context, qrContent: String) {
        ApiRequests.yemekHakKullan(context, qrContent) {
            _yemekHakResp.postValue(it)
        }
    }

}
