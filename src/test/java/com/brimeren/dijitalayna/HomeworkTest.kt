/*
 * Robolectric tests cover the homework screens for students, parents and teachers: list rows,
 * status colours and icons, filters, checking homework in OdevKontrolActivity, and adding homework
 * with an uploaded file in OdevEditActivity. teacherHomework and studentList log in and open a
 * screen by its code, and openCheck and followStartedActivity move into the started activities.
 * Small private helpers read rows, texts and spinner items after settling the main looper.
 * pickDate and pullToRefresh drive dialogs and a refresh listener that Robolectric does not reach
 * by itself. Expected dates are built with day() from today, so the assertions hold on any run
 * date.
 */
package com.brimeren.dijitalayna

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brimeren.dijitalayna.activities.OdevEditActivity
import com.brimeren.dijitalayna.activities.OdevKontrolActivity
import com.brimeren.dijitalayna.base.session.SessionManager
import com.brimeren.dijitalayna.utils.ApplicationUtils
import com.github.florent37.expansionpanel.ExpansionLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.URL
import java.time.Duration
import java.time.LocalDate

class HomeworkTest : AppTestBase() {

    @Test
    fun studentSeesHomeworkWithStatusesAndOpensItsFile() {
        val main = loginAs("20000000001")
        val list = studentList(main)
        // The list is compared as an ordered title list, so row order is part of what is tested.
        waitUntil("Ali's homework") { list.texts() == listOf("Denklemler", "Kesirler") }
        val kesirler = list.row("Kesirler")
        // Reads subject, teacher, status, given date and due date of the row; day(-6) and day(-1)
        // mean given six days ago and due yesterday.
        assertEquals(listOf("Matematik", "Ayşe Yılmaz", "Tam Yaptı", day(-6), day(-1)),
            listOf(R.id.odevders, R.id.txt_ogretmen_name, R.id.odevdurum, R.id.odevverilistarihi, R.id.odevteslimtarihi).map { kesirler.text(it) })
        // The status text colour and the icon drawable must both match the status.
        assertStatusLook(kesirler, R.id.odevimg, R.color.odevyapildi, R.drawable.tamyapildi)
        assertStatusLook(list.row("Denklemler"), R.id.odevimg, R.color.odevkontroledilmedi, R.drawable.kontroledilmedi)
        // INVISIBLE rather than GONE: a row with no attached file hides the file button but keeps
        // its space.
        assertEquals(View.INVISIBLE, list.row("Denklemler").findViewById<View>(R.id.btn_odevdosya).visibility)

        // A click on the panel header expands the row so its description becomes readable.
        kesirler.findViewById<View>(R.id.expansionPanel_odevler).performClick()
        assertTrue(kesirler.findViewById<ExpansionLayout>(R.id.expansionLayoutOdevler).isExpanded)
        assertEquals("Kitap sayfa 24-26 arası problemler.", kesirler.text(R.id.tv_odevaciklama))
        kesirler.findViewById<View>(R.id.btn_odevdosya).performClick()
        // nextStartedActivity removes the intent from the shadow's queue; the file button starts
        // an ACTION_VIEW intent for the file's URL.
        val view = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://portal.school.example/Dosyalar/kesirler.txt", view.dataString)
    }

    @Test
    fun parentSeesTheSelectedStudentsHomework() {
        val main = loginAs("30000000002")
        val list = studentList(main)
        waitUntil("Can's homework") { list.texts() == listOf("Denklemler", "Kesirler") }
        // A parent login lists the selected student's homework, which carries a different status
        // from the student-login test.
        assertEquals("Eksik Yaptı", list.row("Kesirler").text(R.id.odevdurum))
        assertStatusLook(list.row("Kesirler"), R.id.odevimg, R.color.odeveksikyapildi, R.drawable.eksikyapildi)
    }

