package com.brimeren.dijitalayna

import android.Manifest
import android.app.ProgressDialog
import android.content.Intent
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.list.getRecyclerView
import com.brimeren.dijitalayna.call.CallLogService
import com.brimeren.dijitalayna.fragments.AnasayfaFragment
import com.brimeren.dijitalayna.fragments.SingleCallFragment
import com.brimeren.dijitalayna.models.UserByFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Call history, and a phone call whose start and result are logged. */
class CallsTest : AppTestBase() {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun callHistoryShowsCallerCalleeStudentResultInColourAndTime() {
        val main = loginAs("10000000001")
        val rows = historyRows(main)
        assertEquals(2, rows.size)
        val (latest, older) = rows
        assertEquals("Ayşe Yılmaz", latest.text(R.id.tv_arayanadsoyad))
        assertEquals("Hasan Öztürk - Can Öztürk / Ulaşılamadı", latest.text(R.id.tv_durumtext))
        assertEquals(app.getColor(R.color.material_red_400), latest.findViewById<TextView>(R.id.tv_durumtext).currentTextColor)
        assertEquals("Fatma Kaya - Ali Kaya / Görüşüldü", older.text(R.id.tv_durumtext))
        assertEquals(app.getColor(R.color.md_green_400), older.findViewById<TextView>(R.id.tv_durumtext).currentTextColor)
        val date = older.text(R.id.tv_gecmisarama_tarih)!!
        assertTrue(date, Regex("\\d\\d\\.\\d\\d\\.\\d{4} 14:20").matches(date))
    }

    @Test
    fun callWithReasonIsPlacedLoggedAndItsResultSaved() {
        val main = loginAs("10000000001")
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE)
        val screen = callScreen(main, "905331110031")
        assertEquals("Fatma Kaya", screen.text(R.id.txt_personName))
        val (first, call) = placeCall(screen)
        assertEquals("tel:05331110031", call.dataString)

        var result = endCall()
        choose(result, 1, "Ulaşılamadı")
        result.findViewById<EditText>(R.id.et_aramasonuc).setText("Telefon kapalı")
        shadowOf(Looper.getMainLooper()).idle()
        result.getActionButton(WhichButton.POSITIVE).performClick()
        waitUntil("saved") { latestToast() == "Arama başarıyla kaydedildi." }
        val guid = first.guid

        // A second call from the same screen is placed too; the first call's service no longer follows calls.
        placeCall(screen)
        assertEquals(guid, first.guid)
        result = endCall()
        choose(result, 0, "Görüşüldü")
        result.getActionButton(WhichButton.POSITIVE).performClick()
        // The screen is left before the reply: the save is still confirmed.
        val toasts = ShadowToast.shownToastCount()
        main.supportFragmentManager.popBackStackImmediate()
        waitUntil("saved after leaving") { ShadowToast.shownToastCount() > toasts }
        assertEquals("Arama başarıyla kaydedildi.", latestToast())

