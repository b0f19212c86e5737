/*
 * Marks one day with bold text in the first colour and up to three dots below it, one per colour,
 * drawn by CustomMultipleDotSpan.
 */
package com.brimeren.dijitalayna.calendar.decorators

import android.content.Context
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

/**
 * Build a "multi-dot" decorator
 */
class MultipleDotDecorator(var context: Context, private val date: CalendarDay?, var colors: List<Int>) : DayViewDecorator {

    override fun shouldDecorate(day: CalendarDay?): Boolean {
        // A null date matches no day.
        return date != null && date == day
    }

    override fun decorate(facade: DayViewFacade?) {
        facade?.addSpan(StyleSpan(android.graphics.Typeface.BOLD))
        // colors must hold at least one entry, since the first one is read for the text colour.
        facade?.addSpan(ForegroundColorSpan(colors[0]))
        val dotColors: List<Int> = if (colors.size > 3) colors.subList(0, 3) else colors
        // Dots use radius 5. Zero entries keep the paint's colour (see CustomMultipleDotSpan).
        facade?.addSpan(CustomMultipleDotSpan(5f, dotColors.toIntArray()))
    }

}
