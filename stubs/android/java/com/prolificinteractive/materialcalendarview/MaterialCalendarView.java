// Stand-in for material-calendarview 2.x (only 1.4.3, with another API, is served): only the members this app calls.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.threeten.bp.LocalDate;

/**
 * One month at a time: a title row ("Mart 2024") between previous and next month arrows, a
 * weekday row starting on Monday, and six rows of day cells. Only the shown month's days carry
 * a number; a tap on one selects it. Every decorator whose shouldDecorate answers true for a
 * day adds its spans to that day's number.
 */
public class MaterialCalendarView extends LinearLayout {
    /**
     * Month and weekday names are always Turkish in this stub, while the library formats its title
     * and weekday labels in the device's locale by default.
     */
    private static final Locale TURKISH = new Locale("tr");

    private final TextView title;
    private final TextView[] dayCells = new TextView[42];
    private final List<DayViewDecorator> dayViewDecorators = new ArrayList<>();
    private final CalendarPagerAdapter adapter = new CalendarPagerAdapter();
    private CalendarDay currentDate = CalendarDay.today();
    private CalendarDay selectedDate;
    private OnDateSelectedListener dateSelectedListener;
    private OnMonthChangedListener monthChangedListener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    /**
     * This stub reads none of the XML attributes, and it changes month only through the two
     * arrows, unlike the library, where the months sit on pages that can also be swiped.
     */
    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout header = addRow();
        header.addView(arrow("‹", "Önceki ay", -1));
        title = cell("");
        title.setTypeface(Typeface.DEFAULT_BOLD);
        header.addView(title, new LayoutParams(0, dp(48), 5f));
        header.addView(arrow("›", "Sonraki ay", 1));

        LinearLayout weekdays = addRow();
        String[] shortWeekdays = new DateFormatSymbols(TURKISH).getShortWeekdays();
        for (int i = 0; i < 7; i++) {
            // DateFormatSymbols counts from Sunday = 1; the row starts on Monday = 2.
            weekdays.addView(cell(shortWeekdays[i == 6 ? 1 : i + 2]), weightOne(dp(32)));
        }

        for (int week = 0; week < 6; week++) {
            LinearLayout row = addRow();
            for (int i = 0; i < 7; i++) {
                TextView dayCell = cell("");
                // Room under the number for the dots the spans draw.
                dayCell.setPadding(0, 0, 0, dp(12));
                dayCell.setOnClickListener(this::onDayClick);
                dayCells[week * 7 + i] = dayCell;
                row.addView(dayCell, weightOne(dp(48)));
            }
        }
        showMonth();
    }

    public CalendarDay getCurrentDate() {
        return currentDate;
    }

    /**
     * Shows the month of the given day.
     */
    public void setCurrentDate(CalendarDay day) {
        currentDate = day;
        showMonth();
    }

    public CalendarDay getSelectedDate() {
        return selectedDate;
    }

    public void clearSelection() {
        selectedDate = null;
        adapter.invalidateDecorators();
    }

    public void addDecorator(DayViewDecorator decorator) {
        dayViewDecorators.add(decorator);
        adapter.setDecorators(dayViewDecorators);
    }

    /**
     * The decorators added so far; a change reaches the days once the list is handed to the
     * adapter again.
     */
    public List<DayViewDecorator> getDayViewDecorators() {
        return dayViewDecorators;
    }

    public CalendarPagerAdapter getAdapter() {
        return adapter;
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        dateSelectedListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        monthChangedListener = listener;
    }

    public void setOnTitleClickListener(View.OnClickListener listener) {
        title.setOnClickListener(listener);
    }

    /**
     * Draws the shown days with its own copy of the decorators.
     */
    public class CalendarPagerAdapter {
        private List<DayViewDecorator> decorators = new ArrayList<>();

        public List<DayViewDecorator> getDecorators() {
            return decorators;
        }

        public void setDecorators(List<DayViewDecorator> decorators) {
            this.decorators = new ArrayList<>(decorators);
            invalidateDecorators();
        }

        /**
         * Asks every decorator again for each shown day and redraws the numbers.
         */
        public void invalidateDecorators() {
            for (TextView dayCell : dayCells) {
                CalendarDay day = (CalendarDay) dayCell.getTag();
                if (day == null) {
                    dayCell.setText("");
                    dayCell.setEnabled(false);
                    dayCell.setBackground(null);
                    continue;
                }
                DayViewFacade facade = new DayViewFacade();
                for (DayViewDecorator decorator : decorators) {
                    if (decorator.shouldDecorate(day)) {
                        decorator.decorate(facade);
                    }
                }
                SpannableString text = new SpannableString(String.valueOf(day.getDay()));
                for (Object span : facade.spans) {
                    text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                dayCell.setText(text);
                dayCell.setEnabled(!facade.daysDisabled);
                dayCell.setBackground(day.equals(selectedDate) ? selectionBackground() : null);
            }
        }
    }

    private void showMonth() {
        LocalDate first = currentDate.getDate().withDayOfMonth(1);
        title.setText(new DateFormatSymbols(TURKISH).getMonths()[first.getMonthValue() - 1] + " "
                + first.getYear());
        // The grid always starts on Monday here, while the library by default starts each week on
        // the first day of the device locale's week.
        int offset = first.getDayOfWeek().getValue() - 1;
        int length = first.lengthOfMonth();
        for (int i = 0; i < dayCells.length; i++) {
            int day = i - offset + 1;
            dayCells[i].setTag(day >= 1 && day <= length ? CalendarDay.from(first.withDayOfMonth(day)) : null);
        }
        adapter.invalidateDecorators();
    }

    private void onDayClick(View dayCell) {
        CalendarDay day = (CalendarDay) dayCell.getTag();
        if (day == null || !dayCell.isEnabled()) {
            return;
        }
        selectedDate = day;
        adapter.invalidateDecorators();
        if (dateSelectedListener != null) {
            dateSelectedListener.onDateSelected(this, day, true);
        }
    }

    /**
     * Moves to the first day of the previous (-1) or next (1) month.
     */
    private void changeMonth(int step) {
        currentDate = CalendarDay.from(currentDate.getDate().withDayOfMonth(1).plusMonths(step));
        showMonth();
        if (monthChangedListener != null) {
            monthChangedListener.onMonthChanged(this, currentDate);
        }
    }

    private TextView arrow(String text, String description, int step) {
        TextView arrow = cell(text);
        arrow.setTextSize(24);
        arrow.setContentDescription(description);
        arrow.setOnClickListener(v -> changeMonth(step));
        arrow.setLayoutParams(weightOne(dp(48)));
        return arrow;
    }

    private TextView cell(String text) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(Color.BLACK);
        return cell;
    }

    private LinearLayout addRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private GradientDrawable selectionBackground() {
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.parseColor("#B3E5FC"));
        return background;
    }

    private LayoutParams weightOne(int height) {
        return new LayoutParams(0, height, 1f);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
