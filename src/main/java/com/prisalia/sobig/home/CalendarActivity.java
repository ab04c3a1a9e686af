/*
 * Lets the user pick dates on a DayPickerView and hands them back to the calling activity as
 * RESULT_OK extras, all formatted as yyyy-MM-dd. Callers build the launch Intent with
 * getStartActIntent, and init reads the same three extras back. init then limits the picker to the
 * allowed dates when any are given and installs the controller whose callbacks decide the result.
 * In single-date mode a tapped day is returned as "extra_activity_ordertime". In range mode the
 * start and end are returned directly. Otherwise the range is expanded into mDates, a
 * WeekSelectionDialog picks weekdays, and the matching dates are returned as a sorted JSON list
 * under "extra_week".
 */
package com.prisalia.sobig.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.WeekSelection;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.utils.ToastUtils;
import com.prisalia.sobig.utils.Utils;
import com.prisalia.sobig.widget.calendarlistview.DatePickerController;
import com.prisalia.sobig.widget.calendarlistview.DayPickerView;
import com.prisalia.sobig.widget.calendarlistview.SimpleMonthAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * @function 日历日期选择器
 */
public class CalendarActivity extends BaseActivity{

    @Bind(R.id.collect_pickerView)
    DayPickerView m_dvCalendar;
    @Bind(R.id.tv_titlebar_left)
    TextView m_tvTitlebarLeft;
    @Bind(R.id.iv_titlebar_left)
    ImageView m_ivTitlebarLeft;
    @Bind(R.id.tv_titlebar_title)
    TextView m_tvTitlebarTitle;
    @Bind(R.id.iv_titlebar_right)
    ImageView m_ivTitlebarRight;
    @Bind(R.id.tv_titlebar_right)
    TextView m_tvTitlebarRight;
    @Bind(R.id.rl_base_titleBar)
    RelativeLayout m_rlBaseTitlebar;
    /**
     * When true, a finished range is returned as start and end; when false, it is expanded and
     * sent through the weekday dialog instead.
     */
    private boolean mIsNeedRange;

    // 可以选择的日期
    private ArrayList<String> mCanSelectorList;

    // 选中星期所对应的具体日期
    private List<String> mList = new ArrayList<>();

    // 选中区间内的所有日期
    private List<Date> mDates = new ArrayList<>();

    // 是否只选择单个预定日期
    private boolean mIsNeedSignTime = false;

    /**
     * The extra keys written here must match the ones init reads. canSelectTime may be null or
     * empty, and then init sets no date restriction.
     */
    public static Intent getStartActIntent(Activity context, boolean isNeedRange, boolean isSingTime, ArrayList<String> canSelectTime) {
        Intent intent = new Intent(context, CalendarActivity.class);
        intent.putExtra("extra_start_end", isNeedRange);
        intent.putExtra("extra_sign_time", isSingTime);
        intent.putStringArrayListExtra("extra_reserve_time", canSelectTime);
        return intent;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_calendar;
    }

