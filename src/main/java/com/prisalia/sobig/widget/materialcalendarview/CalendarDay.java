package com.prisalia.sobig.widget.materialcalendarview;

import java.util.Calendar;
import java.util.Date;

/**
 * A day of the MaterialCalendarView; month is zero-based as in Calendar.
 */
public final class CalendarDay {

    private final int mYear;
    private final int mMonth;
    private final int mDay;

    CalendarDay(int year, int month, int day) {
        mYear = year;
        mMonth = month;
        mDay = day;
    }

    public int getDay() {
        return mDay;
    }

    /** Midnight of this day in the default time zone. */
    public Date getDate() {
        Calendar calendar = Calendar.getInstance();
        // clear() also resets the time fields, so the result is midnight rather than the current
        // time of day.
        calendar.clear();
        calendar.set(mYear, mMonth, mDay);
        return calendar.getTime();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CalendarDay && ((CalendarDay) o).mYear == mYear
                && ((CalendarDay) o).mMonth == mMonth && ((CalendarDay) o).mDay == mDay;
    }

    @Override
    public int hashCode() {
        // This is consistent with equals. Month (0 to 11) and day (1 to 31) each fit in two
        // decimal digits.
        return mYear * 10000 + mMonth * 100 + mDay;
    }
}
