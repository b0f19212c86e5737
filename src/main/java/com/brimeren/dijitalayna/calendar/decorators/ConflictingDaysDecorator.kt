/*
 * Colours the day numbers of the listed dates: the calendar view calls shouldDecorate for each
 * day, and every matching day gets a ForegroundColorSpan in color.
 */
package com.brimeren.dijitalayna.calendar.decorators

import android.text.style.ForegroundColorSpan

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

class ConflictingDaysDecorator(private var date: List<CalendarDay>?, private val color: Int) : DayViewDecorator {

    override fun shouldDecorate(day: CalendarDay): Boolean {
        val conflictingDays = date

        // A null list decorates no day, since the elvis falls back to false.
        return conflictingDays?.contains(day) ?: false
    }

    override fun decorate(view: DayViewFacade) {
        view.addSpan(ForegroundColorSpan(color))
    }
}
