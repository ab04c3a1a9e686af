/*
 * Builds each month row in code as a title, a weekday header row and six week rows of seven day
 * cells, and binds it from the row's month offset against today. Day cells carry their CalendarDay
 * as a view tag; one shared click listener reads it, updates mSelectedDays and refreshes the list,
 * so bindDay repaints the selected ends and the days between. Days are compared through an integer
 * key, and a day can be picked only from today on and, when a list is set, only if its yyyy-MM-dd
 * string is in that list.
 */
package com.prisalia.sobig.widget.calendarlistview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * One row per month, from the current month to December of the controller's max year. The first
 * tap on a selectable day goes to onDayOfMonthSelected, the second closes the range (in date
 * order) and goes to onDateRangeSelected; a further tap starts a new range.
 */
public class SimpleMonthAdapter extends BaseAdapter {

    private static final int COLOR_SELECTED = 0xFFF4C11E;
    private static final int COLOR_IN_RANGE = 0x55F4C11E;
    private static final int COLOR_DISABLED = 0xFFCCCCCC;
    private static final String WEEK_DAYS = "日一二三四五六";

    private final Context mContext;
    private final DatePickerController mController;
    /**
     * Fixed at construction, so the first row and the pickable range stay as they were even if the
     * list stays open past midnight.
     */
    private final CalendarDay mToday;
    private final SelectedDays<CalendarDay> mSelectedDays = new SelectedDays<>();
    /** Days that may be picked, as yyyy-MM-dd; null lets every day from today on be picked. */
    private Set<String> mCanSelectorDays;

    public SimpleMonthAdapter(Context context, DatePickerController controller) {
        mContext = context;
        mController = controller;
        Calendar now = Calendar.getInstance();
        mToday = new CalendarDay(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
    }

    void setCanSelectorDays(List<String> days) {
        // Copied into a HashSet so each bound cell is checked by lookup; null turns the limit off.
        mCanSelectorDays = days == null ? null : new HashSet<>(days);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Rows left this year plus twelve for each later year: with today in month 3 and a max
        // year one above it, 12 - 3 + 12 gives 21 rows.
        return (mController.getMaxYear() - mToday.year) * 12 + 12 - mToday.month;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any recycled row comes from createMonthView, and every cell is rebound below, so no old
        // day stays on it.
        LinearLayout month = (LinearLayout) convertView;
        if (month == null) {
            month = createMonthView();
        }
        // Row offsets run past December into later years: with today in month 10, position 3 gives
        // 13, so year plus 1 and month 1.
        int year = mToday.year + (mToday.month + position) / 12;
        int monthOfYear = (mToday.month + position) % 12;
        ((TextView) month.getChildAt(0)).setText(String.format(Locale.US, "%d年%d月", year, monthOfYear + 1));

        Calendar calendar = Calendar.getInstance();
        // clear drops the current time and leftover fields, so only year, month and day 1 decide
        // the result.
        calendar.clear();
        calendar.set(year, monthOfYear, 1);
        // Column of day 1 with Sunday as column 0: a month starting on a Wednesday gives 4 - 1 =
        // 3, so cell 3 shows day 1.
        int firstColumn = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Six rows of seven cells cover the longest spread a month can have across weeks.
        for (int cell = 0; cell < 42; cell++) {
            TextView dayView = (TextView) ((LinearLayout) month.getChildAt(2 + cell / 7)).getChildAt(cell % 7);
            int day = cell - firstColumn + 1;
            // Cells before day 1 and after the last day are bound to null: blank, disabled and
            // untagged.
            if (day < 1 || day > daysInMonth) {
                bindDay(dayView, null);
            } else {
                bindDay(dayView, new CalendarDay(year, monthOfYear, day));
            }
        }
        return month;
    }

    private LinearLayout createMonthView() {
        float density = mContext.getResources().getDisplayMetrics().density;
        LinearLayout month = new LinearLayout(mContext);
        month.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(mContext);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, (int) (12 * density), 0, (int) (8 * density));
        month.addView(title);
        // Row 0 is the weekday header; day rows 1 to 6 sit at child indexes 2 to 7, after the
        // title.
        for (int row = 0; row < 7; row++) {
            LinearLayout week = new LinearLayout(mContext);
            for (int column = 0; column < 7; column++) {
                TextView cell = new TextView(mContext);
                cell.setGravity(Gravity.CENTER);
                if (row == 0) {
                    cell.setText(WEEK_DAYS.substring(column, column + 1));
                    cell.setTextColor(Color.GRAY);
                } else {
                    cell.setOnClickListener(mDayClickListener);
                }
                // Zero width with weight 1 splits the row into seven equal columns, each 40 dp
                // high.
                week.addView(cell, new LinearLayout.LayoutParams(0, (int) (40 * density), 1));
            }
            month.addView(week);
        }
        return month;
    }

