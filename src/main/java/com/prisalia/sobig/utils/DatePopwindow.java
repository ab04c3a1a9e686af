/*
 * Shows a popup anchored to the bottom of the screen with three wheels for picking a year, month
 * and day, starting at today's month and day in the year that lies `age` years back. The
 * constructor inflates the layout, builds the popup, computes the default date, configures the
 * three adapters and only then attaches the listeners. The fields mDefYear, mDefMouth and mDefDay
 * hold the shared current selection. Wheel callbacks keep them in step, and a year or month change
 * recomputes the month length and clamps the day. The confirm button passes these values to the
 * listener and closes the popup.
 */
package com.prisalia.sobig.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prisalia.sobig.R;
import com.prisalia.sobig.widget.wheelview.WheelAdapter;
import com.prisalia.sobig.widget.wheelview.WheelViewWithBackGround;

import java.util.Calendar;

public class DatePopwindow {

    /**
     * Month lengths for a non-leap year, indexed by month minus one; wherever February is used, 28
     * or 29 from isLeapYear takes its place.
     */
    private static final int[] DAYS_PER_MONTH = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    private Context mContext;
    private PopupWindow mPopupWindow;

    private WheelViewWithBackGround mDateWheel = null;
    private WheelViewWithBackGround mMonthWheel = null;
    private WheelViewWithBackGround mYearWheel = null;

    private YearAdapter mYearAdapter;
    private MonthAdapter mMonthAdapter;
    private DateAdapter mDateAdapter;

    /**
     * Current selection with month and day 1-based; it starts as the default date, then follows
     * the wheels and is what confirm reports.
     */
    private int mDefYear;
    private int mDefMouth;
    private int mDefDay;

    private OnDateListener mListener;

    /**
     * Years subtracted from the current year to get the default year; 0 keeps the current year.
     */
    private int age = 0; //年龄
    private TextView m_tvCancel;
    private TextView m_tvMakesure;

    public DatePopwindow(Context cxt) {
        mContext = cxt;
        init();
    }

    public DatePopwindow(Context cxt, int age) {
        mContext = cxt;
        this.age = age;
        init();
    }

