package com.prisalia.sobig.widget.materialcalendarview;

/**
 * What the decorators of one day set on it.
 */
public class DayViewFacade {

    /**
     * The flag is false unless a decorator sets it, and a later decorator can set it back.
     */
    private boolean mDaysDisabled;

    /** A disabled day is greyed and cannot be selected. */
    public void setDaysDisabled(boolean daysDisabled) {
        mDaysDisabled = daysDisabled;
    }

    boolean isDaysDisabled() {
        return mDaysDisabled;
    }
}
