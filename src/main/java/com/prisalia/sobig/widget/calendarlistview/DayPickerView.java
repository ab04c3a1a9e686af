package com.prisalia.sobig.widget.calendarlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import java.util.List;

/**
 * Scrolling list of months from the current one on; the picks go to the DatePickerController.
 */
public class DayPickerView extends ListView {

    private SimpleMonthAdapter mAdapter;
    private List<String> mCanSelectorDays;

    public DayPickerView(Context context) {
        this(context, null);
    }

    public DayPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
        setVerticalScrollBarEnabled(false);
    }

    /** Limits the pickable days to these, each written yyyy-MM-dd. */
    public void setCanSelectorDays(List<String> days) {
        // Kept so that an adapter created later by setController gets the same days.
        mCanSelectorDays = days;
        if (mAdapter != null) {
            mAdapter.setCanSelectorDays(days);
        }
    }

    public void setController(DatePickerController controller) {
        // Each call builds a new adapter, so an earlier selection is dropped.
        mAdapter = new SimpleMonthAdapter(getContext(), controller);
        mAdapter.setCanSelectorDays(mCanSelectorDays);
        setAdapter(mAdapter);
    }
}
