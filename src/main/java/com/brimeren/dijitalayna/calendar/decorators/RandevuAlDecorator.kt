/*
 * Emphasises the listed days with bold text enlarged to 1.4 times and coloured with color.
 */
package com.brimeren.dijitalayna.calendar.decorators

import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

/**
 * date is public and mutable, so the list can be replaced after construction.
 */
class RandevuAlDecorator(var date: List<CalendarDay>?, private val color: Int) : DayViewDecorator {

    override fun shouldDecorate(day: CalendarDay): Boolean {
        val randevuAlDays = date

        // A null list decorates no day, since the elvis falls back to false.
        return randevuAlDays?.contains(day) ?: false
    }

    override fun decorate(view: DayViewFacade) {
        view.addSpan(StyleSpan(android.graphics.Typeface.BOLD))
        view.addSpan(RelativeSizeSpan(1.4f))
        view.addSpan(ForegroundColorSpan(color))
    }
}
