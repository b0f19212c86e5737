/*
 * Runs as a foreground service for the length of one phone call and reports when it ends.
 * onStartCommand stores the phone numbers from its start intent, registers a system phone-state
 * receiver and a local Call_State receiver, posts the foreground notification and arms two timers.
 * A call_start broadcast fills in the call details; a change to IDLE from any other phone state
 * counts as the end of the call, which brings MainActivity to the front, broadcasts call_end and
 * stops the service. While isCallStarted stays false, the 5 s timer broadcasts call_end and the 30
 * s timer stops the service.
 */
package com.brimeren.dijitalayna.call

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import android.telephony.TelephonyManager
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.brimeren.dijitalayna.MainActivity
import com.brimeren.dijitalayna.R
import com.quavatra.techlib.utils.AppUtils

import java.util.Timer
import java.util.TimerTask

class CallLogService : Service() {

    /**
     * Notification channel id, used both when creating the channel and when building the
     * foreground notification.
     */
    private val CHANNEL_ID = "CallLogService Channel"
    private var sahibiAdSoyad: String? = null
    private var ArayanTelefon: String? = null
    private var ArananTelefon: String? = null
    private var tckimlikno: String? = null
    var guid: String? = null
    private var idAramaSebep: String? = null
    private var gorusmeNot: String? = null
    private var idAramaDurum: String? = null
    private var SubeTelefon: String? = null
    /**
     * Written by the phone-state receiver on the main thread and read by both timers on their own
     * threads.
     */
    var isCallStarted = false

