package com.prisalia.sobig.widget.calendarlistview;

import com.prisalia.sobig.widget.calendarlistview.SimpleMonthAdapter.CalendarDay;
import com.prisalia.sobig.widget.calendarlistview.SimpleMonthAdapter.SelectedDays;

/**
 * The controller needs to handle these events from the date picker dialog.
 * 
 */
public interface DatePickerController {

    public void onDayOfMonthSelected(int year, int month, int day);

    /**
     * The whole selection arrives as one SelectedDays value, not as separate day callbacks.
     */
    public void onDateRangeSelected(final SelectedDays<CalendarDay> selectedDays);

    public int getMaxYear();

}
