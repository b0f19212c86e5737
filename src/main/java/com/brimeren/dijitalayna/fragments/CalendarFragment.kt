/*
 * Shows a month calendar with coloured dots for events and red marks for absence days, and under
 * it a list of absence, upcoming and past events. getEvents resets the lists and decorators, then
 * calls getEtkinlikListByDate, which requests the whole displayed month. That request's callback
 * fills alldayListEtkinlik and alldayListDevamsizlik, adds decorators and rebuilds the Groupie
 * adapter. Picking a day only filters the loaded lists, while changing the month or clicking the
 * title fetches again. Companion fields hold the event and edit flag set before
 * EtkinlikOlusturFragment opens, and keep the last shown month across fragment instances.
 */
package com.brimeren.dijitalayna.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.brimeren.dijitalayna.MainActivity
import com.brimeren.dijitalayna.R
import com.brimeren.dijitalayna.adapters.DevamsizlikItem
import com.brimeren.dijitalayna.adapters.EtkinlikItem
import com.brimeren.dijitalayna.api.ApiRequests
import com.brimeren.dijitalayna.base.BaseFragment
import com.brimeren.dijitalayna.calendar.decorators.MultipleDotDecorator
import com.brimeren.dijitalayna.calendar.decorators.OneDayDecorator
import com.brimeren.dijitalayna.databinding.FragmentCalendarBinding
import com.brimeren.dijitalayna.models.CalendarRvHeaderItem
import com.brimeren.dijitalayna.models.Devamsizlik
import com.brimeren.dijitalayna.models.TakvimEtkinlik
import com.brimeren.dijitalayna.utils.ApplicationUtils
import com.quavatra.techlib.utils.AppUtils
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Section
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class CalendarFragment : BaseFragment<FragmentCalendarBinding>() {

    var requestPending = false
    private val TAG = "DA_CalendarFragment"
    /**
     * Month data for the whole displayed month; getEvents empties it before each fetch, the
     * callback appends to it, and day selection filters it.
     */
    var alldayListEtkinlik: MutableList<TakvimEtkinlik> = ArrayList()
    var alldayListDevamsizlik: MutableList<Devamsizlik> = ArrayList()
    /**
     * Absence days as CalendarDay values, which feed the red OneDayDecorator built in the fetch
     * callback.
     */
    private val calendarDayListDevamsizlik: MutableList<CalendarDay> = ArrayList()
    private val randevuDayList: MutableList<CalendarDay> = ArrayList()
    private val conflictingDayList: MutableList<CalendarDay> = ArrayList()
    /**
     * Format of the month range strings sent in the request and passed on to the absence row.
     */
    private val SENDDATEFORMAT = "dd.MM.yyyy"
    internal val RECEIVEDDATEFORMAT = "yyyy/MM/dd"
    internal val RECEIVEDDATEFORMATDEVAMSIZLIK = "yyyy-MM-dd'T'HH:mm:ss"

    @SuppressLint("SimpleDateFormat")
    private var formatter = SimpleDateFormat(RECEIVEDDATEFORMAT)
    private var devamsizlikFormatter = SimpleDateFormat(RECEIVEDDATEFORMATDEVAMSIZLIK)

    var adapter = GroupAdapter<GroupieViewHolder>()

    /**
     * Adds nothing for an empty list, so no header appears. Otherwise adds a header section and
     * one DevamsizlikItem for the whole list, whose click opens the timetable for the first
     * entry's date. The range strings stay null when called for a single selected day.
     */
    private fun addDevamsizlikItemToAdapter(
      list: List<Devamsizlik>,
      basTarih: String? = null,
      bitTarih: String? = null
    ) {
        if (list.isNotEmpty()) {
            //Header
            val section = Section()
            section.setHeader(
              CalendarRvHeaderItem(
                "Devamsızlık",
                1
              )
            )
            // The section holds only the header; the item goes straight into the adapter after it,
            // so it shows below the header by adapter order.
            adapter.add(section)
            adapter.add(DevamsizlikItem(list, basTarih, bitTarih) { _, itemView ->
                devamsizlikClickHandler(list[0].tarih)
            })
        }
    }

    /**
     * Adds a titled header and one EtkinlikItem per event, each wired to the edit and delete
     * handlers for that event.
     */
    private fun addEtkinlikItemToAdapter(
      list: List<TakvimEtkinlik>,
      title: String
    ) {
        if (list.isNotEmpty()) {
            //Header
            val section = Section()
            section.setHeader(CalendarRvHeaderItem(title))
            adapter.add(section)

            list.forEach { etkinlik ->
                adapter.add(EtkinlikItem(etkinlik, { _, itemView ->
                    editClickHandler(etkinlik)
                }, { _, itemView ->
                    deleteClickHandler(itemView.context, etkinlik)
                }))
            }
        }
    }

    private fun toggleYeniEtkinlikButton(list: List<TakvimEtkinlik>) {

    }

    /**
     * The adapter is attached before initCalendar, because initCalendar starts the first fetch,
     * which fills it.
     */
    private fun bindUi() {
        binding.rcwCalendar.setHasFixedSize(true)
        binding.rcwCalendar.layoutManager = LinearLayoutManager(requireContext())
        binding.rcwCalendar.adapter = adapter
        initAddEvent()
        initCalendar()

    }

    /**
     * CalendarDay months here are 1-based and Calendar months are 0-based, hence the minus one;
     * for example a CalendarDay month of 3 sets Calendar.MONTH to 2. The request covers the first
     * to last day of that month.
     */
    private fun getEtkinlikListByDate(day: CalendarDay) {

        val cal = Calendar.getInstance()
        cal.set(day.year, day.month - 1, day.day)
        val firstLastDaysOfMonth = ApplicationUtils.getMonthFirstLastDays(cal)
        val startDateAsString =
          ApplicationUtils.getDateAsString(firstLastDaysOfMonth[0], SENDDATEFORMAT)
        val endDateAsString =
          ApplicationUtils.getDateAsString(firstLastDaysOfMonth[1], SENDDATEFORMAT)
        ApiRequests.etkinlikGetir(startDateAsString, endDateAsString, requireActivity()) { etkinlikler, devamsizliklar ->
            requestPending = false

            devamsizliklar?.let {
                AppUtils.writeLog(TAG, "etkinlikGetir() resp devamsizlik size: " + it.size)

                // Appends a copy sorted by date value; an empty but non-null response adds
                // nothing.
                alldayListDevamsizlik.addAll(it.toList().sortedBy {
                    ApplicationUtils.getDateAsValue(it.tarih, null)
                })

                // An entry whose date fails to parse is logged and skipped for the red marks, but
                // it stays in alldayListDevamsizlik and still appears in the list.
                for (i in it.indices) {
                    try {
                        //Formatter uygun haline getirir
                        val date = devamsizlikFormatter.parse(it.get(i).tarih)

                        //Set edilen günü calendar'a set eder
                        val cal = Calendar.getInstance()
                        cal.time = date

                        //Gelen günlere tek tek etki etsin
                        val day = CalendarDay(
                          cal[Calendar.YEAR],
                          cal[Calendar.MONTH] + 1,
                          cal[Calendar.DAY_OF_MONTH]
                        )
                        calendarDayListDevamsizlik.add(day)
                    } catch (e: ParseException) {
                        AppUtils.writeEx(TAG, "etkinlikGetir() onResponse() ex:", e)
                    }
                }

            } ?: AppUtils.writeLog(TAG, "etkinlikGetir() resp devamsizlik empty")

            // Events are added and decorated whether or not the absence list came.
            etkinlikler?.let {
                // Expects every event to have basTarih set, since the sort key uses it with a
                // non-null assertion.
                alldayListEtkinlik.addAll(it.toList().sortedBy {
                    ApplicationUtils.getDateAsValue(it.basTarih!!, null)
                })

                // Dots are drawn only when the event list is non-null; the absence decorator below
                // is added either way.
                addEtkinlikDecorators()

            }

            toggleYeniEtkinlikButton(alldayListEtkinlik)

            //Devamsızlık günlerini kırmızı ile işaretler
            val oneDayDecorator = OneDayDecorator(
              requireActivity(),
              calendarDayListDevamsizlik,
              resources.getColor(
                R.color.material_red_700
              )
            )

            // Applies the red absence marks and clears the old rows before the sections are
            // rebuilt below.
            requireActivity().runOnUiThread {
                binding.calendarViewCalendar.addDecorator(oneDayDecorator)
                binding.calendarViewCalendar.adapter.invalidateDecorators()
                adapter.clear()
            }

            //Listeyi listelere göre gerekli işlemler yapılır
            // Adding one day to the end makes an event that ends today count as upcoming: if
            // today is the 10th, an end on the 10th becomes the 11th, and today is before that.
            val gelecekEtkinlikler = alldayListEtkinlik.filter {
                val etkinliginBitis = LocalDate.parse(
                  it.bitTarih,
                  DateTimeFormatter.ofPattern(RECEIVEDDATEFORMAT)
                ).plusDays(1)
                CalendarDay.today().isBefore(CalendarDay.from(etkinliginBitis))
            }.toList()

            // Past means the end day is strictly before today, so together with the upcoming
            // filter each event lands in exactly one list. For example, if today is the 10th, an
            // end on the 9th is past, because the 10th is after the 9th, and it is not upcoming,
            // because the 10th is not before the 10th.
            val gecmisEtkinlikler = alldayListEtkinlik.filter {
                val etkinliginBitis =
                  LocalDate.parse(it.bitTarih, DateTimeFormatter.ofPattern(RECEIVEDDATEFORMAT))
                CalendarDay.today().isAfter(CalendarDay.from(etkinliginBitis))
            }.toList()

            // Absences in month view carry the requested range strings.
            addDevamsizlikItemToAdapter(alldayListDevamsizlik, startDateAsString, endDateAsString)
            addEtkinlikItemToAdapter(gelecekEtkinlikler, "Gelecek Etkinlikler")
            addEtkinlikItemToAdapter(gecmisEtkinlikler, "Geçmiş Etkinlikler")

            requireActivity().runOnUiThread { adapter.notifyDataSetChanged() }
        }
    }

    /**
     * Returns early when detached, when a request is in flight or when the calendar has no current
     * date. Otherwise it remembers the shown month, wipes selection, decorators and loaded data,
     * and fetches that month.
     */
    internal fun getEvents() {
        // requestPending blocks a second fetch until the current callback resets it at its
        // start.
        if (activity == null || !isAdded || requestPending) {
            return
        }

        if (binding.calendarViewCalendar?.currentDate == null) {
            return
        }

        requestPending = true
        lastSelectedDay = binding.calendarViewCalendar.currentDate!!

        binding.rcwCalendar.adapter = adapter

        binding.calendarViewCalendar.clearSelection()


        // Clearing the list alone does not redraw the days, so the widget's adapter is given the
        // emptied list and invalidated.
        binding.calendarViewCalendar.dayViewDecorators.clear()
        binding.calendarViewCalendar.adapter?.apply {
            decorators = binding.calendarViewCalendar.dayViewDecorators
            invalidateDecorators()
        }

        // Without this reset, the callback's addAll would stack the new month on top of the
        // previous data.
        alldayListEtkinlik.clear()
        alldayListDevamsizlik.clear()
        calendarDayListDevamsizlik.clear()
        randevuDayList.clear()

        adapter.notifyDataSetChanged()

        getEtkinlikListByDate(lastSelectedDay!!)
    }

    /**
     * Opens the event form prefilled with the selected day, or today when no day is selected. Both
     * start and end use the unpadded year-month-day text, so the 5th of month 3 gives "…-3-5".
     */
    private fun initAddEvent() {
        binding.btnYeniEtkinlikOlustur.setOnClickListener {
            var newDate = binding.calendarViewCalendar.selectedDate?.let {
                "${it.year}-${it.month}-${it.day}"
            } ?: let {
                "${CalendarDay.today().year}-${CalendarDay.today().month}-${CalendarDay.today().day}"
            }
            // The companion fields are set before navigation, and editClickHandler sets them the
            // same way.
            preparedEtkinlik = TakvimEtkinlik(null, null, null, null, newDate, newDate, null, null, null)
            isEditMode = false
            (activity as? MainActivity)?.setFragmentToContainer(EtkinlikOlusturFragment(), true)
        }
    }

    /**
     * Restores the month last shown by any instance, since lastSelectedDay lives in the companion,
     * or today when none has been shown. The first fetch runs before today's blue marker is added.
     */
    private fun initCalendar() {
        binding.apply {
            calendarViewCalendar.setCurrentDate(lastSelectedDay ?: CalendarDay.today())
            getEvents()

            val todayDecorator = OneDayDecorator(
              requireActivity(),
              listOf(CalendarDay.today()),
              resources.getColor(
                R.color.md_light_blue_700
              )
            )
            requireActivity().runOnUiThread {
                calendarViewCalendar.addDecorator(todayDecorator)
                calendarViewCalendar.adapter.invalidateDecorators()
            }

            // A day tap works only on data already loaded for the month and makes no new request.
            calendarViewCalendar.setOnDateChangedListener { widget, date, selected ->
                val devamsizliklar =
                  alldayListDevamsizlik.filter { devamsizlik ->
                      val devamsizlikGunu =
                        LocalDate.parse(
                          devamsizlik.tarih,
                          DateTimeFormatter.ofPattern(RECEIVEDDATEFORMATDEVAMSIZLIK)
                        )
                      // Parsing with the timestamp pattern into LocalDate drops the time, so only
                      // the calendar day is compared.
                      date.date.isEqual(devamsizlikGunu)
                  }.toList().sortedBy { ApplicationUtils.getDateAsValue(it.tarih, null) }

                val filteredEtkinlikList = alldayListEtkinlik.filter {
                    val basTarih =
                      LocalDate.parse(it.basTarih, DateTimeFormatter.ofPattern(RECEIVEDDATEFORMAT))
                    val bitTarih = LocalDate.parse(
                      it.bitTarih,
                      DateTimeFormatter.ofPattern(RECEIVEDDATEFORMAT)
                    )
                    // A day matches if it is after the start and before the end plus one day, or
                    // if it equals the start. For an event from the 3rd to the 5th, the 3rd
                    // matches by equality, the 4th and 5th match by the range, and the 6th does
                    // not match.
                    date.date.isAfter(basTarih) && date.date.isBefore(bitTarih.plusDays(1)) || date.date.isEqual(basTarih) || date.date.isEqual(basTarih)
                }.toList().sortedBy {
                    ApplicationUtils.getDateAsValue(it.basTarih!!, null)
                }
                toggleYeniEtkinlikButton(filteredEtkinlikList)
                adapter.clear()
                addDevamsizlikItemToAdapter(devamsizliklar)
                addEtkinlikItemToAdapter(filteredEtkinlikList, "Etkinlikler")
                adapter.notifyDataSetChanged()
            }

            // A title click or a month swipe drops the selection and reloads the displayed month,
            // unless a request is still pending.
            calendarViewCalendar.setOnTitleClickListener {
                calendarViewCalendar.clearSelection()
                getEvents()
            }
            calendarViewCalendar.setOnMonthChangedListener { widget, date ->
                calendarViewCalendar.clearSelection()
                getEvents()
            }
        }
    }

    /**
     * Walks every day from start to end inclusive for each event and collects the event's colour
     * under that day's Date key, so a day shared by two events gets two colours and two dots. An
     * end before the start adds nothing. An unparsable colour string makes Color.parseColor throw.
     */
    fun addEtkinlikDecorators() {
        val dateList = mutableMapOf<Date, MutableList<Int>>()

        for (item in alldayListEtkinlik) {
            val startCal = Calendar.getInstance()
            startCal.time = formatter.parse(item.basTarih)

            var startTime = startCal.time

            val endCal = Calendar.getInstance()
            endCal.time = formatter.parse(item.bitTarih)
            val endTime: Date = endCal.time

            while (startTime <= endTime) {
                // Creates the colour list the first time a day is seen; later events on the same
                // midnight Date append to it.
                var existingEventList = dateList[startTime] ?: let {
                    dateList[startTime] = mutableListOf()
                    dateList[startTime]
                }

                existingEventList!!.add(Color.parseColor(item.renk))

                startCal.add(Calendar.DATE, 1)
                startTime = startCal.time
            }
        }

        dateList.forEach {
            val cal = Calendar.getInstance()
            // Formats the key and parses it back, then builds a CalendarDay with a 1-based month,
            // as in the absence loop.
            cal.time = formatter.parse(
                                  ApplicationUtils.getDateAsString(
                                    it.key,
                                    RECEIVEDDATEFORMAT
                                  )
                                )
            //Gelen günlere tek tek etki etsin
            val day = CalendarDay(cal[Calendar.YEAR], cal[Calendar.MONTH] + 1, cal[Calendar.DAY_OF_MONTH])
            val multipleDotDecorator = MultipleDotDecorator(requireActivity(), day, it.value.toList())
            binding.calendarViewCalendar.addDecorator(multipleDotDecorator)
        }
    }

    /**
     * Asks for confirmation and, on yes, deletes the event by id. Only a true result shows the
     * success dialog and reloads the month; a null or false result does nothing visible.
     */
    fun deleteClickHandler(context: Context, t: TakvimEtkinlik) {
        AppUtils.showDialog(
          context,
          "Uyarı",
          "Etkinliği iptal etmek istediğinize emin misiniz?",
          true, "Evet", {
            if (it) {
                ApiRequests.etkinlikSil(t.id!!, context) { resp ->
                    if (resp != null) {
                        if (resp) {
                            AppUtils.showDialog(
                              context,
                              "Başarılı",
                              "Etkinlik iptal edilmiştir",
                              false,
                              "Tamam"
                            )
                            getEvents()
                        }
                    }
                }
            }
        })
    }

    /**
     * Hands the raw absence timestamp string to DersProgramFragment through its static field, then
     * opens it.
     */
    fun devamsizlikClickHandler(tarih: String) {
        DersProgramFragment.selectedDateFromCalendar = tarih
        (activity as? MainActivity)?.setFragmentToContainer(DersProgramFragment(), true)
    }

    /**
     * Passes the existing event object itself for editing, not a copy.
     */
    fun editClickHandler(t: TakvimEtkinlik) {
        preparedEtkinlik = t
        isEditMode = true
        (activity as? MainActivity)?.setFragmentToContainer(EtkinlikOlusturFragment(), true)
    }

    override fun inflateLayout(layoutInflater: LayoutInflater): FragmentCalendarBinding {
        return FragmentCalendarBinding.inflate(layoutInflater)
    }

    override fun initToolbar() {
        super.initToolbar()
        (requireActivity() as MainActivity).toolbar.title = "Ajandam"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUtils.writeLog(TAG, "->onViewCreated()")
        bindUi()
    }


    /**
     * Static state shared by every instance: the event and mode read by the form screen, and the
     * month to reopen on.
     */
    companion object {
        var preparedEtkinlik: TakvimEtkinlik? = null
        var isEditMode = false
        private var lastSelectedDay: CalendarDay? = null
    }
}