    /**
     * Fills in the call details from a local Call_State broadcast whose state is call_start; any
     * other state, such as call_end, is ignored.
     */
    private val callStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val state = intent.getStringExtra("state")
            if (state == "call_start") {
                Log.i(TAG, "callStateReceiver onReceive() state: $state")
                guid = intent.getStringExtra("guid")
                idAramaSebep = intent.getStringExtra("idAramaSebep")
                sahibiAdSoyad = intent.getStringExtra("sahibiAdSoyad")
                tckimlikno = intent.getStringExtra("tckimlikno")
                gorusmeNot = intent.getStringExtra("gorusmeNot")
                // An absent idAramaDurum extra defaults to 4, so after toString this field is
                // never null.
                idAramaDurum = intent.getIntExtra("idAramaDurum", 4).toString()

                // ArayanTelefon and ArananTelefon come from the start intent and the rest from
                // this broadcast; a missing value is only logged and nothing is cancelled.
                if (sahibiAdSoyad == null || ArayanTelefon == null || ArananTelefon == null || tckimlikno == null || guid == null || idAramaDurum == null || idAramaSebep == null || gorusmeNot == null) {
                    AppUtils.writeEx(TAG, "callStateReceiver onReceive() aramaKaydet false! some values are null! ex: sahibiAdSoyad: $sahibiAdSoyad, ArayanTelefon: $ArayanTelefon, ArananTelefon: $ArananTelefon, tckimlikno: $tckimlikno, guid: $guid, idAramaDurum: $idAramaDurum, idAramaSebep: $idAramaSebep, gorusmeNot: $gorusmeNot", null)
                }
            }
        }
    }



    /**
     * Starts as IDLE so that an IDLE broadcast before any call is not taken for a call end.
     */
    var prevState: String? = TelephonyManager.EXTRA_STATE_IDLE
    private val phone_call_state_receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == TelephonyManager.ACTION_PHONE_STATE_CHANGED) {
                val bundle = intent.extras
                if (bundle != null) {
                    // Get call state
                    val state = bundle.getString(TelephonyManager.EXTRA_STATE)
                    // A call end is only a change from a non-IDLE state to IDLE, e.g. OFFHOOK then
                    // IDLE; every other broadcast, including IDLE after IDLE, takes the else
                    // branch and marks the call as started.
                    if (state.equals(TelephonyManager.EXTRA_STATE_IDLE, ignoreCase = true) && !prevState.equals(TelephonyManager.EXTRA_STATE_IDLE, ignoreCase = true)
                    ) {
                        Log.i(TAG, "phone_call_state_receiver onReceive() state: $state")
                        //arama bitti durumu, calllog service stop ediliyor.

                        //activity gösterilmeli.
                        Thread.sleep(1000)
                        val mainActivity = Intent(context, MainActivity::class.java)
                        try {
                            // REORDER_TO_FRONT brings an existing MainActivity forward; if that
                            // start throws, it is retried with NEW_TASK alone.
                            mainActivity.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                            Log.i(TAG, "startActivity(MainActivity).FLAG_ACTIVITY_REORDER_TO_FRONT")
                            startActivity(mainActivity)
                        } catch (ex:Exception) {
                            ex.printStackTrace()
                            mainActivity.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            Log.i(TAG, "startActivity(MainActivity).FLAG_ACTIVITY_NEW_TASK");
                            startActivity(mainActivity)
                        }

                        Thread.sleep(1000)
                        // callStateReceiver ignores call_end, so this reaches only other receivers
                        // of Call_State; idAramaSebep stays null unless a call_start broadcast
                        // arrived.
                        val callEndIntent = Intent("Call_State")
                        callEndIntent.putExtra("state", "call_end")
                        callEndIntent.putExtra("guid", guid)
                        callEndIntent.putExtra("idAramaSebep", idAramaSebep)

                        LocalBroadcastManager.getInstance(context).sendBroadcast(callEndIntent)

                        // Unregistering a receiver that the Context has not registered throws, so
                        // failures are swallowed.
                        try {
                            LocalBroadcastManager.getInstance(context).unregisterReceiver(callStateReceiver)
                        } catch (e: Exception) {
                        }

                        try {
                            // Here this is the phone-state receiver itself, so no further call
                            // states are handled after the end.
                            unregisterReceiver(this)
                        } catch (e: Exception) {
                        }

                        stopSelf()
                    }
                    else
                        isCallStarted = true

                    // Updated on every broadcast with extras, including the one that ended the
                    // call.
                    prevState = state
                }
            }
        }
    }

    /**
     * From Android 12 (API 31) a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
     * added there.
     */
    fun getPendingIntentFlags() : Int{
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
    }

    private fun createNotificationChannel() {
        // Channels exist only from API 26, so older versions skip creating one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val serviceChannel = NotificationChannel(CHANNEL_ID, "Foreground Service Channel", NotificationManager.IMPORTANCE_DEFAULT)
            val manager: NotificationManager = getSystemService(NotificationManager::class.java)!!
            manager.createNotificationChannel(serviceChannel)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i(TAG, "->onDestroy()")
        // A service stopped before its call ended (the 30 s timer, stopService) still holds both
        // receivers.
        try {
            unregisterReceiver(phone_call_state_receiver)
        } catch (e: Exception) {
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(callStateReceiver)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        AppUtils.writeLog(TAG, "->onStartCommand()");

        // Each start command registers both receivers again and re-arms both timers.
        val filter = IntentFilter()
        filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
        try {
            registerReceiver(phone_call_state_receiver, filter)
        } catch (e: Exception) {
            Log.e(TAG, "onStartCommand() registerReceiver(phone_call_state_receiver) ex: " + e.message)
            e.printStackTrace()
        }

        try {
            LocalBroadcastManager.getInstance(this).registerReceiver(callStateReceiver, IntentFilter("Call_State"))
        } catch (e: Exception) {
            Log.e(TAG, "onStartCommand() registerReceiver(callStateReceiver) ex: " + e.message)
            e.printStackTrace()
        }

        // startService never puts a guid extra, so a start through it resets guid to null until a
        // call_start broadcast sets it.
        ArayanTelefon = intent?.getStringExtra("ArayanTelefon")
        ArananTelefon = intent?.getStringExtra("ArananTelefon")
        SubeTelefon = intent?.getStringExtra("SubeTelefon")
        guid = intent?.getStringExtra("guid")
        val notificationText = intent?.getStringExtra("notifyMessage")


        createNotificationChannel()

        val notificationIntent = Intent(this, MainActivity::class.java)

        val pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, getPendingIntentFlags())

        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
        builder.setContentTitle("Arama")
        builder.setContentText(notificationText)
        builder.setSmallIcon(R.mipmap.ic_launcher)

        builder.setContentIntent(pendingIntent)
        val notification: Notification = builder.build()

        // A service begun with startForegroundService must call startForeground soon after, so
        // this runs on every start command; 1 is the notification id.
        startForeground(1, notification)

        // After 5 s with isCallStarted still false, call_end is broadcast so listeners stop
        // waiting, while the service itself keeps running.
        Timer("callNotStart", false).schedule(object : TimerTask() {
            override fun run() {
                if (!isCallStarted) {
                    AppUtils.writeLog(TAG, "Timer.schedule(5sn) call already NOT started!")
                    val intent = Intent("Call_State")
                    intent.putExtra("state", "call_end")
                    intent.putExtra("guid", guid)
                    intent.putExtra("idAramaSebep", idAramaSebep)

                    LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
                }
                else
                    AppUtils.writeLog(TAG, "Timer.schedule(5sn) call already started.")
            }
        }, 5000)

        // After 30 s with isCallStarted still false, the service stops itself, and onDestroy then
        // removes both receivers.
        Timer("isCallStart", false).schedule(object : TimerTask() {
            override fun run() {
                if (!isCallStarted) {
                    AppUtils.writeLog(TAG, "Timer.schedule(30sn) isCallStart false. stopSelf()")
                    stopSelf()
                }
            }
        }, 30000)

        // The system does not recreate the service after killing it.
        return START_NOT_STICKY
    }

    /**
     * Start-only service; binding is not supported.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    companion object {
        const val TAG = "DA_CallLogService"

        /**
         * The extra keys must match those read in onStartCommand; on API 26 and later this starts
         * a foreground service, which then has to call startForeground.
         */
        fun startService(context: Context, message: String, subeTelefon:String, arayanTelefon: String, arananTelefon:String) {
            Log.i(TAG, "->startService()");
            val startIntent = Intent(context, CallLogService::class.java)
            startIntent.putExtra("notifyMessage", message);
            startIntent.putExtra("SubeTelefon", subeTelefon);
            startIntent.putExtra("ArayanTelefon", arayanTelefon);
            startIntent.putExtra("ArananTelefon", arananTelefon);
            ContextCompat.startForegroundService(context, startIntent)
        }


        /**
         * Stopping triggers onDestroy, which removes the receivers; any exception is logged
         * through AppUtils.writeEx rather than thrown.
         */
        fun stopService(context: Context) {
            try {
                Log.i(TAG, "->stopService()");
                val stopIntent = Intent(context, CallLogService::class.java)
                context.stopService(stopIntent)
            } catch (ex: Exception) {
                AppUtils.writeEx(TAG, "->stopService() ex: ", ex)
            }
        }
    }
}
