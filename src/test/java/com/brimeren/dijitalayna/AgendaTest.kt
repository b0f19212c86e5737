/*
 * Robolectric UI tests for the agenda screen, built on the helpers loginAs, openScreen and
 * waitUntil. Each test opens CalendarFragment as one user and moves the calendar to a month by
 * tapping its arrows. The screen is read from the view tree: each day cell's spans give bold text,
 * colours and dots, and the list below the calendar is grouped by header. Dialogs are found among
 * ShadowDialog's shown dialogs by their message text and answered by pressing a button.
 * forgetScreenState runs before and after every test, because the fragments keep static state that
 * would otherwise carry from one test to the next.
 */
package com.brimeren.dijitalayna

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.LineBackgroundSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.brimeren.dijitalayna.calendar.decorators.MultipleDotDecorator
import com.brimeren.dijitalayna.fragments.CalendarFragment
import com.brimeren.dijitalayna.fragments.DersProgramFragment
import com.brimeren.dijitalayna.fragments.EtkinlikOlusturFragment
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The agenda ("099003"): month view, day filter, and creating, editing and cancelling events. A tall screen shows every row. */
@Config(qualifiers = "w360dp-h1600dp-xhdpi")
class AgendaTest : AppTestBase() {
    /**
     * Every expected date is derived from today. That is why the tests move between months
     * explicitly instead of assuming that neighbouring days share a month.
     */
    private val today = LocalDate.now()
    private val ddMM = DateTimeFormatter.ofPattern("dd/MM/yyyy")
    private fun colour(id: Int) = ContextCompat.getColor(RuntimeEnvironment.getApplication(), id)
    /**
     * Getters resolve the colour each time it is used, inside a running test, rather than when the
     * test object is constructed.
     */
    private val red get() = colour(R.color.material_red_700)
    private val lightBlue get() = colour(R.color.md_light_blue_700)

    /** As after a restart: the screens' shared state starts empty. */
    @Before @After
    fun forgetScreenState() {
        // lastSelectedDay is reached by reflection because it cannot be set directly. Passing null
        // as the target works because the field is static.
        CalendarFragment::class.java.getDeclaredField("lastSelectedDay").apply { isAccessible = true }.set(null, null)
        CalendarFragment.preparedEtkinlik = null
        DersProgramFragment.selectedDateFromCalendar = null
    }

    /**
     * Returns only once the month holding the given day is shown and loaded. The default is the
     * current month, which needs no arrow taps.
     */
    private fun openAgenda(tcNo: String, month: LocalDate = today): CalendarFragment {
        val f = openScreen(loginAs(tcNo), "099003") as CalendarFragment
        loaded(f)
        showMonthOf(f, month)
        return f
    }

    /**
     * The agenda counts as ready when no request is pending and the view exists. It is waited for
     * after every month change, since each change loads that month.
     */
    private fun loaded(f: CalendarFragment) = waitUntil("agenda loaded") { !f.requestPending && f.view != null }

    /**
     * This is the fragment currently in container_body. It changes when the agenda opens the
     * timetable or the event form.
     */
    private fun current(f: CalendarFragment) = f.requireActivity().supportFragmentManager.findFragmentById(R.id.container_body)

    private fun showMonthOf(f: CalendarFragment, day: LocalDate) {
        val shown = f.binding.calendarViewCalendar.currentDate.date
        // The difference is counted in months. For example, going from November to February of the
        // next year gives (y+1)*12+2 - (y*12+11) = 3, which means three taps on ›.
        val steps = day.year * 12 + day.monthValue - shown.year * 12 - shown.monthValue
        // Each tap loads the new month, so the next tap waits for that load.
        repeat(Math.abs(steps)) { textView(f.binding.calendarViewCalendar, if (steps > 0) "›" else "‹").performClick(); loaded(f) }
    }

