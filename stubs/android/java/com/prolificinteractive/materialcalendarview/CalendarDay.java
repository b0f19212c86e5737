// Stand-in for material-calendarview 2.x (only 1.4.3, with another API, is served): only the members this app calls.
package com.prolificinteractive.materialcalendarview;

import java.util.Calendar;

import org.threeten.bp.LocalDate;

/**
 * One day of the calendar; months run 1 to 12.
 */
public final class CalendarDay {
    private final LocalDate date;

    private CalendarDay(LocalDate date) {
        this.date = date;
    }

    public CalendarDay(int year, int month, int day) {
        this(LocalDate.of(year, month, day));
    }

    /**
     * Today in the device's time zone, read through java.util.Calendar so no zone data is needed.
     */
    public static CalendarDay today() {
        Calendar calendar = Calendar.getInstance();
        return new CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static CalendarDay from(LocalDate date) {
        return new CalendarDay(date);
    }

    public int getYear() {
        return date.getYear();
    }

    public int getMonth() {
        return date.getMonthValue();
    }

    public int getDay() {
        return date.getDayOfMonth();
    }

    public LocalDate getDate() {
        return date;
    }

    public boolean isBefore(CalendarDay other) {
        return date.isBefore(other.date);
    }

    public boolean isAfter(CalendarDay other) {
        return date.isAfter(other.date);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CalendarDay && date.equals(((CalendarDay) other).date);
    }

    @Override
    public int hashCode() {
        return date.hashCode();
    }
}