    @Override
    protected void init() {
        // Both flags default to false, so a bare Intent gives the weekday-dialog flow with the
        // first tap only prompting for an end date.
        if (getIntent() != null) {
            mIsNeedRange = getIntent().getBooleanExtra("extra_start_end", false);
            mIsNeedSignTime = getIntent().getBooleanExtra("extra_sign_time", false);
            mCanSelectorList = getIntent().getStringArrayListExtra("extra_reserve_time");
        }
        // Only a non-empty list is passed to the picker.
        if (mCanSelectorList != null && mCanSelectorList.size() > 0) {
            m_dvCalendar.setCanSelectorDays(mCanSelectorList);
        }
        m_dvCalendar.setController(new DatePickerController() {
            @Override
            public int getMaxYear() {
                // The picker can reach the end of next year; for example, run in year Y it offers
                // dates up to Y+1.
                return (Calendar.getInstance().get(Calendar.YEAR) + 1);
            }

            @Override
            public void onDayOfMonthSelected(int year, int month, int day) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Calendar calendar = Calendar.getInstance();
                // month goes straight into Calendar.set, which counts months from 0, so month 0
                // with day 5 formats as "-01-05". The time of day is left at now but is not
                // formatted.
                calendar.set(year, month, day);
                Date time = calendar.getTime();
                String orderTime = simpleDateFormat.format(time);
                // Outside single-date mode, a single tap is only the start of a range; nothing is
                // returned until onDateRangeSelected fires.
                if (!mIsNeedSignTime) {
                    m_tvTitlebarTitle.setText("请选择结束日期");
                    ToastUtils.toast("请选择结束日期");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("extra_activity_ordertime", orderTime);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                LogUtils.d(TAG, "this year is ==>" + year + "this month is ==>  " + month + "this day is ==>" + day);
            }

            @Override
            public void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays) {

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                // Both ends of the range are formatted the same way; the dialog uses them for
                // display and the range result uses them as the returned values.
                String start = simpleDateFormat.format(selectedDays.getFirst().getDate());
                String end = simpleDateFormat.format(selectedDays.getLast().getDate());
                LogUtils.d(TAG, String.format(" start time is %s and end time is %s== > ", start, end));
                if (mIsNeedRange) {
                    Intent intent = new Intent();
                    intent.putExtra("extra_start_time", start);
                    intent.putExtra("extra_end_time", end);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    // mDates is replaced with every date of the range, taken from the two ends'
                    // Calendars; getDateList later filters it by weekday.
                    mDates = Utils.getDateRange(selectedDays.getFirst().getCalendar(), selectedDays.getLast().getCalendar());
                    showWeekSelection(start, end);
                }
                LogUtils.d(TAG, "this first is ==>" + selectedDays.getFirst().toString() + "this last is ==>" + selectedDays.getLast().toString());
            }
        });
    }

    @Override
    protected void setUpView() {
        // The title prompt depends on mIsNeedSignTime, which init sets from the launch Intent.
        m_rlBaseTitlebar.setBackgroundResource(R.drawable.bg_titlebar_top);
        m_ivTitlebarLeft.setImageResource(R.drawable.icon_back_yellow);
        if (mIsNeedSignTime) {
            m_tvTitlebarTitle.setText("请选择预定时间");
            ToastUtils.toast("请选择预定时间");
        } else {
            m_tvTitlebarTitle.setText("请选择开始日期");
            ToastUtils.toast("请选择开始日期");
        }
        m_tvTitlebarTitle.setTextColor(getResources().getColor(R.color.color_F4C11E));
    }

    /**
     * 显示周选择框
     */
    private void showWeekSelection(String start, String end) {
        // Clicking OK turns the checked weekdays into dates and ends the activity with them. If
        // the dialog is dismissed another way, no result is set here.
        WeekSelectionDialog dialog = new WeekSelectionDialog(mContext, R.style.AlertDialogStyle);
        dialog.setStartEnd(start, end);
        dialog.setClickListener(new WeekSelectionDialog.OnItemClickListener() {
            @Override
            public void onOKClick(List<WeekSelection> list) {
                LogUtils.d(TAG, "this list size  is" + list.size());
                getDateList(list);
                Intent intent = new Intent();
                // Sorting the strings gives date order because yyyy-MM-dd is zero-padded, so
                // "-01-09" sorts before "-01-10".
                Collections.sort(mList);
                // mGson serialises the list as a JSON array of date strings, which the caller
                // receives under "extra_week".
                String week = mGson.toJson(mList);
                LogUtils.d(TAG, week);
                intent.putExtra("extra_week", week);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        dialog.show();
    }


    /**
     * 获取选中的周期所对应的具体日期
     */
    private void getDateList(List<WeekSelection> list) {
        // For each checked WeekSelection, every date in mDates whose Calendar.DAY_OF_WEEK equals
        // its id is added to mList. The ids must therefore follow Calendar's numbering, where
        // Sunday is 1 and Saturday is 7. For a 14-day range, checking id 2 (Monday) adds two
        // dates. mList is appended to, not cleared.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        for (WeekSelection weekSelection : list) {
            if (weekSelection.isChecked()) {
                for (Date date : mDates) {
                    LogUtils.d(TAG, format.format(date));
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    // DAY_OF_WEEK is read from a fresh Calendar set to each date, so it uses the
                    // default time zone, the same one the range dates were formatted in.
                    if (calendar.get(Calendar.DAY_OF_WEEK) == weekSelection.getId()) {
                        mList.add(format.format(date));
                    }
                }
            }
        }
    }

    /**
     * The back arrow finishes without calling setResult, so the caller sees the default cancelled
     * result.
     */
    @OnClick(R.id.iv_titlebar_left)
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_left:
                finish();
                break;
        }
    }
}
