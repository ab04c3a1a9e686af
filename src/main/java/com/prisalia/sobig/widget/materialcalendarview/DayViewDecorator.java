package com.prisalia.sobig.widget.materialcalendarview;

/**
 * Decides which days it decorates and what it sets on their DayViewFacade.
 */
public interface DayViewDecorator {

    /**
     * This is asked for every grid cell each time the month is redrawn.
     */
    boolean shouldDecorate(CalendarDay day);

    /**
     * This is called only for days where shouldDecorate returned true. The facade is new for each
     * cell.
     */
    void decorate(DayViewFacade view);
}
