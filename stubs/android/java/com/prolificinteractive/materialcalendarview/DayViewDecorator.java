// Stand-in for material-calendarview 2.x (only 1.4.3, with another API, is served): only the members this app calls.
package com.prolificinteractive.materialcalendarview;

/**
 * Decorates every day for which shouldDecorate answers true.
 */
public interface DayViewDecorator {
    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
