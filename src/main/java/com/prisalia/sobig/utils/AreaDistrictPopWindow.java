/*
 * Shows a popup at the bottom of the screen with two linked wheels. The first wheel lists areas
 * from the constructor's list and the second lists the districts of the chosen area, and each
 * wheel has an extra "全部" row at position 0. The shared wheel listener keeps the chosen area and
 * district ids and names in fields, and it refills the district list each time the area wheel
 * moves. Confirm passes those four values to the registered listener and dismisses the popup,
 * while cancel only dismisses it. The constructor builds the whole popup, so showAsDropDown can be
 * called as soon as the object exists.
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
import com.prisalia.sobig.bean.AreaWithDistrict;
import com.prisalia.sobig.bean.District;
import com.prisalia.sobig.widget.wheelview.WheelAdapter;
import com.prisalia.sobig.widget.wheelview.WheelViewWithBackGround;

import java.util.ArrayList;
import java.util.List;

public class AreaDistrictPopWindow {


    /**
     * Used only as the tag for the debug log lines in the wheel listener.
     */
    private String TAG = getClass().getSimpleName();
    /**
     * Until the area wheel first changes, the id is -1 and the name is empty. Selecting row 0
     * ("全部") later sets the id to 0 instead.
     */
    private int mAreaId = -1;
    private String mAreaName = "";

    /**
     * The value -1 with an empty name means no district, both before any choice and whenever the
     * "全部" row is selected.
     */
    private int mDistrictId = -1;
    private String mDistrictName = "";

    private Context mContext;
    /**
     * The constructor replaces this initial list with its argument, which may be null because
     * AreaAdapter checks for null.
     */
    private List<AreaWithDistrict> mList = new ArrayList<>();
    /**
     * This one list instance is shared with mSubAdapter. It is cleared and refilled in place, and
     * the adapter is then set on the wheel again.
     */
    private List<District> mDistrictList = new ArrayList<>();
    private AreaAdapter mAdapter;
    private DistrictAdapter mSubAdapter;

    private PopupWindow mPopupWindow;


    // 当前市
    private WheelViewWithBackGround mAreaWheel = null;
    // 当前区县
    private WheelViewWithBackGround mDistrictWheel = null;
    private TextView m_tvCancel, m_tvMakesure;
    private OnThemeTypeListener mListener;

    /**
     * One listener serves both buttons and tells them apart by view id.
     */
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
                    // With no listener registered, confirm does nothing and the popup stays open.
                    if (mPopupWindow != null && mListener != null) {
                        mListener.onGenderSelection(mAreaId, mAreaName, mDistrictId, mDistrictName);
                        mPopupWindow.dismiss();
                    }
                    break;
            }
        }
    };


    /**
     * Both wheels share this listener, so the switch picks the branch from the wheel's view id.
     */
    private WheelViewWithBackGround.OnWheelChangedListener mChangedListener = new WheelViewWithBackGround.OnWheelChangedListener() {

        @Override
        public void onChanged(WheelViewWithBackGround wheel, int oldValue, int newValue) {
            switch (wheel.getId()) {

                case R.id.id_Wheel_0:

                    // A new area starts the district wheel back at its "全部" row.
                    mDistrictId = -1;
                    mDistrictName = "";
                    mDistrictWheel.setCurrentItem(0);

                    // Row 0 is the "全部" entry, so no area from mList is used here.
                    if (mAreaWheel.getCurrentItem() == 0) {
                        mAreaId = 0;
                        mAreaName = "";

                        // The district id and name were reset above, so confirm reports no district
                        // from the previously chosen area.
                        mDistrictList.clear();
                        mSubAdapter.setDataList(mDistrictList);
                        mDistrictWheel.setAdapter(mSubAdapter);

                    } else {
                        // Wheel rows are shifted by one because of the "全部" row. For example, row
                        // 3 maps to mList index 2.
                        int selectPosition = mAreaWheel.getCurrentItem() - 1;

                        AreaWithDistrict item = mList.get(selectPosition);
                        if (item != null) {
                            mAreaId = item.getArea_id();
                            mAreaName = item.getName();
                            mDistrictList.clear();
                            // A null or empty district list leaves mDistrictList empty, so the
                            // district wheel shows only "全部".
                            if (item.getDistrict_list() != null && item.getDistrict_list().size() > 0) {
                                mDistrictList.addAll(item.getDistrict_list());
                            }
                            mSubAdapter.setDataList(mDistrictList);
                            // The adapter is set again so the wheel rereads the list that was
                            // changed in place.
                            mDistrictWheel.setAdapter(mSubAdapter);

                        }
                    }
                    LogUtils.d(TAG, String.format("Act id is %d", mAreaId));
                    break;

                // 当前区县
                case R.id.id_Wheel_1:

                    // Item 0 ("全部") resets the district id and name, so selecting it clears an
                    // earlier district choice.
                    if (mDistrictWheel.getCurrentItem() > 0) {
                        // The same one-row offset applies here, so district row 1 maps to
                        // mDistrictList index 0.
                        int subPosition = mDistrictWheel.getCurrentItem() - 1;
                        District subItem = mDistrictList.get(subPosition);
                        if (subItem != null) {
                            mDistrictId = subItem.getDistrict_id();
                            mDistrictName = subItem.getName();
                        }
                    } else {
                        mDistrictId = -1;
                        mDistrictName = "";
                    }
                    LogUtils.d(TAG, String.format("sub id is %d and mDistrictName is %s", mDistrictId, mDistrictName));
                    break;
            }
        }

    };

    public void setListener(OnThemeTypeListener listener) {
        this.mListener = listener;
    }

    /**
     * Despite its name, this shows the popup at the bottom of the parent's window. It is then made
     * focusable and dismissible by outside touch, and update() applies those flags to the popup
     * that is already showing.
     */
    public void showAsDropDown(View parent) {
        mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.update();
    }

    public AreaDistrictPopWindow(Context ctx, List<AreaWithDistrict> list) {
        this.mList = list;
        this.mContext = ctx;
        init();
    }

    /**
     * The steps inflate the layout, find the wheels and buttons, build the popup, and style the
     * wheels and give them adapters. The wheel listeners are attached last, so the two
     * setCurrentItem(0) calls run before any listener exists and leave the id and name fields at
     * their defaults.
     */
    private void init() {
        // 加载布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.popwindow_wheel_two, null);

        mAreaWheel = (WheelViewWithBackGround) view.findViewById(R.id.id_Wheel_0);
        mDistrictWheel = (WheelViewWithBackGround) view.findViewById(R.id.id_Wheel_1);
        m_tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        m_tvMakesure = (TextView) view.findViewById(R.id.tv_makesure);

        initPopWindow(view);

        // getDimension returns pixels as a float, and the cast truncates it to an int.
        int textSize = (int) mContext.getResources().getDimension(R.dimen.px_text_30);
        int textColor = mContext.getResources().getColor(R.color.black_50);
        int selectedColor = mContext.getResources().getColor(R.color.black_90);
        int bgColor = mContext.getResources().getColor(R.color.white);

        mAdapter = new AreaAdapter();
        mAreaWheel.setAdapter(mAdapter);
        mAreaWheel.setTextColor(textColor);
        mAreaWheel.setTextSize(textSize);
        mAreaWheel.setSelectedColor(selectedColor);
        mAreaWheel.setBackground(bgColor);
        mAreaWheel.setCurrentItem(0);

        mSubAdapter = new DistrictAdapter();
        // mDistrictList is still empty here, so the district wheel starts with only the "全部" row.
        mSubAdapter.setDataList(mDistrictList);
        mDistrictWheel.setAdapter(mSubAdapter);
        mDistrictWheel.setTextColor(textColor);
        mDistrictWheel.setTextSize(textSize);
        mDistrictWheel.setSelectedColor(selectedColor);
        mDistrictWheel.setBackground(bgColor);
        mDistrictWheel.setCurrentItem(0);

        m_tvCancel.setOnClickListener(mClickListener);
        m_tvMakesure.setOnClickListener(mClickListener);

        mAreaWheel.addChangingListener(mChangedListener);
        mDistrictWheel.addChangingListener(mChangedListener);
    }

    private void initPopWindow(View view) {
        // The popup spans the full width and is as tall as its content.
        mPopupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Outside touches are ignored until showAsDropDown turns them on.
        mPopupWindow.setOutsideTouchable(false);
        // 设置动画
        mPopupWindow.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        // A fully transparent background drawable leaves only the inflated layout visible.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * The adapter reads the outer mList on every call, so the row count follows that field's
     * current contents.
     */
    private class AreaAdapter implements WheelAdapter {

        @Override
        public int getItemsCount() {
            // For example, 3 areas give 4 rows, while a null or empty list gives 1 row holding
            // only "全部".
            return mList != null && mList.size() > 0 ? (mList.size() + 1) : 1;  // +1 and the first item is "全部"
        }

        @Override
        public String getItem(int index) {
            // An index outside 0 to count-1 returns null.
            if (index >= 0 && index < getItemsCount()) {
                String district = "全部";

                if (index > 0) {
                    AreaWithDistrict item = mList.get(index - 1);
                    // A null area or one with a blank name is shown as "全部".
                    if (item != null && !TextUtils.isEmpty(item.getName())) {
                        district = item.getName();
                    }
                }
                return district;
            }
            return null;
        }

        @Override
        public int getMaximumLength() {
            return -1;
        }
    }

    /**
     * The adapter holds whatever list reference setDataList was last given. In this class that is
     * always mDistrictList.
     */
    private class DistrictAdapter implements WheelAdapter {

        private List<District> list;

        @Override
        public int getItemsCount() {
            // For example, 5 districts give 6 rows, while a null or empty list gives 1 row.
            return list != null && list.size() > 0 ? (list.size() + 1) : 1;  // +1 and the first item is "全部"
        }

        @Override
        public String getItem(int index) {
            if (index >= 0 && index < getItemsCount()) {
                String district = "全部";

                if (index > 0) {
                    District item = list.get(index - 1);
                    // A null district or one with a blank name is shown as "全部".
                    if (item != null && !TextUtils.isEmpty(item.getName())) {
                        district = item.getName();
                    }
                }
                return district;
            }
            return null;
        }

        @Override
        public int getMaximumLength() {
            return -1;
        }

        public void setDataList(List<District> list) {
            this.list = list;
        }
    }

    /**
     * The callback receives the area id and name and the district id and name. A district id of -1
     * with an empty name means no district was chosen.
     */
    public interface OnThemeTypeListener {
        public void onGenderSelection(int areaId, String areaName, int districtId, String districtName);
    }
}
