package com.prisalia.sobig.bean;

/**
 * One day of the date grid: year, month and day of month as text, and the Chinese weekday
 * character.
 */
public class DateEntity {
    /**
     * Kept as text, so a month or day keeps whatever padding the caller gives it.
     */
    private String mYear;
    private String mMonth;
    private String mDay;
    private String mWay;

    public void setmYear(String mYear) {
        this.mYear = mYear;
    }

    public String getmMonth() {
        return mMonth;
    }

    public void setmMonth(String mMonth) {
        this.mMonth = mMonth;
    }

    public String getmDay() {
        return mDay;
    }

    public void setmDay(String mDay) {
        this.mDay = mDay;
    }

    /**
     * The weekday as a single character, shown as-is.
     */
    public String getmWay() {
        return mWay;
    }

    public void setmWay(String mWay) {
        this.mWay = mWay;
    }
}