    private void bindDay(TextView view, CalendarDay day) {
        view.setTag(day);
        view.setText(day == null ? "" : String.valueOf(day.day));
        boolean enabled = day != null && isSelectable(day);
        view.setEnabled(enabled);
        view.setTextColor(enabled ? Color.BLACK : COLOR_DISABLED);
        int background = Color.TRANSPARENT;
        if (day != null && mSelectedDays.first != null) {
            CalendarDay first = mSelectedDays.first;
            CalendarDay last = mSelectedDays.last;
            // Both ends are painted as selected; while last is null only the first day is.
            if (day.key() == first.key() || (last != null && day.key() == last.key())) {
                background = COLOR_SELECTED;
                view.setTextColor(Color.WHITE);
            } else if (last != null && day.key() > first.key() && day.key() < last.key()) {
                background = COLOR_IN_RANGE;
            }
        }
        view.setBackgroundColor(background);
    }

    private boolean isSelectable(CalendarDay day) {
        return day.key() >= mToday.key() && (mCanSelectorDays == null || mCanSelectorDays.contains(day.toString()));
    }

    private final View.OnClickListener mDayClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CalendarDay day = (CalendarDay) v.getTag();
            if (day == null || !isSelectable(day)) {
                return;
            }
            // A tap with no selection, or after a closed range, starts a new selection.
            if (mSelectedDays.first == null || mSelectedDays.last != null) {
                mSelectedDays.first = day;
                mSelectedDays.last = null;
                notifyDataSetChanged();
                mController.onDayOfMonthSelected(day.year, day.month, day.day);
            } else {
                // A second tap before the first day swaps them so first stays the earlier day;
                // tapping the same day twice gives a one-day range.
                if (day.key() < mSelectedDays.first.key()) {
                    mSelectedDays.last = mSelectedDays.first;
                    mSelectedDays.first = day;
                } else {
                    mSelectedDays.last = day;
                }
                notifyDataSetChanged();
                mController.onDateRangeSelected(mSelectedDays);
            }
        }
    };

    /** The first and the last day of a selection. */
    public static class SelectedDays<K> {
        private K first;
        private K last;

        public K getFirst() {
            return first;
        }

        public K getLast() {
            return last;
        }
    }

    /** A day; month is zero-based as in Calendar. */
    public static class CalendarDay {
        private final int year;
        private final int month;
        private final int day;

        CalendarDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        private int key() {
            // Month is at most 11 and day at most 31, so both fit below 100 and keys sort like
            // dates: month 11 day 31 ends in 1131, below the next year's month 0 day 1, which is
            // 10000 higher at its base.
            return year * 10000 + month * 100 + day;
        }

        public Calendar getCalendar() {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(year, month, day);
            return calendar;
        }

        public Date getDate() {
            return getCalendar().getTime();
        }

        /** yyyy-MM-dd, the form of the selectable days. */
        @Override
        public String toString() {
            return String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
        }
    }
}
