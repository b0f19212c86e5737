/*
 * Tests the timetable screen for a teacher, a student and a parent, plus the curriculum and
 * attendance screens opened from a lesson, by driving the real views and reading back what they
 * show. The private helpers turn the visible day page into short text rows ("!" marks a red hour).
 * This lets each test compare whole lists. Screens load their data asynchronously, so each check
 * first polls with waitUntil until the expected number of rows is bound. Only then does it read
 * them. The tests depend on the fixed lessons, outcomes and students the test server serves for
 * the last and coming weeks.
 */
package com.brimeren.dijitalayna

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.brimeren.dijitalayna.activities.MufredatActivity
import com.brimeren.dijitalayna.activities.YoklamaActivity
import com.brimeren.dijitalayna.fragments.CalendarFragment
import com.brimeren.dijitalayna.fragments.DersProgramFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

/** Timetable (teacher, student, parent from the agenda), curriculum and class attendance against the stand-in server. */
class TimetableTest : AppTestBase() {

    /** "d Month - d Month" of the week (Monday to Sunday) holding the day, as the header shows it. */
    private fun week(day: LocalDate): String {
        // Pairs the day number with the full standalone Turkish month name, so a week that crosses
        // a month boundary names both months.
        fun text(d: LocalDate) = "${d.dayOfMonth} ${d.month.getDisplayName(TextStyle.FULL_STANDALONE, Locale("tr"))}"
        // with(MONDAY) stays inside the ISO week, so a Sunday maps back six days to its Monday,
        // never forward to the next one.
        val monday = day.with(DayOfWeek.MONDAY)
        return "${text(monday)} - ${text(monday.plusDays(6))}"
    }

    /** The lesson list of the day page on screen. */
    private fun page(f: DersProgramFragment) = f.binding.vpDersprogram.let { pager ->
        pager.children.firstOrNull { it.left == pager.scrollX }?.findViewById<RecyclerView>(R.id.rcv_dersprogramliste)
    }

    /** The lesson rows of the day page on screen: "<hour> <class or lesson> | <topics or teacher>", "!" before a red one. */
    private fun shownLessons(f: DersProgramFragment): List<String> {
        // A null page (none aligned with the scroll position yet) gives an empty list, so callers
        // polling for a row count simply keep waiting.
        return (page(f) ?: return emptyList()).children.map { row ->
            val saat = row.findViewById<TextView>(R.id.id_derssaat)
            (if (saat.currentTextColor == Color.RED) "!" else "") + saat.text + " " +
                row.findViewById<TextView>(R.id.id_sinif).text + " | " + row.findViewById<TextView>(R.id.txt_konular).text
        }.toList()
    }

    /**
     * Reads the rows again after the wait, so the returned list is the settled one, not the
     * snapshot that passed the check.
     */
    private fun waitForLessons(f: DersProgramFragment, count: Int): List<String> {
        // Fails the test through waitUntil if the page never shows exactly this many rows.
        waitUntil("$count lessons") { shownLessons(f).size == count }
        return shownLessons(f)
    }

    /**
     * Hour n is child n-1, which holds only while every row of the page is laid out in hour order;
     * page(f) must already be non-null.
     */
    private fun tapLesson(f: DersProgramFragment, hour: Int) = page(f)!!.getChildAt(hour - 1).performClick()

    /** Students on the attendance screen with the state ticked for each. */
    private fun attendance(a: YoklamaActivity): Map<String, String> = a.binding.rvYoklama.children.associate { row ->
        row.findViewById<TextView>(R.id.txtOgrIsim_yoklama).text.toString() to
            mapOf(R.id.rbGeldi_yoklama to "Geldi", R.id.rbGelmedi_yoklama to "Gelmedi", R.id.rbIzin_yoklama to "İzinli",
                R.id.rbGecGeldi_yoklama to "Geç").filter { row.findViewById<RadioButton>(it.key).isChecked }.values.joinToString()
    }

    /**
     * Returns only once the list holds exactly the given number of student rows, since rows appear
     * after the roster loads.
     */
    private fun openAttendance(from: android.app.Activity, students: Int): YoklamaActivity {
        val yoklama = followStartedActivity(from, YoklamaActivity::class.java)
        waitUntil("students") { yoklama.binding.rvYoklama.childCount == students }
        return yoklama
    }