    /**
     * Collects the view and all of its descendants, depth first, with the view itself first.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.children?.flatMap { views(it) }?.toList() ?: emptyList())
    /**
     * single fails the test unless exactly one TextView shows the text. dayCell relies on each day
     * number appearing only once in the shown month.
     */
    private fun textView(root: View, text: String) = views(root).filterIsInstance<TextView>().single { it.text.toString() == text }
    /**
     * The second TextView in the calendar's tree is taken as the month title.
     */
    private fun title(f: CalendarFragment) = views(f.binding.calendarViewCalendar).filterIsInstance<TextView>()[1]
    private fun dayCell(f: CalendarFragment, day: LocalDate) = textView(f.binding.calendarViewCalendar, day.dayOfMonth.toString())

    /** The list under the calendar, by header: each row's texts joined. */
    private fun sections(f: CalendarFragment): Map<String, List<String>> {
        waitUntil("list") { true }
        val out = linkedMapOf<String, MutableList<String>>()
        var header = ""
        // Rows are read in screen order. A row containing txt_calendarrvheader starts a new
        // section, and every other row is added to the latest section. A row before any header
        // would fail getValue(""). For example, a header "Devamsızlık" followed by one "DVM …" row
        // gives {"Devamsızlık": ["DVM …"]}.
        f.binding.rcwCalendar.children.forEach { row ->
            val texts = views(row).filterIsInstance<TextView>().joinToString(" ") { it.text.toString() }
            if (row.findViewById<View>(R.id.txt_calendarrvheader) != null) header = texts.also { out[it] = mutableListOf() }
            else out.getValue(header) += texts
        }
        return out
    }

    private fun headerColour(f: CalendarFragment, header: String) = textView(f.binding.rcwCalendar, header).currentTextColor
    /**
     * Matches rows by prefix. single fails when no row, or more than one row, starts with the
     * name.
     */
    private fun eventRow(f: CalendarFragment, name: String) = f.binding.rcwCalendar.children.single { row ->
        views(row).any { it is TextView && it.text.startsWith(name) }
    }

    /**
     * The cell's text must be Spanned. The decorators' bold style, colour and dots are all read
     * from these spans.
     */
    private fun spans(cell: TextView) = (cell.text as Spanned).let { it.getSpans(0, it.length, Any::class.java).toList() }
    private fun textColours(cell: TextView) = spans(cell).filterIsInstance<ForegroundColorSpan>().map { it.foregroundColor }
    private fun isBold(cell: TextView) = spans(cell).any { it is StyleSpan && it.style == android.graphics.Typeface.BOLD }

    /** The colours of the dots drawn under a day's number. */
    private fun dots(cell: TextView): List<Int> {
        val drawn = mutableListOf<Int>()
        // This canvas only records the paint colour of each circle. That way a
        // LineBackgroundSpan's dots can be read, in order, without real drawing.
        val canvas = object : Canvas() {
            override fun drawCircle(cx: Float, cy: Float, radius: Float, paint: Paint) { drawn += paint.color }
        }
        // The line bounds passed in are made up. Only the colours and their order are checked.
        spans(cell).filterIsInstance<LineBackgroundSpan>().forEach { it.drawBackground(canvas, Paint(), 0, 40, 0, 30, 40, cell.text, 0, 1, 0) }
        return drawn
    }

    /**
     * Takes the latest matching dialog that is still showing, so an older dialog with the same
     * message does not interfere.
     */
    private fun dialog(text: String): Dialog? = ShadowDialog.getShownDialogs().lastOrNull {
        it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.toString() == text
    }

    /**
     * Waits for the dialog to appear, presses the button (positive by default), then waits until
     * the dialog is gone. The next step then sees the screen that the answer leads to.
     */
    private fun press(text: String, button: Int = DialogInterface.BUTTON_POSITIVE) {
        waitUntil("dialog $text") { dialog(text) != null }
        (dialog(text) as AlertDialog).getButton(button).performClick()
        waitUntil("dialog closed") { dialog(text) == null }
    }

    /**
     * DatePicker months are zero-based, so March is 2. That is why monthValue - 1 is used both to
     * check where the picker opened and to set the date.
     */
    private fun pickDate(field: View, day: LocalDate, expectOpenOn: LocalDate? = null) {
        field.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        expectOpenOn?.let { assertEquals(listOf(it.year, it.monthValue - 1, it.dayOfMonth), picker.datePicker.run { listOf(year, month, dayOfMonth) }) }
        picker.updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("date set") { true }
    }

