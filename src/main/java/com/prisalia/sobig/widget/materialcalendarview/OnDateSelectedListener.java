package com.prisalia.sobig.widget.materialcalendarview;

import android.support.annotation.NonNull;

/**
 * Called when a day is selected or, in multiple selection, deselected.
 */
public interface OnDateSelectedListener {

    /**
     * selected is false only in multiple selection, when a tap removes a day that was already
     * selected.
     */
    void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected);
}
