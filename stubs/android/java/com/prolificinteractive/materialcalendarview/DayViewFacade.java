// Stand-in for material-calendarview 2.x (only 1.4.3, with another API, is served): only the members this app calls.
package com.prolificinteractive.materialcalendarview;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects what the decorators ask for one day: spans over the day's number and whether the day
 * can be selected.
 */
public class DayViewFacade {
    final List<Object> spans = new ArrayList<>();
    boolean daysDisabled;

    DayViewFacade() {
    }

    public void addSpan(Object span) {
        spans.add(span);
    }

    public void setDaysDisabled(boolean daysDisabled) {
        this.daysDisabled = daysDisabled;
    }
}
