/*
 * Greys out and disables every day that is not in the given list, leaving the listed days
 * selectable.
 */
package com.brimeren.dijitalayna.calendar.decorators

import android.text.style.ForegroundColorSpan

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

import java.util.Calendar
import java.util.Locale

class InactiveDaysDecorator(var date: List<CalendarDay>?, private val color: Int) : DayViewDecorator {

    private val calendar: Calendar = Calendar.getInstance(Locale.getDefault())

    override fun shouldDecorate(day: CalendarDay): Boolean {
        val inactiveDays = date

        // The test is inverted: a null list touches no day, while an empty list disables every
        // day.
        return inactiveDays != null && !inactiveDays.contains(day)
    }

    override fun decorate(view: DayViewFacade) {
        view.addSpan(ForegroundColorSpan(color))
        // Disabled days cannot be selected.
        view.setDaysDisabled(true)
    }
}
