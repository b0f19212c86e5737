/*
 * Marks event days with text scaled by size (1.4 by default) and a dot of radius 10 in color.
 */
package com.brimeren.dijitalayna.calendar.decorators

import android.text.style.RelativeSizeSpan

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import com.prolificinteractive.materialcalendarview.spans.DotSpan

import java.util.HashSet

class EventDecorator(val color: Int, val dates: HashSet<CalendarDay>, var size:Float = 1.4f) : DayViewDecorator {

    override fun shouldDecorate(day: CalendarDay): Boolean {
        // Membership is a HashSet lookup, so equal CalendarDay values match whatever the instance.
        return dates.contains(day)
    }

    override fun decorate(view: DayViewFacade) {
        view.addSpan(RelativeSizeSpan(size))
        view.addSpan(DotSpan(10F, color))
    }

}