    @Test
    @Config(qualifiers = "w360dp-h320dp")
    fun teacherListsFiltersAndScrollsHomework() {
        val (_, screen) = teacherHomework()
        val list = screen.findViewById<RecyclerView>(R.id.rcv_odevlerliste)
        assertStatusLook(list.row("Denklemler"), R.id.imgVw_odevDurum, R.color.odevkontroledilmedi, R.drawable.kontroledilmedi)

        // Scrolling down hides the filter bar and the add button.
        val bar = screen.findViewById<View>(R.id.ll_spinner)
        list.scrollBy(0, 200)
        settle()
        // After the scroll the filter bar moves up by exactly its own height and the add button
        // moves down by its own height, pushing both off screen.
        assertEquals(-bar.height.toFloat(), bar.translationY)
        assertEquals(screen.findViewById<View>(R.id.btn_odevEkle).height.toFloat(), screen.findViewById<View>(R.id.btn_odevEkle).translationY)
        val kesirler = list.row("Kesirler")
        assertEquals(listOf("Matematik", "Kontrol edildi", day(-6), day(-1)),
            listOf(R.id.odevders, R.id.odevdurum, R.id.odevverilistarihi, R.id.odevteslimtarihi).map { kesirler.text(it) })
        assertStatusLook(kesirler, R.id.imgVw_odevDurum, R.color.odevyapildi, R.drawable.tamyapildi)

        screen.findViewById<View>(R.id.btn_Filtrele).performClick()
        val panel = screen.findViewById<View>(R.id.ll_filtreler)
        assertEquals(View.VISIBLE, panel.visibility)
        // The class and lesson spinners are filled from the teacher's data, in server order.
        assertEquals(listOf("10-A", "9-B"), screen.findViewById<Spinner>(R.id.spinner_sinif).items())
        assertEquals(listOf("Matematik"), screen.findViewById<Spinner>(R.id.spinner_ders).items())
        // A start date a month and a day ahead is later than the end date, so an error dialog
        // appears instead of the date being accepted.
        pickDate(screen.findViewById(R.id.etxt_bastarih), LocalDate.now().plusMonths(1).plusDays(1))
        assertEquals("Başlangıç tarihi bitiş tarihinden sonra olamaz!", dialogText())
        // A filter is applied only when btn_filter is clicked, which also closes the panel; the
        // list then shrinks to the unchecked homework.
        screen.findViewById<Spinner>(R.id.spinner_kontrol).setSelection(3)
        screen.findViewById<View>(R.id.btn_filter).performClick()
        assertEquals(View.GONE, panel.visibility)
        waitUntil("unchecked homework only") { list.texts() == listOf("Denklemler") }
    }

    @Test
    fun teacherChecksHomeworkAndSaves() {
        val (main, screen) = teacherHomework()
        // Opens the check screen for the row titled Denklemler through the row's menu button.
        val check = openCheck(main, screen.findViewById(R.id.rcv_odevlerliste), "Denklemler")
        val header = check.window.decorView
        assertEquals(listOf("Matematik", "Denklemler", "Kontrol edilmedi", day(-2), day(3)),
            listOf(R.id.odevders, R.id.odevbaslik, R.id.odevdurum, R.id.odevverilistarihi, R.id.odevteslimtarihi).map { header.text(it) })
        waitUntil("students") { check.students().rows().size == 2 }
        // Destructuring takes the first two student rows in adapter order; the size check just
        // above guarantees that both exist.
        val (ali, can) = check.students().rows()

        // Choosing the other-reason option opens a note dialog; saving it empty shows the
        // required-note message and leaves the dialog open, and saving with text closes it.
        can.findViewById<View>(R.id.rb_diger_odev).performClick()
        val note = ShadowDialog.getLatestDialog()
        note.findViewById<View>(R.id.btn_save).performClick()
        assertEquals("\"Diğer\" seçeneği için açıklama girilmesi zorunludur.", dialogText())
        assertTrue(note.isShowing)
        note.findViewById<EditText>(R.id.edt_content_dialog).setText("Raporlu")
        note.findViewById<View>(R.id.btn_save).performClick()
        assertFalse(note.isShowing)
        ali.findViewById<View>(R.id.rb_eksik_odev).performClick()

        // Leaving with unsaved changes asks first; cancelling keeps the screen.
        check.onBackPressed()
        assertEquals("Değişiklikleri kaydetmeden çıkmak istediğinize emin misiniz?", dialogText())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertFalse(check.isFinishing)

        check.findViewById<View>(R.id.btn_Kaydet).performClick()
        waitUntil("saved and closed") { check.isFinishing }
        // A new activity built from the same intent loads the statuses again, which shows that
        // they were saved on the server and not only kept in the closed screen.
        val again = Robolectric.buildActivity(OdevKontrolActivity::class.java, check.intent).setup().get()
        waitUntil("saved statuses") { again.students().rows().size == 2 }
        // The reloaded rows keep the chosen options in the same order as before the save.
        assertTrue(again.students().rows()[0].findViewById<RadioButton>(R.id.rb_eksik_odev).isChecked)
        assertTrue(again.students().rows()[1].findViewById<RadioButton>(R.id.rb_diger_odev).isChecked)
    }