    /**
     * first() throws if no bound row carries that name, which fails the test at the lookup.
     */
    private fun row(a: YoklamaActivity, name: String): View =
        a.binding.rvYoklama.children.first { it.findViewById<TextView>(R.id.txtOgrIsim_yoklama).text == name }

    /**
     * Reads the day's plan list: the outcome names exactly as shown, in list order.
     */
    private fun plan(m: MufredatActivity) =
        m.binding.gunlukListKazanim.children.map { it.findViewById<TextView>(R.id.gunluk_kazanim_kazanimAd).text.toString() }.toList()

    /**
     * Only rows currently attached to the list are seen, so a ticked outcome scrolled off screen
     * is not reported.
     */
    private fun ticked(m: MufredatActivity) = m.binding.listKazanim.children.filter { it.findViewById<CheckBox>(R.id.selectCb).isChecked }
        .map { it.findViewById<TextView>(R.id.kazanim_ad).text.toString() }.toList()

    @Test
    fun teacherWeekMovesAndPickedDay() {
        // Today's week and the page of today's weekday are where the teacher's timetable starts.
        val f = openScreen(loginAs("10000000001"), "099001") as DersProgramFragment
        val today = LocalDate.now()
        assertEquals(week(today), f.binding.txtSelectedDate.text.toString())
        val monday = today.with(DayOfWeek.MONDAY)
        assertEquals(listOf("Pzt", "Sal", "Çar", "Per", "Cum", "Cmt", "Paz").mapIndexed { i, gun -> "${monday.plusDays(i.toLong()).dayOfMonth}\n$gun" },
            (0 until 7).map { f.binding.tabsGunler.getTabAt(it)!!.text.toString() })
        // Pages run Monday to Sunday, so the page index is ISO weekday minus one: Monday 1 gives 0
        // and Sunday 7 gives 6.
        assertEquals(today.dayOfWeek.value - 1, f.binding.vpDersprogram.currentItem)

        // Last week's Monday: no attendance taken for any lesson yet, so all are red.
        f.binding.imgbtnBack.performClick()
        // One back click moves a whole week and lands on that week's Monday page.
        assertEquals(week(today.minusWeeks(1)), f.binding.txtSelectedDate.text.toString())
        assertEquals(0, f.binding.vpDersprogram.currentItem)
        assertEquals(listOf("!1.Ders 10-A (Matematik) | ", "!2.Ders 10-A (Matematik) | ", "!3.Ders 9-B (Matematik) | ", "!4.Ders 9-B (Matematik) | "),
            waitForLessons(f, 4))

        // Next week's Monday lies ahead: none red (the pages must not be last week's again).
        f.binding.imgbtnForward.performClick()
        // The first forward click returns to this week and the second reaches next week.
        f.binding.imgbtnForward.performClick()
        assertEquals(week(today.plusWeeks(1)), f.binding.txtSelectedDate.text.toString())
        // Both conditions are polled together, because four red rows left over from last week
        // would satisfy the count alone.
        waitUntil("next week's lessons") { shownLessons(f).size == 4 && shownLessons(f).none { it.startsWith("!") } }

        // The date picker jumps to the week and the tab of the chosen day.
        val wednesday = today.plusWeeks(3).with(DayOfWeek.WEDNESDAY)
        // The date field opens a DatePickerDialog, fetched as the latest dialog shown.
        f.binding.flSelectedDate.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog months are zero-based, hence monthValue - 1.
        picker.updateDate(wednesday.year, wednesday.monthValue - 1, wednesday.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits because the header changes only after the picked week's data has loaded.
        waitUntil("picked week") { f.binding.txtSelectedDate.text.toString() == week(wednesday) }
        // Wednesday is ISO weekday 3, so it becomes page 2.
        assertEquals(2, f.binding.vpDersprogram.currentItem)
        // This day is in the future, so no row carries the red "!" marker.
        assertEquals(listOf("1.Ders 10-A (Matematik) | ", "2.Ders 9-B (Matematik) | ", "3.Ders 9-B (Matematik) | ", "4.Ders 9-B (Matematik) | "),
            waitForLessons(f, 4))
    }

    @Test
    fun studentSeesLessonsWithTeachers() {
        // A student's rows show the lesson name before "|" and the teacher after it, where a
        // teacher's rows show the class and topics.
        val f = openScreen(loginAs("20000000001"), "099008") as DersProgramFragment
        f.binding.imgbtnBack.performClick()
        assertEquals(listOf("1.Ders Matematik | Ayşe Yılmaz", "2.Ders Matematik | Ayşe Yılmaz", "3.Ders Türkçe | Mehmet Demir", "4.Ders Fizik | Selin Arslan"),
            waitForLessons(f, 4))
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp-xhdpi")
    fun parentOpensTheTimetableFromAnAbsence() {
        // The absence used is yesterday's, so this test's expectations follow the current date.
        val main = loginAs("30000000002")
        val agenda = openScreen(main, "099003") as CalendarFragment
        val absence = LocalDate.now().minusDays(1)
        // The calendar opens on the current month, so an absence on the last day of the previous
        // month is only reachable after one tap on the previous-month arrow.
        if (absence.month != LocalDate.now().month) {
            val arrows = ArrayList<View>()
            // The arrow is found by its content description, not by an id.
            agenda.binding.calendarViewCalendar.findViewsWithText(arrows, "Önceki ay", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
            arrows[0].performClick()
        }
        // The absence row appears in the agenda list only after the day's entries have loaded.
        waitUntil("absence row") { agenda.binding.rcwCalendar.findViewById<View>(R.id.cl_devamsizlik) != null }
        agenda.binding.rcwCalendar.findViewById<View>(R.id.cl_devamsizlik).performClick()
        var f: DersProgramFragment? = null
        // The fragment is reassigned on every poll and counts as ready once its view exists, so
        // the binding reads below are safe.
        waitUntil("timetable") { f = main.supportFragmentManager.findFragmentById(R.id.container_body) as? DersProgramFragment; f?.view != null }
        assertEquals(week(absence), f!!.binding.txtSelectedDate.text.toString())
        assertEquals(absence.dayOfWeek.value - 1, f!!.binding.vpDersprogram.currentItem)
        // Can missed the first two lessons of that day (a school day has four).
        if (absence.dayOfWeek < DayOfWeek.SATURDAY) assertEquals(listOf(true, true, false, false), waitForLessons(f!!, 4).map { it.startsWith("!") })

        // Back to the agenda, then the timetable from the menu: it starts at today again.
        main.onBackPressed()
        waitUntil("agenda") { main.supportFragmentManager.findFragmentById(R.id.container_body) is CalendarFragment }
        // Reopening from the menu must not keep the date the absence jumped to.
        val again = openScreen(main, "099008") as DersProgramFragment
        assertEquals(week(LocalDate.now()), again.binding.txtSelectedDate.text.toString())
        assertEquals(LocalDate.now().dayOfWeek.value - 1, again.binding.vpDersprogram.currentItem)
    }

    @Test
    fun curriculumOutcomesGoWithTheAttendance() {
        val f = openScreen(loginAs("10000000001"), "099001") as DersProgramFragment
        // Last week's lessons are still without attendance, so tapping one leads on to the
        // curriculum.
        f.binding.imgbtnBack.performClick()
        waitForLessons(f, 4)
        val main = f.requireActivity()

        tapLesson(f, 1)
        // Tapping a lesson starts the curriculum activity, which this call then follows.
        var mufredat = followStartedActivity(main, MufredatActivity::class.java)
        // The outcome list and the day's plan load separately, so the test waits for both.
        waitUntil("outcomes and plan") { mufredat.binding.listKazanim.childCount == 2 && mufredat.binding.gunlukListKazanim.childCount == 2 }
        // outcomes of the first topic of the first unit; the day's plan: the first two not covered yet
        assertEquals(listOf("Kesirlerle toplama ve çıkarma yapar. (1)", "Kesirlerle çarpma ve bölme yapar. (1)"),
            mufredat.binding.listKazanim.children.map { it.findViewById<TextView>(R.id.kazanim_ad).text.toString() }.toList())
        // The plan lists the outcomes not yet covered, without the "(n)" suffix the outcome list
        // adds.
        assertEquals(listOf("Kesirlerle çarpma ve bölme yapar.", "Üslü ifadeleri sadeleştirir."), plan(mufredat))
        mufredat.binding.listKazanim.getChildAt(1).findViewById<CheckBox>(R.id.selectCb).performClick()
        mufredat.binding.cvBtnkaydet.performClick()
        // peek leaves the started intent queued, so openAttendance below can still follow it into
        // attendance.
        assertEquals("[4]", shadowOf(mufredat).peekNextStartedActivity().getStringExtra("MufredatKazanimlari"))

        val yoklama = openAttendance(mufredat, 2)
        // Every student starts out as present.
        assertEquals(mapOf("Ali Kaya" to "Geldi", "Can Öztürk" to "Geldi"), attendance(yoklama))
        row(yoklama, "Can Öztürk").findViewById<View>(R.id.rbGelmedi_yoklama).performClick()
        yoklama.binding.btnKaydet.performClick()
        // Saving is confirmed only by the success dialog, so the test waits for its text.
        waitUntil("saved") { latestDialogText() == "Kayıt başarılı" }

        // The same lesson again: the plan moves on and nothing is chosen yet.
        tapLesson(f, 1)
        mufredat = followStartedActivity(main, MufredatActivity::class.java)
        waitUntil("outcomes and plan") { mufredat.binding.listKazanim.childCount == 2 && mufredat.binding.gunlukListKazanim.childCount == 2 }
        // The outcome ticked in the first visit has left the plan, so the next two uncovered ones
        // fill it.
        assertEquals(listOf("Üslü ifadeleri sadeleştirir.", "Birinci dereceden denklemleri çözer."), plan(mufredat))
        mufredat.binding.cvBtnkaydet.performClick()
        // nextStartedActivity consumes this intent, so no attendance screen is opened from this
        // visit.
        assertEquals("[]", shadowOf(mufredat).nextStartedActivity.getStringExtra("MufredatKazanimlari"))
        // A tick on this topic is dropped when another unit and topic are chosen.
        mufredat.binding.listKazanim.getChildAt(0).findViewById<CheckBox>(R.id.selectCb).performClick()

        // A long topic: a tick stays with its outcome while the list scrolls.
        mufredat.binding.spinnerUnite.setSelection(2, false)
        val list = mufredat.binding.listKazanim
        // Waits until the first row shows the new unit's first outcome, not a stale row from the
        // old one.
        waitUntil("triangles") { list.getChildAt(0)?.findViewById<TextView>(R.id.kazanim_ad)?.text == "Üçgenin iç açılarını hesaplar. (1)" }
        list.getChildAt(0).findViewById<CheckBox>(R.id.selectCb).performClick()
        // Scrolling 1500 px down detaches the ticked row, so ticked() sees nothing. Scrolling back
        // rebinds the row, and the tick must come back from the list's own state, not from a
        // recycled view.
        repeat(10) { list.scrollBy(0, 150) }
        assertEquals(emptyList<String>(), ticked(mufredat))
        repeat(10) { list.scrollBy(0, -150) }
        assertEquals(listOf("Üçgenin iç açılarını hesaplar. (1)"), ticked(mufredat))
        mufredat.binding.cvBtnkaydet.performClick()
        // peek again keeps the intent, so the following attendance screen reflects the absence
        // saved earlier.
        assertEquals("[20]", shadowOf(mufredat).peekNextStartedActivity().getStringExtra("MufredatKazanimlari"))
        // and the saved states show
        assertEquals(mapOf("Ali Kaya" to "Geldi", "Can Öztürk" to "Gelmedi"), attendance(openAttendance(mufredat, 2)))
    }

    @Test
    fun attendanceStraightFromAClassWithoutGrade() {
        // A one-character class name: no grade can be read from it.
        restartServer { it.replace("\"9-B\"", "\"B\"") }
        // The teacher flow continues from last Monday, as in the curriculum test.
        val f = openScreen(loginAs("10000000001"), "099001") as DersProgramFragment
        f.binding.imgbtnBack.performClick()
        waitForLessons(f, 4)
        // The third lesson belongs to the renamed class. Its tap must lead straight to attendance
        // with a single student.
        tapLesson(f, 3)
        val yoklama = openAttendance(f.requireActivity(), 1)
        val lastMonday = LocalDate.now().minusWeeks(1).with(DayOfWeek.MONDAY)
        // The header shows the lesson name and the lesson's date in dd.MM.yyyy form.
        assertEquals(listOf("Matematik", lastMonday.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))),
            listOf(yoklama.binding.txtDersAd.text.toString(), yoklama.binding.idTarih.text.toString()))
        assertEquals(mapOf("Zeynep Kaya" to "Geldi"), attendance(yoklama))
        row(yoklama, "Zeynep Kaya").findViewById<View>(R.id.rbIzin_yoklama).performClick()
        // Ticking "İzinli" clears "Geldi", so exactly one state stays checked.
        assertEquals(mapOf("Zeynep Kaya" to "İzinli"), attendance(yoklama))
    }
}
