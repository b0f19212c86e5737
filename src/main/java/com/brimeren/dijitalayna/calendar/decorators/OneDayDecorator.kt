/*
 * Highlights each listed day: the calendar view asks shouldDecorate for every day and applies the
 * three spans to the matches.
 */
package com.brimeren.dijitalayna.calendar.decorators

import android.content.Context
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import com.prolificinteractive.materialcalendarview.spans.DotSpan

/**
 * Decorate days by making the text bold, changing the color and adding a dot
 */
class OneDayDecorator(var context: Context, private val date: List<CalendarDay>?, var color: Int) : DayViewDecorator {

    override fun shouldDecorate(day: CalendarDay): Boolean {
        // A null list highlights no day; matching uses CalendarDay equality.
        return date != null && date.contains(day)
    }

    override fun decorate(view: DayViewFacade) {
        view.addSpan(StyleSpan(android.graphics.Typeface.BOLD))
        view.addSpan(ForegroundColorSpan(color))
        // The dot shares the text colour and has radius 5.
        view.addSpan(DotSpan(5f, color))
    }

}
