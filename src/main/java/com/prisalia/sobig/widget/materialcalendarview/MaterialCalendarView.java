/*
 * Builds a header row and seven rows of seven TextViews in code: the first row labels the weekdays
 * and the other six hold the 42 day cells. mMonth holds the first day of the shown month.
 * bindMonth rewrites every cell from mMonth, the decorators, the selection and the display flags,
 * and each setter, page arrow and tap calls it again. A clickable cell carries its CalendarDay as
 * its tag, which the click listener reads to update mSelectedDates.
 */
package com.prisalia.sobig.widget.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Month calendar: a title with arrows that page to the previous and next month, and a grid of
 * day cells from Sunday to Saturday. Decorators may disable days; a tap on an enabled day selects
 * it (in multiple selection mode, toggles it) and tells the OnDateSelectedListener.
 */
public class MaterialCalendarView extends LinearLayout {

    private static final int SELECTION_MODE_MULTIPLE = 2;
    private static final int SHOW_OTHER_MONTHS = 1;
    private static final int SHOW_DECORATED_DISABLED = 4;
    private static final int COLOR_SELECTED = 0xFFF4C11E;
    private static final String WEEK_DAYS = "日一二三四五六";

    private final Calendar mMonth = Calendar.getInstance();
    private final TextView mTitle;
    /**
     * Six weeks of seven days; a month needs at most 6 leading days plus 31, i.e. 37 cells.
     */
    private final TextView[] mCells = new TextView[42];
    private final List<DayViewDecorator> mDecorators = new ArrayList<>();
    private final List<CalendarDay> mSelectedDates = new ArrayList<>();
    private int mSelectionMode = 1;
    /**
     * By default, days of neighbouring months stay blank and disabled days show greyed.
     */
    private int mShowOtherDates = SHOW_DECORATED_DISABLED;
    private OnDateSelectedListener mListener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int cellHeight = (int) (40 * getResources().getDisplayMetrics().density);
        // Sets day 1 at midnight; bindMonth starts its grid from the week holding this date, and
        // the page arrows add months to it.
        mMonth.set(mMonth.get(Calendar.YEAR), mMonth.get(Calendar.MONTH), 1, 0, 0, 0);

        LinearLayout header = new LinearLayout(context);
        header.addView(createPageArrow("‹", -1), new LayoutParams(cellHeight, cellHeight));
        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        header.addView(mTitle, new LayoutParams(0, cellHeight, 1));
        header.addView(createPageArrow("›", 1), new LayoutParams(cellHeight, cellHeight));
        addView(header);

