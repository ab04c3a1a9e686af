/*
 * Picks a date pattern by comparing the moment with local midnight today and midnight yesterday,
 * then formats the moment in the default locale.
 */
package com.prisalia.sobig.chat.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time labels for chat lists.
 */
public class DateUtils {

    /**
     * "HH:mm" for today, "昨天 HH:mm" for yesterday, "MM-dd HH:mm" earlier this year and
     * "yyyy-MM-dd" before that.
     */
    public static String getTimestampString(Date date) {
        Calendar today = Calendar.getInstance();
        int thisYear = today.get(Calendar.YEAR);
        // Clearing the time fields turns today into midnight, so the checks below compare calendar
        // days, not 24-hour spans; 23:59 yesterday still gets the "昨天" label.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        Calendar yesterday = (Calendar) today.clone();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String pattern;
        // Later moments, even ones in the future, also count as today.
        if (!then.before(today)) {
            pattern = "HH:mm";
        } else if (!then.before(yesterday)) {
            pattern = "昨天 HH:mm";
        } else if (then.get(Calendar.YEAR) == thisYear) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "yyyy-MM-dd";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
