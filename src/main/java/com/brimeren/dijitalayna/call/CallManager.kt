/*
 * Starts and tracks one phone call. startCall checks and normalises the numbers, asks the server
 * to start the call, broadcasts call_start on the local "Call_State" channel, registers the
 * receiver and then dials. The receiver built by registerReceiver waits for call_end on that
 * channel and passes the guid and reason to the listener. The phone, name and reason fields are
 * set by the caller and shared by startCall and saveCall; callStateReceiver is built, cleared and
 * rebuilt between calls. registerReceiver should come before startCall, because startCall reports
 * errors only through the listener it stores.
 */
package com.brimeren.dijitalayna.call

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.brimeren.dijitalayna.api.ApiRequests
import com.quavatra.techlib.utils.AppUtils

/**
 * Every Android step is skipped when context is null, with no error reported.
 */
class CallManager(
    var context: Context?
) {
    private val TAG = "DA_CallManager"

    /**
     * Once startCall has checked them, fromPhone and toPhone are overwritten with their normalised
     * form, so later broadcasts and saveCall use that form.
     */
    var fromPhone: String? = null
    var toPhone: String? = null
    var toTcNo: String? = null
    var toName: String? = null
    var subePhone: String? = null
    /**
     * Null until registerReceiver runs; unregisterReceiver sets it back to null, which makes
     * startCall build a new one.
     */
    private var callStateReceiver: BroadcastReceiver? = null
    var idCallReason: String? = null
    /**
     * Set by registerReceiver; until then, errors from startCall are dropped because every report
     * goes through a safe call.
     */
    var callStateListener: CallStateListener? = null

    /**
     * onError gets a message that can be shown to the user; onCallEnd gets the server guid and the
     * call reason.
     */
    interface CallStateListener {
        fun onError(message: String)
        fun onCallEnd(guid: String, idCallReason: String)
    }

    /**
     * Each call builds a new receiver and stores it in callStateReceiver, replacing whatever the
     * field held before.
     */
    fun registerReceiver(listener: CallStateListener) {
        AppUtils.writeLog(TAG,"->registerReceiver()")
        callStateListener = listener

        callStateReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Only "call_end" and "call_start" are handled; other states fall through
                // silently.
                val state = intent.getStringExtra("state")
                if (state == "call_end") {
                    Log.i(TAG, "callStateReceiver onReceive() state: $state")
                    val guid = intent.getStringExtra("guid")
                    val idAramaSebep = intent.getStringExtra("idAramaSebep")

                    // The end is reported only when both guid and reason are present. The receiver
                    // then unregisters itself if the context is an Activity, so later call_end
                    // broadcasts are ignored until startCall registers it again.
                    if (guid != null) {
                        idAramaSebep?.let {
                            callStateListener?.onCallEnd(guid, it)
                            (this@CallManager.context as? Activity)?.let { activity ->
                                unregisterReceiver(activity)
                            }
                        } ?: Log.e(TAG, "callStateReceiver onReceive() idAramaSebep is null!!")
                    } else {
                        Log.e(TAG, "callStateReceiver onReceive() guid is null!!")
                    }
                } else if (state == "call_start") {
                    Log.i(TAG, "callStateReceiver onReceive() state: $state")
                }
            }
        }

        // With a null context the listener and receiver are still stored, but nothing listens.
        context?.let {
            LocalBroadcastManager.getInstance(it)
                .registerReceiver(callStateReceiver!!, IntentFilter("Call_State"))
        }
    }

    /**
     * The listener is called only when the server response is non-null.
     */
    fun saveCall(guid: String, idCallState: String, callNote: String, listener: (String?) -> Unit) {
        // Does nothing unless all six fields are set.
        if (toName != null && fromPhone != null && toPhone != null && toTcNo != null && idCallReason != null && subePhone != null) {
            ApiRequests.aramaKaydet(
                toName!!,
                fromPhone!!,
                toPhone!!,
                toTcNo!!,
                guid,
                idCallState,
                idCallReason!!,
                callNote,
                subePhone!!,
                context,
                "Arama sonucu kaydediliyor",
                "Arama sonucu kaydedilirken beklenmedik bir hata oluştu!"
            ) { response ->
                response?.let { listener(it) }
            }
        }
    }

    // Keeps a mobile number from its '5' on and prefixes it with "0"
    fun truthPhone(phone: String): String? {
        // A number shorter than ten characters returns null, and startCall reports that as a bad
        // number.
        if (phone.length < 10) return null
        // A mobile number's '5' begins its last ten digits; a '5' elsewhere (as in a landline) does
        // not count.
        val start = if (phone[phone.length - 10] == '5') phone.length - 10 else -1
        // With no such '5' the index is -1, and takeLast then gets more than the length, so the whole
        // string comes back unchanged. Input already starting with "05" comes back the same, so
        // normalising twice gives the same result.
        var ret = phone.takeLast(phone.length - start)
        // This holds whenever that '5' exists, because ret begins at that character.
        if (ret.indexOf('5') == 0) {
            // Example: "+905321234567" has length 13 and a '5' at index 3, so the last ten
            // characters are "5321234567" and the result is "05321234567".
            ret = "0$ret"
            AppUtils.writeLog(TAG, "truthPhone() tel düzenlendi: $ret")
        }
        return ret
    }

    /**
     * The checks run in order, and each failure calls onError and returns before any request is
     * made. shouldStartService decides whether CallLogService is started here and stopped again on
     * failure.
     */
    fun startCall(shouldStartService: Boolean = true) {
        if (fromPhone.isNullOrEmpty() || toPhone.isNullOrEmpty()) {
            callStateListener?.onError("Lütfen seçim yaptığınızdan emin olun")
            return
        }

        if (subePhone.isNullOrEmpty()) {
            callStateListener?.onError("Şubenize ait telefon numarası bulunmamaktadır")
            return
        }

        AppUtils.writeLog(TAG, "startCall() fromPhone: $fromPhone, toPhone: $toPhone")
        // The normalised value replaces the field, so the service, the broadcast and saveCall all
        // get the same number.
        fromPhone = truthPhone(fromPhone!!)
        if (fromPhone == null) {
            callStateListener?.onError("Arayan numara hatalı!")
            return
        }

        toPhone = truthPhone(toPhone!!)
        if (toPhone == null) {
            callStateListener?.onError("Aranan numara hatalı!")
            return
        }

        val subeTelefon = subePhone
        if (subeTelefon == null) {
            callStateListener?.onError("Şube numarası eksik!")
            return
        }

        // With no context nothing further happens, not even an error report.
        context?.let { ctx ->
            if (shouldStartService) {
                CallLogService.startService(ctx, "Arama Başladı", subeTelefon, fromPhone!!, toPhone!!)
            }

            // The guid argument is empty here; the server's response is then used as the guid for
            // the call.
            ApiRequests.aramaYapVeKaydet(
                toName!!,
                fromPhone!!,
                toPhone!!,
                toTcNo!!,
                "",
                "4", // Arama Başladı Durum Kodu
                idCallReason!!,
                "",
                subePhone!!,
                context
            )
            { response ->

                if (response.isNullOrBlank() || response == "\"\"") {
                    // A null or blank response, or one made only of two quote characters, counts
                    // as a failure.
                    Log.d("AramaBaslatresponse", "null")
                    callStateListener?.onError("Arama Başlatılırken Beklenmedik Bir hata oluştu !!!")

                    if (shouldStartService) {
                        context?.let { CallLogService.stopService(it) }
                    }

                } else if (fromPhone?.isNotEmpty() == true && toPhone?.isNotEmpty() == true) {
                    // The broadcast carries the status as the integer 4, while the request sent it
                    // as the string "4".
                    try {
                        val intent = Intent("Call_State")
                        intent.putExtra("state", "call_start")
                        intent.putExtra("guid", response)
                        intent.putExtra("idAramaSebep", idCallReason)
                        intent.putExtra("selectedKullaniciTelefon", fromPhone)
                        intent.putExtra("sahibiAdSoyad", toName)
                        intent.putExtra("telefon", toPhone)
                        intent.putExtra("tckimlikno", toTcNo)
                        intent.putExtra("idAramaDurum", 4)
                        intent.putExtra("gorusmeNot", "")

                        context?.let {
                            AppUtils.writeLog(TAG, "startCall() sendBroadcast guid: $response")
                            val localBroadcastManager = LocalBroadcastManager.getInstance(it)
                            localBroadcastManager.sendBroadcast(intent)

                            AppUtils.writeLog(TAG, "startCall() registerReceiver()")
                            // Runs after the call_start broadcast has been sent. The receiver that
                            // the previous call's end cleared is made afresh; one registered earlier
                            // is dropped first, so it is registered once.
                            if (callStateReceiver == null) callStateListener?.let { l -> registerReceiver(l) }
                            localBroadcastManager.unregisterReceiver(callStateReceiver!!)
                            localBroadcastManager.registerReceiver(
                                callStateReceiver!!,
                                IntentFilter("Call_State")
                            )
                            // Places the call; CallLogService sees it end through the phone state.
                            it.startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$toPhone")))
                        }

                    } catch (ex: Exception) {
                        // If broadcasting, registering or dialling throws, the service is stopped
                        // and the call is reported as ended with the server guid. This lets the
                        // caller finish its flow without waiting for a call_end.
                        AppUtils.writeEx(
                            TAG,
                            "startCall() aramaBaslat() LocalBroadcastManager ex:",
                            ex
                        )

                        if (shouldStartService) {
                            context?.let { CallLogService.stopService(it) }
                        }

                        callStateListener?.onCallEnd(response, idCallReason!!)
                    }
                }
            }
        }

    }

    /**
     * Does nothing unless both the activity and the receiver exist. Clearing the field is what
     * makes the next startCall build a fresh receiver.
     */
    fun unregisterReceiver(activity: Activity?) {
        AppUtils.writeLog(TAG,"->unregisterReceiver()")
        if (activity != null && callStateReceiver != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(callStateReceiver!!)
            callStateReceiver = null
        }
    }
}