        // Each result went onto the call logged at its start (the same GUID), not onto a new one.
        val rows = historyRows(main)
        assertEquals(4, rows.size)
        assertEquals(1, rows.count { it.text(R.id.tv_durumtext) == "Fatma Kaya - Ali Kaya / Ulaşılamadı" })
        assertEquals(2, rows.count { it.text(R.id.tv_durumtext) == "Fatma Kaya - Ali Kaya / Görüşüldü" })
    }

    @Test
    fun aLandlineIsDialledWholeAndAScreenLeftEarlyIsLeftAlone() {
        val main = loginAs("10000000001")
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE)
        // Left before its own phones and the list of call results arrive: an exception there would end the app on a device.
        assertEquals(emptyList<Throwable>(), crashesDuring {
            main.setFragmentToContainer(SingleCallFragment(fatma("02163451234")), true)
            main.supportFragmentManager.executePendingTransactions()
            main.supportFragmentManager.popBackStackImmediate()
            waitUntil("replies") { ShadowDialog.getShownDialogs().none { it is ProgressDialog && it.isShowing } }
        })

        val (_, call) = placeCall(callScreen(main, "02163451234"))
        assertEquals("tel:02163451234", call.dataString)
    }

    private fun fatma(phone: String) = UserByFilter("20000000001", "Fatma Kaya", 4, "Veli", phone, "02125550100")

    /** The call screen for Fatma at the given number, once the user's own phones are listed. */
    private fun callScreen(main: MainActivity, phone: String): View {
        // Nothing opens this screen in this version: it is hosted as MainActivity hosts its screens.
        main.setFragmentToContainer(SingleCallFragment(fatma(phone)), true)
        var screen: View? = null
        waitUntil("own phones") {
            screen = main.supportFragmentManager.findFragmentById(R.id.container_body)?.view
            screen?.findViewById<Spinner>(R.id.spinner_kullaniciTelefon_arama)?.adapter?.count == 1
        }
        return screen!!
    }

    /** Start, a reason, then "Ara": the logging service as Android starts it, and the call placed. */
    private fun placeCall(screen: View): Pair<CallLogService, Intent> {
        screen.findViewById<View>(R.id.ll_startCall).performClick()
        pick("Ödev Takibi")
        val confirm = ShadowDialog.getLatestDialog() as MaterialDialog
        assertEquals("05321110011 geçerli numaranız mı?", confirm.text(R.id.md_text_title))
        confirm.getActionButton(WhichButton.POSITIVE).performClick()

        // As Android does, the logging service starts before the reply to the start log is handled.
        val end = System.currentTimeMillis() + 20000
        while (shadowOf(app).peekNextStartedService() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).runOneTask()
        }
        val start = shadowOf(app).nextStartedService
        val service = Robolectric.buildService(CallLogService::class.java, start).get().apply { onCreate(); onStartCommand(start, 0, 1) }
        var call: Intent? = null
        waitUntil("the call") {
            call = shadowOf(app).nextStartedActivity
            call?.action == Intent.ACTION_CALL
        }
        return service to call!!
    }

    /** The phone goes off hook and back to idle: the app comes to the front with the result dialog. */
    private fun endCall(): MaterialDialog {
        for (state in listOf(TelephonyManager.EXTRA_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_IDLE)) {
            app.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state))
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        var result: MaterialDialog? = null
        waitUntil("result dialog") {
            result = (ShadowDialog.getLatestDialog() as? MaterialDialog)?.takeIf { it.isShowing && it.findViewById<View>(R.id.spinner_aramadurum) != null }
            result != null
        }
        return result!!
    }

    private fun choose(result: MaterialDialog, position: Int, status: String) {
        val statuses = result.findViewById<Spinner>(R.id.spinner_aramadurum)
        // A choice is reported after layout, with its row, as on a device (not at once without a row).
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        try {
            statuses.setSelection(position)
            waitUntil("status chosen") { (statuses.selectedView as? TextView)?.text == status }
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection")
        }
    }

    @Test
    fun theCallScreenIsMadeAgainWhenTheDeviceTurns() {
        val main = loginAs("10000000001")
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE)
        main.setFragmentToContainer(SingleCallFragment(fatma("905331110031")), true)
        waitUntil("call screen") { main.findViewById<TextView>(R.id.txt_personName)?.text == "Fatma Kaya" }
        // The device turns: the app opens its home screen, and Back shows the call screen made again
        val turned = recreate(main) as MainActivity
        waitUntil("home") { turned.supportFragmentManager.findFragmentById(R.id.container_body) is AnasayfaFragment }
        turned.onBackPressedDispatcher.onBackPressed()
        waitUntil("call screen again") { turned.findViewById<TextView>(R.id.txt_personName)?.text == "Fatma Kaya" }
    }

    private fun historyRows(main: MainActivity): List<View> {
        val list = openScreen(main, "099012").requireView().findViewById<RecyclerView>(R.id.rv_gecmisaramalar)
        waitUntil("call rows") { list.childCount > 0 }
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun pick(item: String) {
        var row: View? = null
        waitUntil("list item $item") {
            val rv = (ShadowDialog.getLatestDialog() as? MaterialDialog)?.takeIf { it.isShowing }?.getRecyclerView()
            row = rv?.let { (0 until it.childCount).map(it::getChildAt).firstOrNull { v -> (v as? TextView)?.text == item || v.text(R.id.md_title) == item } }
            row != null
        }
        row!!.performClick()
    }

    private fun View.text(id: Int): String? = findViewById<TextView>(id)?.text?.toString()
    private fun MaterialDialog.text(id: Int): String? = findViewById<TextView>(id)?.text?.toString()
}
