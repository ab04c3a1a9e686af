/*
 * Shows a dialog listing the seven weekdays, each preselected, under a label showing the date
 * range, and hands the adapter's list to a listener when OK is tapped. The constructors only build
 * the item list. The views, adapter and label are set up in onCreate, so setStartEnd must be
 * called before the dialog is first shown.
 */
package com.prisalia.sobig.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prisalia.sobig.R;
import com.prisalia.sobig.adapter.WeekSelectionAdapter;
import com.prisalia.sobig.bean.WeekSelection;

import java.util.ArrayList;
import java.util.List;

public class WeekSelectionDialog extends Dialog {
    @Bind(R.id.tv_week_time)
    TextView m_tvWeekTime;
    @Bind(R.id.lv_week_available)
    ListView m_lvWeekAvailable;
    @Bind(R.id.btn_week_ok)
    Button m_btnWeekOk;
    public static final String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private Activity mContext;
    private List<WeekSelection> mList = new ArrayList<>();
    private WeekSelectionAdapter mAdapter;
    private String startTime, endTime;
    /**
     * Optional; when null, OK just closes the dialog.
     */
    private OnItemClickListener mClickListener;
    private String mStart, mEnd;

    public interface OnItemClickListener {
        void onOKClick(List<WeekSelection> list);
    }

    public void setClickListener(OnItemClickListener clickListener) {
        mClickListener = clickListener;
    }

    public void setStartEnd(String start, String end) {
        mStart = start;
        mEnd = end;
    }

    public WeekSelectionDialog(Activity context) {
        super(context);
        init(context);
    }

    public WeekSelectionDialog(Activity context, int theme) {
        super(context, theme);
        init(context);
    }

    public WeekSelectionDialog(Activity context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Activity context) {
        mContext = context;
        for (int i = 0; i < weeks.length; i++) {
            WeekSelection item = new WeekSelection();
            // Ids run 1 to 7 in array order, so the first entry of weeks gets id 1; every day
            // starts checked.
            item.setId(i + 1);
            item.setIsChecked(true);
            item.setName(weeks[i]);
            mList.add(item);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_week_selection);
        ButterKnife.bind(this);
        mAdapter = new WeekSelectionAdapter(mContext);
        m_lvWeekAvailable.setAdapter(mAdapter);
        mAdapter.setDataList(mList);
        // If setStartEnd was not called, both values are null and String.format prints each as the
        // text null.
        m_tvWeekTime.setText(String.format("%s 至 %s", mStart, mEnd));
        mAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.btn_week_ok})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_week_ok:
                // The list comes from the adapter, so it carries whatever check states the rows
                // hold at tap time; the dialog closes whether or not a listener was set.
                List<WeekSelection> list = mAdapter.getDateList();
                if (mClickListener != null) {
                    mClickListener.onOKClick(list);
                }
                dismiss();
                break;
        }
    }
}