    @Test
    fun filterKeepsTheListedClassForTheCheckAndAllowsASameDayRange() {
        val (main, screen) = teacherHomework()
        screen.findViewById<View>(R.id.btn_Filtrele).performClick()
        // Picking a start date a month ahead leaves both fields on the same date without an error,
        // so a one-day range is allowed.
        pickDate(screen.findViewById(R.id.etxt_bastarih), LocalDate.now().plusMonths(1))
        assertEquals(screen.text(R.id.etxt_bittarih), screen.text(R.id.etxt_bastarih))

        // Another class chosen but not applied: the listed 10-A homework is still checked for 10-A.
        screen.findViewById<Spinner>(R.id.spinner_sinif).setSelection(1)
        // Lets the spinner's selection listener run before the panel is closed without applying
        // the filter.
        settle()
        screen.findViewById<View>(R.id.btn_kapat).performClick()
        val check = openCheck(main, screen.findViewById(R.id.rcv_odevlerliste), "Kesirler")
        waitUntil("10-A students") { check.students().texts(R.id.txtOgrIsim_odev) == listOf("Ali Kaya", "Can Öztürk") }
    }

    @Test
    fun teacherAddsHomeworkWithAFileForChosenStudents() {
        val (main, screen) = teacherHomework()
        screen.findViewById<View>(R.id.btn_odevEkle).performClick()
        // The add button starts OdevEditActivity, which is then created as Android would create
        // it.
        val edit = followStartedActivity(main, OdevEditActivity::class.java)
        val b = edit.binding
        // Saving an empty form is refused with a fill-all-fields message.
        b.btnKaydet.performClick()
        assertEquals("Tüm alanları doldurduğunuza emin olunuz!", dialogText())

        waitUntil("classes and lessons") { b.sprSinifOdevedit.items() == listOf("10-A", "9-B") && b.sprDersOdevedit.items() == listOf("Matematik") }
        // The click is repeated on every poll until a dialog titled Öğrenciler is showing, because
        // a click made before the students are ready may not open it.
        waitUntil("student dialog") {
            b.txtSelectedStudents.performClick()
            ShadowAlertDialog.getLatestAlertDialog()?.let { it.isShowing && shadowOf(it).title == "Öğrenciler" } == true
        }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // The dialog's custom view is the student RecyclerView; its first row is the select-all
        // entry.
        val students = shadowOf(dialog).view as RecyclerView
        assertEquals(listOf("Tümünü Seç", "Ali Kaya", "Can Öztürk"), students.texts(R.id.txt_multiselect))
        fun checks() = students.rows().map { it.findViewById<CheckBox>(R.id.chx_multiselect).isChecked }
        // Clicking select-all checks all three rows; clicking the first student then unchecks that
        // student and the select-all row, giving [false, false, true].
        students.rows()[0].findViewById<View>(R.id.ll_listRow).performClick()
        assertEquals(listOf(true, true, true), checks())
        students.rows()[1].findViewById<View>(R.id.ll_listRow).performClick()
        assertEquals(listOf(false, false, true), checks())
        // Confirming writes the names of the checked students into the field, here only the
        // remaining one.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        assertEquals("Can Öztürk", b.txtSelectedStudents.text.toString())

        b.edtTitle.setText("Olasılık")
        b.edtContent.setText("Test 3'teki soruları çözünüz.")
        val due = LocalDate.now().plusDays(7)
        pickDate(b.llTestarih, due)
        // The field shows the ISO form of the date, for example 2030-01-15, which is what
        // LocalDate.toString produces.
        assertEquals(due.toString(), b.txtTestarih.text.toString())

        b.btnAddDocument.performClick()
        // The add-document button asks for a result with ACTION_OPEN_DOCUMENT; the test answers
        // with a file it writes into the cache directory.
        val pick = shadowOf(edit).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.action)
        val pdf = File(edit.cacheDir, "olasilik.pdf").apply { writeText("%PDF olasılık") }
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pdf)))
        // The upload finishes when the success icon shows; the progress bar is hidden by then and
        // a file name is filled in.
        waitUntil("file uploaded") { b.imgSuccess.visibility == View.VISIBLE }
        assertEquals(View.GONE, b.prgrsUploadFile.visibility)
        assertTrue(b.txtFileName.text.isNotEmpty())
        b.btnKaydet.performClick()
        waitUntil("saved and closed") { edit.isFinishing }

        // Pulled down, the teacher's list shows it; so does the chosen student's.
        val list = screen.findViewById<RecyclerView>(R.id.rcv_odevlerliste)
        // The list is refreshed by calling the layout's listener directly, as pullToRefresh
        // explains.
        pullToRefresh(screen.findViewById(R.id.srl_ogr_odev))
        waitUntil("new homework in the teacher's list") { list.texts() == listOf("Olasılık", "Denklemler", "Kesirler") }
        // Both the stored session and the in-memory copy are cleared before another user logs in
        // within the same process.
        SessionManager.logoutUser(main)
        forgetSessionInMemory()
        val can = loginAs("20000000003")
        val canList = studentList(can)
        // The new homework must come first in the chosen student's list.
        waitUntil("new homework in Can's list") { canList.texts().firstOrNull() == "Olasılık" }
        canList.row("Olasılık").apply {
            findViewById<View>(R.id.expansionPanel_odevler).performClick()
            assertEquals("Test 3'teki soruları çözünüz.", text(R.id.tv_odevaciklama))
            findViewById<View>(R.id.btn_odevdosya).performClick()
        }
        // The file link points at the portal host; only its path is fetched from the test server,
        // to prove the uploaded bytes were stored.
        val file = shadowOf(can).nextStartedActivity.data!!
        assertEquals("portal.school.example", file.host)
        assertEquals("%PDF olasılık", URL(server.baseUrl() + file.path).readText())
    }

    /**
     * Logs in as a teacher and opens the homework list, waiting until it holds two rows with
     * Denklemler first; it returns the activity and the screen's root view.
     */
    private fun teacherHomework(): Pair<MainActivity, View> {
        val main = loginAs("10000000001")
        val screen = openScreen(main, "099002").requireView()
        val list = screen.findViewById<RecyclerView>(R.id.rcv_odevlerliste)
        waitUntil("10-A homework") { list.adapter!!.itemCount == 2 && list.texts().first() == "Denklemler" }
        return main to screen
    }

    /**
     * The student or parent homework list; unlike the teacher's screen, it has a different
     * RecyclerView id.
     */
    private fun studentList(main: MainActivity) = openScreen(main, "099009").requireView().findViewById<RecyclerView>(R.id.rcv_ogrenciodevlerliste)

    private fun openCheck(main: MainActivity, list: RecyclerView, title: String): OdevKontrolActivity {
        list.row(title).findViewById<View>(R.id.imgbtn_menu).performClick()
        return followStartedActivity(main, OdevKontrolActivity::class.java)
    }

    private fun OdevKontrolActivity.students() = findViewById<RecyclerView>(R.id.rv_odevkontrol)

    /**
     * Compares the resolved colour value with the status text colour, and the icon's source
     * resource id with the expected drawable.
     */
    private fun assertStatusLook(row: View, iconId: Int, colour: Int, icon: Int) {
        assertEquals(row.context.getColor(colour), row.findViewById<TextView>(R.id.odevdurum).currentTextColor)
        assertEquals(icon, shadowOf(row.findViewById<ImageView>(iconId).drawable).createdFromResId)
    }

    /**
     * The field's click opens a DatePickerDialog; updateDate takes a zero-based month, so March
     * (monthValue 3) becomes 2. Idling the looper afterwards lets the date listener update the
     * field.
     */
    private fun pickDate(field: View, date: LocalDate) {
        field.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The list pulled down: the layout calls its listener when its spinner's animation ends, which Robolectric does not draw. */
    private fun pullToRefresh(layout: SwipeRefreshLayout) =
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

    /** Lets layout passes and animations run their course. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun RecyclerView.rows(): List<View> {
        // Settles first so the returned children match the latest data; only children that are
        // laid out are included.
        settle()
        return (0 until childCount).map { getChildAt(it) }
    }

    /**
     * Reads the title TextView by default; pass another id to read a different column of every
     * row.
     */
    private fun RecyclerView.texts(id: Int = R.id.odevbaslik) = rows().map { it.text(id) }

    /**
     * first throws NoSuchElementException when no laid-out row has the title.
     */
    private fun RecyclerView.row(title: String) = rows().first { it.text(R.id.odevbaslik) == title }

    /** The message of the last dialog still showing (a later loading dialog may have come and gone). */
    private fun dialogText() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Lists the adapter's items by their toString, in position order.
     */
    private fun Spinner.items() = (0 until count).map { getItemAtPosition(it).toString() }

    /**
     * Formats today plus the given days with the app's own getDateAsText, so day(-1) is yesterday
     * in the same text the rows show.
     */
    private fun day(plus: Long) = ApplicationUtils.getDateAsText(LocalDate.now().plusDays(plus).toString())
}