    /** Opens the colour picker, taps the swatch at the index and presses the given button; returns the swatch's colour. */
    private fun pickColour(form: EtkinlikOlusturFragment, swatch: Int, button: Int): String {
        form.binding.btnSelectColor.performClick()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        // Swatches are the views whose contentDescription starts with "#", taken in tree order.
        // The description is returned as the colour text that the assertions parse later.
        val colour = views(picker.window!!.decorView).filter { it.contentDescription?.startsWith("#") == true }[swatch]
        colour.performClick()
        picker.getButton(button).performClick()
        waitUntil("picker closed") { !picker.isShowing }
        return colour.contentDescription.toString()
    }

    @Test
    fun agendaShowsTheMonthsAbsencesAndEventsAndLoadsOtherMonths() {
        // The light blue dot marks today. The last test checks that it is absent from every day of
        // another month.
        val f = openAgenda("20000000003")
        assertTrue(dots(dayCell(f, today)).contains(lightBlue))

        // Yesterday holds this user's absence. Its number should be bold and red, with a red dot
        // and the dot of the ongoing event's colour. Yesterday can fall in the previous month,
        // hence the move.
        val absent = today.minusDays(1)
        showMonthOf(f, absent)
        val cell = dayCell(f, absent)
        assertTrue(isBold(cell) && textColours(cell).contains(red))
        assertTrue(dots(cell).containsAll(listOf(red, Color.parseColor("#E91E63"))))
        // first.plusMonths(1).minusDays(1) is the month's last day. For example, from the 1st of a
        // 30-day month it gives the 30th. The month view therefore shows the absence as a range
        // covering the whole month.
        val first = absent.withDayOfMonth(1)
        val list = sections(f)
        assertEquals(listOf("DVM ${first.format(ddMM)} - ${first.plusMonths(1).minusDays(1).format(ddMM)} Eksik saat sayısı: 2"), list["Devamsızlık"])
        assertEquals(red, headerColour(f, "Devamsızlık"))
        // An ongoing event is upcoming; read-only events have no edit or cancel buttons
        assertTrue(list.getValue("Gelecek Etkinlikler").contains(
            "ETK ${today.minusDays(2).format(ddMM)} - ${today.plusDays(2).format(ddMM)} Sınav Haftası - Tüm sınıflar"))
        val row = eventRow(f, "Sınav Haftası")
        assertEquals(PorterDuffColorFilter(Color.parseColor("#E91E63"), PorterDuff.Mode.SRC_ATOP), row.findViewById<android.widget.ImageView>(R.id.imgEtkinlipType).colorFilter)
        assertEquals(View.GONE, row.findViewById<View>(R.id.etkinlik_edit).visibility)
        assertEquals(View.GONE, row.findViewById<View>(R.id.etkinlik_delete).visibility)

        // A later month loads its own events
        val later = today.plusDays(40)
        // Forty days ahead is always one or two months later, so this always loads a different
        // month.
        showMonthOf(f, later)
        // The title is the Turkish standalone month name followed by the year.
        assertEquals(later.month.getDisplayName(TextStyle.FULL_STANDALONE, Locale("tr")) + " ${later.year}", title(f).text.toString())
        assertTrue(sections(f).getValue("Gelecek Etkinlikler").single().contains("Bilim Şenliği"))
        assertTrue(dots(dayCell(f, later)).contains(Color.parseColor("#8BC34A")))

        // An absence row opens the timetable at that date
        showMonthOf(f, absent)
        // Child 1 is the row right under the "Devamsızlık" header, which comes first in the month
        // list.
        f.binding.rcwCalendar.getChildAt(1).findViewById<View>(R.id.cl_devamsizlik).performClick()
        waitUntil("timetable") { current(f) is DersProgramFragment && current(f)!!.view != null }
        val tabs = (current(f) as DersProgramFragment).binding.tabsGunler
        // The selected day tab's text starts with the absent day's number and a newline.
        assertTrue(tabs.getTabAt(tabs.selectedTabPosition)!!.text!!.startsWith("${absent.dayOfMonth}\n"))
    }

