/*
 * Shows a popup at the bottom of the screen with one wheel that lists business districts from the
 * constructor's list. There is no "全部" row, so wheel row n maps directly to list index n. The name
 * and id of the current row are kept as strings in mName and mId, seeded from the first entry
 * during init and updated on every wheel change. Confirm passes them to the listener and dismisses
 * the popup, while cancel only dismisses it.
 */
package com.prisalia.sobig.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.BusinessDistrict;
import com.prisalia.sobig.widget.wheelview.WheelAdapter;
import com.prisalia.sobig.widget.wheelview.WheelViewWithBackGround;

import java.util.List;

public class BusinessDistrictPopWindow {
    private Context mContext;
    private List<BusinessDistrict> mList;
    private DistrictAdapter mAdapter; 

    private PopupWindow mPopupWindow;

    private WheelViewWithBackGround mGenderWheel;
    private TextView m_tvCancel, m_tvMakesure;
    private OnGenderListener mListener;

    /**
     * These defaults ("" and "0") remain when the list is empty or its first entry is null.
     */
    private String mName = "";
    private String mId = "0";

    private OnClickListener mClickListener = new OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_cancel:
                    if (mPopupWindow != null) {
                        mPopupWindow.dismiss();
                    }
                    break;
                case R.id.tv_makesure:
                    if (mPopupWindow != null && mListener != null) {
                        // The id is passed as a String built with String.valueOf from the entry's
                        // id.
                        mListener.onGenderSelection(mName, mId);
                        mPopupWindow.dismiss();
                    }
                    break;
            }
        }
    };
    private WheelViewWithBackGround.OnWheelChangedListener mChangedListener = new WheelViewWithBackGround.OnWheelChangedListener() {

        @Override
        public void onChanged(WheelViewWithBackGround wheel, int oldValue, int newValue) {
            switch (wheel.getId()) {
                case R.id.id_Wheel_0:
                    // The name comes from the adapter, so a null entry or a blank name becomes "".
                    mName = mAdapter.getItem(mGenderWheel.getCurrentItem());
                    BusinessDistrict food = mList.get(mGenderWheel.getCurrentItem());
                    // For a null entry, mName becomes "" but mId keeps the id from the previously
                    // selected row.
                    if (food != null) {
                        mId = String.valueOf(mList.get(mGenderWheel.getCurrentItem()).getId());
                    }
                    break;
            }
        }
    };

    public BusinessDistrictPopWindow(Context context, List<BusinessDistrict> list) {
        this.mContext = context;
        this.mList = list;
        init();
    }

    private void init() {
        // The one-wheel layout supplies the wheel and both buttons.
        View view = LayoutInflater.from(mContext).inflate(R.layout.popwindow_wheel_one, null);

        mGenderWheel = (WheelViewWithBackGround) view.findViewById(R.id.id_Wheel_0);
        m_tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        m_tvMakesure = (TextView) view.findViewById(R.id.tv_makesure);

        initPopWindow(view);

        int textSize = (int) mContext.getResources().getDimension(R.dimen.px_text_30);
        int textColor = mContext.getResources().getColor(R.color.black_50);
        int selectedColor = mContext.getResources().getColor(R.color.black_90);
        int bgColor = mContext.getResources().getColor(R.color.white);

        mGenderWheel.setTextColor(textColor);
        mGenderWheel.setTextSize(textSize);
        mGenderWheel.setSelectedColor(selectedColor);
        mGenderWheel.setBackground(bgColor);

        mAdapter = new DistrictAdapter();
        mGenderWheel.setAdapter(mAdapter);
        mGenderWheel.setCurrentItem(0);
        // This seeds the selection from row 0 before the listener is attached. With a null or
        // empty list, getItem(0) is out of range and returns null, so mName becomes null.
        mName = mAdapter.getItem(0);
        if (mList != null && mList.size() > 0 && mList.get(0) != null) {
            mId = String.valueOf(mList.get(0).getId());
        }

        m_tvCancel.setOnClickListener(mClickListener);
        m_tvMakesure.setOnClickListener(mClickListener);

        mGenderWheel.addChangingListener(mChangedListener);
    }

    private void initPopWindow(View view) {
        mPopupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Outside touches are ignored until showAsDropDown turns them on.
        mPopupWindow.setOutsideTouchable(false);
        // 设置动画
        mPopupWindow.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        // A fully transparent background drawable leaves only the inflated layout visible.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * This shows the popup at the bottom of the parent's window. It then turns on focus and
     * outside-touch dismissal, and update() applies those flags while the popup is showing.
     */
    public void showAsDropDown(View parent) {
        mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.update();
    }

    public void setListener(OnGenderListener listener) {
        this.mListener = listener;
    }

    /**
     * The callback receives the selected name first and the id, as a String, second.
     */
    public static interface OnGenderListener {
        public void onGenderSelection(String gender, String id);
    }

    /**
     * The adapter has one row per list entry and no leading "全部" row.
     */
    private class DistrictAdapter implements WheelAdapter {
        private int mDefaultPos = 0;

        /**
         * The position is clamped to the range 0 to count-1. With zero items the clamp gives -1.
         */
        public int getDefaultPos() {
            if (mDefaultPos < 0) {
                mDefaultPos = 0;
            } else if (mDefaultPos >= getItemsCount()) {
                mDefaultPos = getItemsCount() - 1;
            }
            return mDefaultPos;
        }

        @Override
        public int getItemsCount() {
            // The count is the list size, or 0 when the list is null or empty.
            return mList != null && mList.size() > 0 ? mList.size() : 0;
        }

        @Override
        public String getItem(int index) {
            if (index >= 0 && index < getItemsCount()) {
                // A null entry or a blank name gives an empty string rather than null.
                String food = "";
                BusinessDistrict item = mList.get(index);
                if (item != null && !TextUtils.isEmpty(item.getName())) {
                    food = item.getName();
                }
                return food;
            }
            return null;
        }

        @Override
        public int getMaximumLength() {
            return -1;
        }
    }
}