        for (int row = 0; row < 7; row++) {
            LinearLayout week = new LinearLayout(context);
            for (int column = 0; column < 7; column++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                if (row == 0) {
                    cell.setText(WEEK_DAYS.substring(column, column + 1));
                    cell.setTextColor(Color.GRAY);
                } else {
                    // mDayClickListener is a field initialiser, so it is already set when the
                    // constructor body runs, even though it is declared further down.
                    cell.setOnClickListener(mDayClickListener);
                    // Row 1, column 0 is index 0 and row 6, column 6 is index 41; the row 0 labels
                    // stay out of mCells and get no click listener.
                    mCells[(row - 1) * 7 + column] = cell;
                }
                week.addView(cell, new LayoutParams(0, cellHeight, 1));
            }
            addView(week);
        }
        bindMonth();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        mListener = listener;
    }

    /** 2 lets several days be selected, each tap toggling one; otherwise a tap selects one day. */
    public void setSelectionMode(int mode) {
        mSelectionMode = mode;
        // Changing the mode drops every selection.
        mSelectedDates.clear();
        bindMonth();
    }

    /**
     * Flags: 1 shows the days of the neighbouring months in the grid, 4 shows the days that a
     * decorator disabled (greyed); days not shown leave their cell blank.
     */
    public void setShowOtherDates(int showOtherDates) {
        mShowOtherDates = showOtherDates;
        bindMonth();
    }

    public void addDecorator(DayViewDecorator decorator) {
        mDecorators.add(decorator);
        bindMonth();
    }

    /** The selected days, in the order they were selected. */
    public List<CalendarDay> getSelectedDates() {
        // Returns a copy, so callers cannot change the selection.
        return new ArrayList<>(mSelectedDates);
    }

    private TextView createPageArrow(String text, final int months) {
        TextView arrow = new TextView(getContext());
        arrow.setText(text);
        arrow.setGravity(Gravity.CENTER);
        arrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calendar.add carries into the year, e.g. December plus one is January of the
                // next year; the day stays 1.
                mMonth.add(Calendar.MONTH, months);
                bindMonth();
            }
        });
        return arrow;
    }

    private void bindMonth() {
        // Calendar months are zero-based, hence the + 1.
        mTitle.setText(String.format(Locale.US, "%d年%d月", mMonth.get(Calendar.YEAR), mMonth.get(Calendar.MONTH) + 1));
        Calendar date = (Calendar) mMonth.clone();
        // Moves back to the Sunday on or before the 1st. SUNDAY is 1, so a month starting on a
        // Wednesday (4) moves back 3 days, and one starting on a Sunday moves 0.
        date.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - date.get(Calendar.DAY_OF_WEEK));
        for (TextView cell : mCells) {
            CalendarDay day = new CalendarDay(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
            boolean inMonth = date.get(Calendar.MONTH) == mMonth.get(Calendar.MONTH);
            // Advanced after the day is captured, so cell i holds the start date plus i days.
            date.add(Calendar.DAY_OF_MONTH, 1);

            // A fresh facade for each day, so one day's disabled flag never carries over to the
            // next.
            DayViewFacade facade = new DayViewFacade();
            for (DayViewDecorator decorator : mDecorators) {
                if (decorator.shouldDecorate(day)) {
                    decorator.decorate(facade);
                }
            }
            boolean disabled = facade.isDaysDisabled();
            // A day of another month needs flag 1 and a disabled day needs flag 4. With the
            // default 4, a disabled day of this month shows greyed, while every day of another
            // month is blank.
            boolean shown = (inMonth || (mShowOtherDates & SHOW_OTHER_MONTHS) != 0)
                    && (!disabled || (mShowOtherDates & SHOW_DECORATED_DISABLED) != 0);
            // A selected day in a hidden cell stays in the list but is not highlighted.
            boolean selected = shown && mSelectedDates.contains(day);
            // Only shown, enabled cells carry a day; a null tag makes a tap do nothing.
            cell.setTag(shown && !disabled ? day : null);
            cell.setText(shown ? String.valueOf(day.getDay()) : "");
            cell.setEnabled(shown && !disabled);
            // Selection takes precedence, then the disabled grey, then black for this month and
            // grey for neighbouring months.
            cell.setTextColor(selected ? Color.WHITE : disabled ? 0xFFDDDDDD : inMonth ? Color.BLACK : Color.GRAY);
            cell.setBackgroundColor(selected ? COLOR_SELECTED : Color.TRANSPARENT);
        }
    }

    private final OnClickListener mDayClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            CalendarDay day = (CalendarDay) v.getTag();
            if (day == null) {
                return;
            }
            boolean selected = true;
            // Single mode replaces the selection. Multiple mode removes the day if present,
            // matched by CalendarDay.equals, and otherwise adds it.
            if (mSelectionMode != SELECTION_MODE_MULTIPLE) {
                mSelectedDates.clear();
                mSelectedDates.add(day);
            } else if (mSelectedDates.remove(day)) {
                selected = false;
            } else {
                mSelectedDates.add(day);
            }
            // The grid is redrawn before the listener is told; selected is false only when the tap
            // removed a day.
            bindMonth();
            if (mListener != null) {
                mListener.onDateSelected(MaterialCalendarView.this, day, selected);
            }
        }
    };
}