    @Test
    fun tappingADayListsThatDaysAbsencesAndEvents() {
        val absent = today.minusDays(1)
        // The month holding yesterday is opened, so that yesterday's cell exists and can be
        // tapped.
        val f = openAgenda("20000000003", absent)
        dayCell(f, absent).performClick()
        val list = sections(f)
        // A tapped day gets the headers "Devamsızlık" and "Etkinlikler", not the month's "Gelecek
        // Etkinlikler", and its absence row shows a single date.
        assertEquals(listOf("Devamsızlık", "Etkinlikler"), list.keys.toList())
        assertEquals(listOf("DVM ${absent.format(ddMM)} Eksik saat sayısı: 2"), list["Devamsızlık"])
        assertTrue(list.getValue("Etkinlikler").single().contains("Sınav Haftası"))

        // Another day of the ongoing event, without absences: the header is not left red
        val other = listOf(today.minusDays(2), today).first { it.month == absent.month }
        dayCell(f, other).performClick()
        assertEquals(listOf("Etkinlikler"), sections(f).keys.toList())
        assertFalse(headerColour(f, "Etkinlikler") == red)

        // Tapping the title loads the whole month again
        title(f).performClick()
        loaded(f)
        assertTrue(sections(f).keys.containsAll(listOf("Devamsızlık", "Gelecek Etkinlikler")))
    }

