// Stand-in for material-calendarview 2.x (only 1.4.3, with another API, is served): only the members this app calls.
package com.prolificinteractive.materialcalendarview;

public interface OnMonthChangedListener {
    void onMonthChanged(MaterialCalendarView widget, CalendarDay date);
}
