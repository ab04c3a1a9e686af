/*
 * Shows a bottom-anchored popup with one wheel offering two choices, 男 and 女, and reports the pick
 * as a code: wheel index 0 maps to 1 and index 1 maps to 2. The constructor inflates the layout,
 * builds the PopupWindow, styles the wheel and attaches listeners. The wheel listener keeps
 * mGender in step with the wheel, and the confirm button hands mGender to the OnGenderListener and
 * closes the popup. setListener must be called before confirming, otherwise confirm does nothing
 * and the popup stays open; cancel closes it without a callback.
 */
package com.prisalia.sobig.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prisalia.sobig.R;
import com.prisalia.sobig.widget.wheelview.WheelAdapter;
import com.prisalia.sobig.widget.wheelview.WheelViewWithBackGround;

/**
 * 性别弹框
 */
public class GenderPopWindow {

    /**
     * Selected code, 1 or 2; init resets it from the adapter's default position and the wheel
     * listener updates it.
     */
    private int mGender = 1;

    private PopupWindow mPopupWindow;

    private WheelViewWithBackGround mGenderWheel;
    private GenderAdapter mAdapter;

    private TextView m_tvCancel;
    private TextView m_tvMakesure;

    private Context mContext;

    private OnGenderListener mListener;

    public GenderPopWindow(Context context) {
        this.mContext = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popwindow_wheel_one, null);

        mGenderWheel = (WheelViewWithBackGround) view.findViewById(R.id.id_Wheel_0);
        m_tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        m_tvMakesure = (TextView) view.findViewById(R.id.tv_makesure);

        initPopWindow(view);

        //滚轮属性
        int textSize = (int) mContext.getResources().getDimension(R.dimen.px_text_30);
        int textColorOut = mContext.getResources().getColor(R.color.black_50);
        int textColorCenter = mContext.getResources().getColor(R.color.black_90);
        int bgColor = mContext.getResources().getColor(R.color.white);
        mGenderWheel.setTextColor(textColorOut);
        mGenderWheel.setTextSize(textSize);
        mGenderWheel.setSelectedColor(textColorCenter);
        mGenderWheel.setBackground(bgColor);

        mAdapter = new GenderAdapter();
        mGenderWheel.setAdapter(mAdapter);
        mGenderWheel.setCurrentItem(0);
        // getDefaultPos clamps to 0..1 and is 0 here, so mGender starts at 1, matching
        // setCurrentItem(0).
        mGender = mAdapter.getDefaultPos() + 1;

        m_tvCancel.setOnClickListener(mClickListener);
        m_tvMakesure.setOnClickListener(mClickListener);
        mGenderWheel.addChangingListener(mChangedListener);
    }


    private void initPopWindow(View view) {
        // Full width and a height wrapping the wheel and buttons; outside touches stay off until
        // the popup is shown.
        mPopupWindow = new PopupWindow(view, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        // A color of 0 is fully transparent, so only the inflated layout's own background shows.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * The popup is placed at the bottom of the window holding view; focus and outside touch are
     * enabled after showing, and update() applies them to the open window.
     */
    public void showAsDropDown(View view) {
        mPopupWindow.showAtLocation(view,
                Gravity.BOTTOM, 0, 0);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.update();
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // One listener serves both buttons and dispatches on view id.
            switch (v.getId()) {
                case R.id.tv_cancel://取消
                    if (mPopupWindow != null) {
                        mPopupWindow.dismiss();
                    }
                    break;
                case R.id.tv_makesure://确定
                    // Without a listener the confirm tap is ignored and the popup remains open.
                    if (mPopupWindow != null && mListener != null) {
                        mListener.onGenderSelection(mGender);
                        mPopupWindow.dismiss();
                    }
                    break;
            }
        }
    };

    /**
     * 滚轮变化监听
     */
    private WheelViewWithBackGround.OnWheelChangedListener mChangedListener = new WheelViewWithBackGround.OnWheelChangedListener() {
        @Override
        public void onChanged(WheelViewWithBackGround wheel, int oldValue,
                              int newValue) {
            // Only the gender wheel is handled, and it reads the wheel's current item rather than
            // newValue.
            switch (wheel.getId()) {
                case R.id.id_Wheel_0:
                    // Index 0 becomes 1 and index 1 becomes 2, the same codes as the adapter's
                    // array.
                    mGender = mGenderWheel.getCurrentItem() + 1;
                    break;
            }
        }
    };

    /**
     * 设置选择性别监听事件
     */
    public void setListener(OnGenderListener listener) {
        this.mListener = listener;
    }

    /**
     * 性别选择监听接口
     */
    public interface OnGenderListener {
        void onGenderSelection(int gender);
    }

    /**
     * Supplies two labels to the wheel; the numeric array only fixes the item count, while getItem
     * picks the label by index.
     */
    private class GenderAdapter implements WheelAdapter {

        private int gender[] = { 1, 2 };
        private int mDefaultPos = 0;

        public int getDefaultPos() {
            // Clamps mDefaultPos into 0..getItemsCount()-1 and stores the clamped value.
            if (mDefaultPos < 0) {
                mDefaultPos = 0;
            } else if (mDefaultPos >= getItemsCount()) {
                mDefaultPos = getItemsCount() - 1;
            }
            return mDefaultPos;
        }

        @Override
        public int getItemsCount() {
            return gender.length;
        }

        @Override
        public String getItem(int index) {
            // Out-of-range indices return null; index 0 is 男 and the other valid index is 女.
            if (index >= 0 && index < getItemsCount()) {
                if (index == 0) {//男
                    return "男";
                } else {//女
                    return "女";
                }
            }
            return null;
        }

        @Override
        public int getMaximumLength() {
            return -1;
        }
    }

}