    @Test
    fun teacherCreatesAnEvent() {
        // This user can create events, so the new-event button leads to the form.
        val f = openAgenda("10000000001")
        f.binding.btnYeniEtkinlikOlustur.performClick()
        waitUntil("form") { current(f) is EtkinlikOlusturFragment && current(f)!!.view != null }
        val form = current(f) as EtkinlikOlusturFragment
        // The form opens with both dates unpadded: the 5th of March gives year-3-5. A date picked
        // later is shown in LocalDate's padded form, as the check on end shows.
        val startText = "${today.year}-${today.monthValue}-${today.dayOfMonth}"
        assertEquals(listOf(startText, startText), listOf(form.binding.etxtBastarih.text.toString(), form.binding.etxtBittarih.text.toString()))
        // Saving an empty form is refused with a warning dialog.
        form.binding.fabEtkinlikolustur.performClick()
        press("Tüm alanları doldurduğunuza emin olunuz!")

        form.binding.etxtEtkinlikAdi.setText("Satranç Turnuvası")
        form.binding.etxtEtkinlikAciklama.setText("Kütüphane")
        // Swatch 4 is accepted. Swatch 8 is then tapped but dismissed with the negative button, so
        // the event keeps swatch 4's colour, as the row icon and the day's dot show later.
        val chosen = pickColour(form, 4, DialogInterface.BUTTON_POSITIVE)
        pickColour(form, 8, DialogInterface.BUTTON_NEGATIVE)

        // The end date: the picker opens on the start day, and a day before the start is refused
        pickDate(form.binding.etxtBittarih, today.minusDays(1), expectOpenOn = today)
        press("Bitiş tarihi başlangıç tarihinden önce olamaz!")
        // A one-day event: the end chosen first, then its day as the start
        pickDate(form.binding.etxtBittarih, today)
        pickDate(form.binding.etxtBastarih, today)
        assertNull(dialog("Başlangıç tarihi bitiş tarihinden sonra olamaz!"))
        val end = today.plusDays(2)
        pickDate(form.binding.etxtBittarih, end)
        assertEquals(end.toString(), form.binding.etxtBittarih.text.toString())

        form.binding.fabEtkinlikolustur.performClick()
        // Saving asks for confirmation first and then reports success, so two dialogs are pressed
        // in turn.
        press("Etkinlik kayıt edilecek, devam etmek istiyor musunuz?")
        press("Kayıt başarılı.")
        waitUntil("agenda") { current(f) === f && f.view != null }
        loaded(f)
        assertTrue(sections(f).getValue("Gelecek Etkinlikler").contains("ETK ${today.format(ddMM)} - ${end.format(ddMM)} Satranç Turnuvası - Kütüphane"))
        val row = eventRow(f, "Satranç Turnuvası")
        // The row's icon is tinted with the accepted swatch colour.
        assertEquals(PorterDuffColorFilter(Color.parseColor(chosen), PorterDuff.Mode.SRC_ATOP), row.findViewById<android.widget.ImageView>(R.id.imgEtkinlipType).colorFilter)
        // The teacher's own event can be edited, unlike the read-only event in the first test.
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.etkinlik_edit).visibility)
        assertTrue(dots(dayCell(f, today)).contains(Color.parseColor(chosen)))
    }

    @Test
    fun teacherEditsAnEvent() {
        // This user has an event tomorrow, and the agenda is opened on tomorrow's month.
        val day = today.plusDays(1)
        val f = openAgenda("10000000001", day)
        eventRow(f, "Zümre Toplantısı").findViewById<View>(R.id.etkinlik_edit).performClick()
        waitUntil("form") { current(f) is EtkinlikOlusturFragment && current(f)!!.view != null }
        val form = (current(f) as EtkinlikOlusturFragment).binding
        // An existing event's dates come back as yyyy/MM/dd, with slashes, unlike the dashes of a
        // new form.
        val stored = day.format(DateTimeFormatter.ofPattern("yyyy/MM/dd"))
        assertEquals(listOf("Zümre Toplantısı", "Matematik zümresi", stored, stored),
            listOf(form.etxtEtkinlikAdi, form.etxtEtkinlikAciklama, form.etxtBastarih, form.etxtBittarih).map { it.text.toString() })

        form.etxtEtkinlikAdi.setText("Zümre Toplantısı (2. oturum)")
        // The end picker opens on the event's stored day, and the end is moved one day later.
        pickDate(form.etxtBittarih, day.plusDays(1), expectOpenOn = day)
        form.fabEtkinlikolustur.performClick()
        press("Etkinlik güncellenecektir, devam etmek istiyor musunuz?")
        press("Güncelleme başarılı.")
        waitUntil("agenda") { current(f) === f && f.view != null }
        loaded(f)
        val rows = sections(f).values.flatten()
        assertTrue(rows.contains("ETK ${day.format(ddMM)} - ${day.plusDays(1).format(ddMM)} Zümre Toplantısı (2. oturum) - Matematik zümresi"))
        // No row still ends with the old name, so the event was changed rather than added again.
        assertFalse(rows.any { it.endsWith("Zümre Toplantısı - Matematik zümresi") })
    }

    @Test
    fun teacherCancelsAnEvent() {
        val f = openAgenda("10000000001", today.plusDays(1))
        eventRow(f, "Zümre Toplantısı").findViewById<View>(R.id.etkinlik_delete).performClick()
        press("Etkinliği iptal etmek istediğinize emin misiniz?")
        // The reload follows the cancellation notice. The cancelled event disappears, while the
        // other event stays.
        waitUntil("cancelled") { dialog("Etkinlik iptal edilmiştir") != null }
        loaded(f)
        assertFalse(sections(f).values.flatten().any { it.contains("Zümre Toplantısı") })
        assertTrue(sections(f).values.flatten().any { it.contains("Sınav Haftası") })
    }

    @Test
    fun calendarMarksTodayOnlyAndShowsAtMostThreeDots() {
        // Back from the form to another month: no day of that month is marked as today
        val later = today.plusDays(40)
        val f = openAgenda("10000000001", later)
        f.binding.btnYeniEtkinlikOlustur.performClick()
        waitUntil("form") { current(f) is EtkinlikOlusturFragment && current(f)!!.view != null }
        // Going back from the form must return to the agenda with the later month still shown.
        f.requireActivity().onBackPressed()
        waitUntil("agenda") { current(f) === f && f.view != null }
        loaded(f)
        assertEquals(later.monthValue, f.binding.calendarViewCalendar.currentDate.month)
        assertFalse((1..later.lengthOfMonth()).any { dots(dayCell(f, later.withDayOfMonth(it))).contains(lightBlue) })

        // A day with four events or more shows three dots
        val calendar = MaterialCalendarView(f.requireContext())
        val colours = listOf(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW)
        calendar.addDecorator(MultipleDotDecorator(f.requireContext(), CalendarDay.today(), colours))
        // Only the first three colours are drawn, in the order they were given.
        assertEquals(colours.take(3), dots(textView(calendar, today.dayOfMonth.toString())))
    }
}