    /**
     * setDefaultDate must run before initDate, which reads its fields; listeners are attached
     * last, so the setCurrentItem calls in initDate run with no change listener registered.
     */
    private void init() {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.popwindow_wheel_three, null);
        mYearWheel = (WheelViewWithBackGround) view.findViewById(R.id.id_Wheel_0);
        mMonthWheel = (WheelViewWithBackGround) view.findViewById(R.id.id_Wheel_1);
        mDateWheel = (WheelViewWithBackGround) view.findViewById(R.id.id_Wheel_2);
        m_tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        m_tvMakesure = (TextView) view.findViewById(R.id.tv_makesure);
        initPopWindow(view);
        setDefaultDate();
        initDate();
        m_tvCancel.setOnClickListener(mClickListener);
        m_tvMakesure.setOnClickListener(mClickListener);
        mYearWheel.addChangingListener(mChangedListener);
        mMonthWheel.addChangingListener(mChangedListener);
        mDateWheel.addChangingListener(mChangedListener);
    }

    private void setDefaultDate() {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is 0-based, so adding 1 gives 1 to 12 as the month wheel expects.
        mDefYear = c.get(Calendar.YEAR) - age;
        mDefMouth = c.get(Calendar.MONTH) + 1;
        mDefDay = c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Despite the name, this shows the popup at the bottom of the window that holds the view;
     * focus and outside touches are enabled after showing and applied through update().
     */
    public void showAsDropDown(View view) {
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.update();
    }

    private void initDate() {
        // getDimension returns pixels as a float, truncated here to an int.
        int textSize = (int) mContext.getResources().getDimension(R.dimen.px_text_30);
        int normalColor = mContext.getResources().getColor(R.color.black_50);
        int selectedColor = mContext.getResources().getColor(R.color.black_90);
        int background = mContext.getResources().getColor(R.color.white);

        mYearWheel.setTextColor(normalColor);
        mYearWheel.setTextSize(textSize);
        mYearWheel.setSelectedColor(selectedColor);
        mYearWheel.setBackground(background);

        mMonthWheel.setTextColor(normalColor);
        mMonthWheel.setTextSize(textSize);
        mMonthWheel.setSelectedColor(selectedColor);
        mMonthWheel.setBackground(background);

        mDateWheel.setTextColor(normalColor);
        mDateWheel.setTextSize(textSize);
        mDateWheel.setSelectedColor(selectedColor);
        mDateWheel.setBackground(background);

        mYearWheel.setVisibleItems(5);
        mMonthWheel.setVisibleItems(5);
        mDateWheel.setVisibleItems(5);

        mYearAdapter = new YearAdapter();
        mYearAdapter.setYear(mDefYear);
        mYearWheel.setAdapter(mYearAdapter);
        mYearWheel.setCurrentItem(mYearAdapter.getDefaultPos());
        // Read back from the adapter so the stored year matches the clamped position; a default
        // year before 1940 clamps to position 0 and becomes 1940.
        mDefYear = mYearAdapter.getYear(mYearAdapter.getDefaultPos());

        mMonthAdapter = new MonthAdapter();
        mMonthAdapter.setDefaultMonth(mDefMouth);
        mMonthWheel.setAdapter(mMonthAdapter);
        mMonthWheel.setCurrentItem(mMonthAdapter.getDefaultPos());
        mDefMouth = mMonthAdapter.getDefaultPos() + 1;

        mDateAdapter = new DateAdapter();
        // The day count must be set before setDefaultDay, which clamps against it; if today is 29
        // February and age is 1, the year is not a leap year, the count is 28, and the default day
        // clamps to 28.
        mDateAdapter.setDayCount(2 == mDefMouth ? (isLeapYear(mDefYear) ? 29 : 28) : DAYS_PER_MONTH[mDefMouth - 1]);
        mDateAdapter.setDefaultDay(mDefDay);
        mDateWheel.setAdapter(mDateAdapter);
        mDateWheel.setCurrentItem(mDateAdapter.getDefaultPos());
        // At this point the day adapter already holds the length of the default month, so the
        // stored day matches what the wheel shows.
        mDefDay = mDateAdapter.getDefaultPos() + 1;
    }

    private void initPopWindow(View view) {
        mPopupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Outside touches start disabled; showAsDropDown turns them on.
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    private boolean isLeapYear(int year) {
        boolean result = false;
        // Gregorian rule (&& binds tighter than ||): 1900 is not a leap year, being divisible by
        // 100 but not 400, while 2000 is.
        if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
            result = true;
        }
        return result;
    }

    /**
     * Without a listener the confirm button does nothing, not even dismissing the popup.
     */
    public void setListener(OnDateListener listener) {
        mListener = listener;
    }

    // Adjusts the number of days to the selected year and month, clamping the selected day
    private void resetDayCount() {
        // The old day is read before the day count changes so it can be clamped below.
        mDefYear = mYearAdapter.getYear(mYearWheel.getCurrentItem());
        mDefMouth = mMonthWheel.getCurrentItem() + 1;
        mDefDay = mDateWheel.getCurrentItem() + 1;

        // 30 is only a fallback for a month index outside 0..11.
        int dayCount = 30;
        if (mMonthWheel.getCurrentItem() >= 0 && mMonthWheel.getCurrentItem() < DAYS_PER_MONTH.length) {
            dayCount = DAYS_PER_MONTH[mMonthWheel.getCurrentItem()];
        }
        if (2 == mDefMouth) {
            if (isLeapYear(mDefYear)) {
                dayCount = 29;
            } else {
                dayCount = 28;
            }
        }
        mDateAdapter.setDayCount(dayCount);

        // Clamps the day to the new month length: with day 31 selected, switching to April gives
        // 30 >= 30, so the day becomes 30 and the wheel moves to index 29.
        if (mDefDay - 1 >= mDateAdapter.getItemsCount()) {
            mDefDay = mDateAdapter.getItemsCount();
            mDateWheel.setCurrentItem(mDefDay - 1);
        }
        // Passes the adapter to the wheel again after its count changed, so the wheel is handed
        // the new item count.
        mDateWheel.setAdapter(mDateAdapter);
    }

    private WheelViewWithBackGround.OnWheelChangedListener mChangedListener = new WheelViewWithBackGround.OnWheelChangedListener() {
        @Override
        public void onChanged(WheelViewWithBackGround wheel, int oldValue, int newValue) {
            // Dispatches on view id: year and month changes can alter the month length, while a
            // day change only updates the stored day.
            switch (wheel.getId()) {
                case R.id.id_Wheel_0:
                case R.id.id_Wheel_1:
                    resetDayCount();
                    break;
                case R.id.id_Wheel_2:
                    mDefDay = mDateWheel.getCurrentItem() + 1;
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Day items are indexes 0..mCount-1, where index plus one is the day of the month.
     */
    private class DateAdapter implements WheelAdapter {
        private final int DEFAULT_INDEX = 14;
        private int mCount = 30;
        private int mDefaultPos = DEFAULT_INDEX;

        public void setDayCount(int count) {
            mCount = count;
        }

        /**
         * Clamps lazily into 0..count-1, because the count can shrink after setDefaultDay ran.
         */
        public int getDefaultPos() {
            if (mDefaultPos < 0) {
                mDefaultPos = 0;
            } else if (mDefaultPos >= getItemsCount()) {
                mDefaultPos = getItemsCount() - 1;
            }
            return mDefaultPos;
        }

        /**
         * Converts a 1-based day into an index clamped to the current count, so setDayCount must
         * be called first; for example, 0 gives index 0.
         */
        public void setDefaultDay(int defaultDay) {
            if (defaultDay < 1) {
                mDefaultPos = 0;
            } else if (defaultDay > getItemsCount()) {
                mDefaultPos = getItemsCount() - 1;
            } else {
                mDefaultPos = defaultDay - 1;
            }
        }

        @Override
        public int getItemsCount() {
            return mCount;
        }

        @Override
        public String getItem(int index) {
            String ret = null;
            if (index >= 0 && index < getItemsCount()) {

                // Zero-pads single digits: index 4 gives "05日" and index 11 gives "12日".
                if (index + 1 < 10) {
                    ret = "0" + (index + 1) + "日";
                } else {
                    ret = "" + (index + 1) + "日";
                }
            }
            return ret;
        }

        @Override
        public int getMaximumLength() {
            return -1;
        }
    }

    /**
     * A fixed twelve items, where index plus one is the month; the position starts at 6 until
     * setDefaultMonth runs.
     */
    private class MonthAdapter implements WheelAdapter {
        private int mDefaultPos = 6;

        public int getDefaultPos() {
            if (mDefaultPos < 0) {
                mDefaultPos = 0;
            } else if (mDefaultPos >= getItemsCount()) {
                mDefaultPos = getItemsCount() - 1;
            }
            return mDefaultPos;
        }

        /**
         * Same clamping as for days: 0 maps to index 0 and 13 maps to index 11.
         */
        public void setDefaultMonth(int defaultMouth) {
            if (defaultMouth < 1) {
                mDefaultPos = 0;
            } else if (defaultMouth > getItemsCount()) {
                mDefaultPos = getItemsCount() - 1;
            } else {
                mDefaultPos = defaultMouth - 1;
            }
        }

        @Override
        public int getItemsCount() {
            return 12;
        }

        @Override
        public String getItem(int index) {
            String ret = null;
            if (index >= 0 && index < getItemsCount()) {

                if (index + 1 < 10) {
                    ret = "0" + (index + 1) + "月";
                } else {
                    ret = "" + (index + 1) + "月";
                }
            }
            return ret;
        }

        @Override
        public int getMaximumLength() {
            return -1;
        }
    }

    /**
     * Lists years from 1940 through the current year, where position equals year minus 1940.
     */
    private class YearAdapter implements WheelAdapter {
        private final int START_YEAR = 1940;
        /**
         * Computed once per adapter instance; if the year from Utils.getCurrentYear() is 1940 + N,
         * there are N + 1 items.
         */
        private final int YEAR_RANGE = Utils.getCurrentYear() - START_YEAR + 1;
        private int mDefaultPos = 60;

        public int getDefaultPos() {
            if (mDefaultPos < 0) {
                mDefaultPos = 0;
            } else if (mDefaultPos >= getItemsCount()) {
                mDefaultPos = getItemsCount() - 1;
            }
            return mDefaultPos;
        }

        public int getYear(int position) {
            return position + START_YEAR;
        }

        /**
         * A year past the current one clamps to the last item and one before 1940 clamps to the
         * first.
         */
        public void setYear(int year) {
            int pos = year - START_YEAR;
            if (pos < 0) {
                pos = 0;
            } else if (pos >= YEAR_RANGE) {
                pos = YEAR_RANGE - 1;
            }
            mDefaultPos = pos;
        }

        @Override
        public int getItemsCount() {
            return YEAR_RANGE;
        }

        @Override
        public String getItem(int index) {
            String ret = null;
            if (index >= 0 && index < getItemsCount()) {
                // Index 0 gives "1940年".
                ret = "" + getYear(index) + "年";
            }
            return ret;
        }

        @Override
        public int getMaximumLength() {
            return -1;
        }
    }

    /**
     * Month and day are 1-based.
     */
    public interface OnDateListener {
        void onDateSelected(int year, int mouth, int day);
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Cancel closes the popup without notifying the listener.
            switch (v.getId()) {
                case R.id.tv_cancel:
                    if (mPopupWindow != null) {
                        mPopupWindow.dismiss();
                    }
                    break;
                case R.id.tv_makesure:
                    // Confirm reports the shared fields that the wheel callbacks keep in step with
                    // the wheels.
                    if (mPopupWindow != null && null != mListener) {
                        mListener.onDateSelected(mDefYear, mDefMouth, mDefDay);
                        mPopupWindow.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
