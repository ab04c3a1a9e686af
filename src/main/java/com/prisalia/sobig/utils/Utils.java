package com.prisalia.sobig.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.format.Formatter;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import com.prisalia.sobig.R;
import com.prisalia.sobig.SoBigApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Assorted helpers: dates in the server's "yyyy-MM-dd" form, sizes, versions, text and input.
 */
public class Utils {

    private static final String DATE_PATTERN = "yyyy-MM-dd";

    /** Parses a "yyyy-MM-dd" date; text that does not parse gives the current time. */
    public static Date StringToDate(String date) {
        try {
            // A new format is made on every call, since SimpleDateFormat is not thread-safe. It
            // uses the default time zone and is lenient: 2020-02-30 gives 1 March 2020, and text
            // after the date is ignored.
            return new SimpleDateFormat(DATE_PATTERN).parse(date);
        } catch (ParseException e) {
            LogUtils.d("Utils", e.getMessage());
            // The fallback is the current time, not null, so callers cannot tell a failed parse.
            return new Date();
        }
    }

    /** Milliseconds of the start of a "yyyy-MM-dd" date; 0 when it does not parse. */
    public static long format2Long(String date) {
        try {
            return new SimpleDateFormat(DATE_PATTERN).parse(date).getTime();
        } catch (ParseException e) {
            LogUtils.d("Utils", e.getMessage());
            // 0 is the epoch, 1970-01-01 UTC.
            return 0;
        }
    }

    /** A byte count given as text, such as an update's size, in readable form ("1.2 MB"). */
    public static String formatSize(String bytes) {
        try {
            // Text that is not a number, such as "abc", is returned unchanged. A null argument
            // returns null.
            return Formatter.formatFileSize(SoBigApplication.getInstance(), Long.parseLong(bytes.trim()));
        } catch (RuntimeException e) {
            return bytes;
        }
    }

    public static int getCurrentSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** Every day from start to end, both included, each at midnight. */
    public static List<Date> getDateRange(Calendar start, Calendar end) {
        List<Date> dates = new ArrayList<>();
        // Clones, so the caller's calendars are untouched. Clearing the time also includes end's
        // day when start is later in the day.
        Calendar day = atMidnight(start);
        Calendar last = atMidnight(end);
        // A start after end gives an empty list; 1 to 3 March gives three dates.
        while (!day.after(last)) {
            dates.add(day.getTime());
            // Adding to DAY_OF_MONTH carries over into the next month and year.
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }

    private static Calendar atMidnight(Calendar calendar) {
        Calendar copy = (Calendar) calendar.clone();
        copy.set(Calendar.HOUR_OF_DAY, 0);
        copy.set(Calendar.MINUTE, 0);
        copy.set(Calendar.SECOND, 0);
        copy.set(Calendar.MILLISECOND, 0);
        return copy;
    }

    /** The file path behind a file:// or content:// (media store) uri; null when there is none. */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A uri without a scheme is taken as a plain path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // The query may return null, and the column may be absent or hold no value.
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (cursor.moveToFirst() && index >= 0) {
                    path = cursor.getString(index);
                }
                cursor.close();
            }
        }
        return path;
    }

    /** The app's versionName from the manifest; "" when it cannot be read. */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** text with every occurrence of target shown in the highlight colour. */
    public static SpannableStringBuilder highlight(String text, String target) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (!StringUtils.isEmpty(target)) {
            // A new span is made per match, since setting the same span object again only moves
            // it.
            int color = UIUtils.getColor(R.color.color_df5a24);
            // The search resumes after the match, so matches never overlap: target "aa" in "aaa"
            // is highlighted once.
            for (int i = text.indexOf(target); i >= 0; i = text.indexOf(target, i + target.length())) {
                builder.setSpan(new ForegroundColorSpan(color), i, i + target.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    public static boolean isGpsOpen(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Keeps an amount field a price: at most two decimals, "." typed first becomes "0.", and no
     * leading zero before other digits.
     */
    public static void setPricePoint(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                int point = text.indexOf('.');
                // Digits past the second decimal are cut; for example, "1.234" becomes "1.23".
                if (point >= 0 && text.length() - point - 1 > 2) {
                    // Editing s here calls afterTextChanged again. Each branch changes the text
                    // only when its rule is broken, so the nested call finds nothing to do.
                    s.delete(point + 3, s.length());
                } else if (point == 0) {
                    // For example, ".5" becomes "0.5".
                    s.insert(0, "0");
                } else if (text.length() > 1 && text.charAt(0) == '0' && text.charAt(1) != '.') {
                    s.delete(0, 1);
                }
            }
        });
    }
}
