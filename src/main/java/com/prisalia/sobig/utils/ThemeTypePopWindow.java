/*
 * Shows a popup at the bottom of the screen with two linked wheels. The first wheel picks a theme
 * type and the second picks one of its second-level types. Tapping the confirm view reports the
 * choice through OnThemeTypeListener. Both wheels put a "全部" entry at position 0, so wheel
 * position n maps to list index n - 1. Scrolling the first wheel copies the chosen ThemeType's
 * sub_list into mSubList, which the second wheel's adapter reads directly, and resets the
 * second-level choice. The current selection lives in four fields that the change listener updates
 * and the confirm click reads; the constructor builds the whole popup, so showAsDropDown can be
 * called right away.
 */
package com.prisalia.sobig.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.SecondThemeType;
import com.prisalia.sobig.bean.ThemeType;
import com.prisalia.sobig.widget.wheelview.WheelAdapter;
import com.prisalia.sobig.widget.wheelview.WheelViewWithBackGround;

import java.util.ArrayList;
import java.util.List;

/**
 * 过滤活动
 *
 */
public class ThemeTypePopWindow {

    public interface OnThemeTypeListener {
        /**
         * 回传参数
         * @param act_name  活动名称
         * @param act_id    活动id  没有为 -1
         * @param sub_name  二级活动名称
         * @param sub_id    二级活动id
         */
        void onGenderSelection(String act_name, int act_id, String sub_name, int sub_id);
    }

    private String TAG = getClass().getSimpleName();
    private Context mContext;

    private TextView m_tvCancel, m_tvMakesure;
    private PopupWindow mPopupWindow;

    private OnThemeTypeListener mListener;
    private ActAdapter mAdapter;
    private SubAdapter mSubAdapter;
    /**
     * Stays -1 until the first wheel fires a change; after that, position 0 sets it to 0 and any
     * other position takes that ThemeType's act_id.
     */
    private int mActId = -1;       //活动id
    /**
     * Reset when the first-level choice changes or when the second wheel returns to its
     * leading entry.
     */
    private int mSubId = -1;       //二级活动id
    /**
     * With these defaults, confirming without scrolling either wheel reports "", -1, "", -1.
     */
    private String mActName = "";  //活动名称
    private String mSubName = "";  //二级活动名称

    /**
     * Held by reference from the constructor and read by both ActAdapter and the change listener,
     * so its contents must not shift while the popup is in use.
     */
    private List<ThemeType> mList = new ArrayList<>();
    /**
     * Always the same instance: it is cleared and refilled in place, and SubAdapter keeps this
     * exact reference.
     */
    private List<SecondThemeType> mSubList = new ArrayList<>();
    private WheelViewWithBackGround mActWheel = null;
    private WheelViewWithBackGround mSubWheel = null;

    /**
     * The list may be null or empty, in which case the first wheel shows only "全部" and never
     * reaches the code that indexes into it.
     */
    public ThemeTypePopWindow(Context context, List<ThemeType> mData7) {
        this.mList = mData7;
        this.mContext  = context;
        init();
    }

    public void setListener(OnThemeTypeListener listener) {
        mListener = listener;
    }

    /**
     * Despite the name, shows the popup at the bottom of the window that holds the view. Focus and
     * outside touch are set after showing, and update() applies them to the popup that is already
     * visible.
     */
    public void showAsDropDown(View view) {
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.update();
    }

    private void init() {
        View view = LayoutInflater.from( mContext ).inflate( R.layout.popwindow_wheel_two, null );
        mActWheel = (WheelViewWithBackGround) view.findViewById(R.id.id_Wheel_0);
        mSubWheel = (WheelViewWithBackGround) view.findViewById(R.id.id_Wheel_1);
        m_tvCancel = (TextView) view.findViewById( R.id.tv_cancel );
        m_tvMakesure = (TextView) view.findViewById( R.id.tv_makesure );
        initPopWindow(view);

        // getDimension returns a float in pixels, which is truncated to int here.
        final int textsize = (int) mContext.getResources().getDimension( R.dimen.px_text_30 );
        final int textColor = mContext.getResources().getColor( R.color.black_50 );
        final int selectedColor = mContext.getResources().getColor( R.color.black_90 );
        final int background = mContext.getResources().getColor( R.color.white );
        mAdapter = new ActAdapter();
        mActWheel.setAdapter(mAdapter);
        mActWheel.setTextColor(textColor);
        mActWheel.setTextSize(textsize);
        mActWheel.setSelectedColor(selectedColor);
        mActWheel.setBackground(background);
        mActWheel.setCurrentItem(0);

        mSubAdapter = new SubAdapter();
        // The second wheel starts on the empty mSubList, so it shows only "全部" until a theme is
        // chosen.
        mSubAdapter.setDataList(mSubList);
        mSubWheel.setAdapter(mSubAdapter);
        mSubWheel.setTextColor(textColor);
        mSubWheel.setTextSize(textsize);
        mSubWheel.setSelectedColor(selectedColor);
        mSubWheel.setBackground(background);
        mSubWheel.setCurrentItem(0);

        m_tvCancel.setOnClickListener( mClickListener );
        m_tvMakesure.setOnClickListener( mClickListener );
        // Listeners are attached only after setCurrentItem(0), so the initial positioning above
        // never reaches mChangedListener.
        mActWheel.addChangingListener(mChangedListener);
        mSubWheel.addChangingListener(mChangedListener);
    }

    private void initPopWindow(View view) {
        // Full screen width, height wrapped to the wheel layout.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setAnimationStyle(R.style.ActionSheetDialogAnimation); // 设置动画
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /*************************************************************************************************************/
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Cancel only dismisses. Confirm reports and dismisses only when a listener is set;
            // without one, tapping confirm leaves the popup open.
            switch (v.getId()) {
                case R.id.tv_cancel:
                    if (mPopupWindow != null)
                        mPopupWindow.dismiss();
                    break;
                case R.id.tv_makesure:
                    if (mPopupWindow != null && mListener != null) {
                        mListener.onGenderSelection(mActName, mActId, mSubName, mSubId);
                        mPopupWindow.dismiss();
                    }
                    break;
            }
        }
    };

    // wheel scrolled listener
    private WheelViewWithBackGround.OnWheelChangedListener mChangedListener = new WheelViewWithBackGround.OnWheelChangedListener() {
        @Override
        public void onChanged(WheelViewWithBackGround wheel, int oldValue, int newValue) {
            // Both wheels share this listener, and it tells them apart by their view ids.
            switch (wheel.getId()){
                case R.id.id_Wheel_0:
                    if(mActWheel.getCurrentItem() == 0){
                        mActId = 0;
                        mActName = "";
                        mSubId = -1;
                        mSubName = "";
                        // 二级集合为空
                        mSubList.clear();
                        // The adapter is set again after its data changes, so the wheel picks up
                        // the new item count.
                        mSubAdapter.setDataList(mSubList);  //刷新 二级 活动
                        mSubWheel.setAdapter(mSubAdapter);
                    }else{
                        // Skips the "全部" slot; for example, position 3 reads mList.get(2).
                        int index = mActWheel.getCurrentItem();
                        index = index - 1;
                        ThemeType type = mList.get(index);
                        if(type != null){
                            mActId = type.getAct_id();
                            mActName = type.getActname();
                            // Any previous second-level choice belonged to the old theme, so it is
                            // cleared along with the list.
                            mSubId = -1;
                            mSubName = "";
                            // 二级集合为空
                            mSubList.clear();
                            // A null or empty sub_list leaves mSubList empty, so the second wheel
                            // shows only "全部".
                            if (type.getSub_list() != null && type.getSub_list().size() > 0) {
                                mSubList.addAll(type.getSub_list());
                            }
                            mSubAdapter.setDataList(mSubList);  //刷新 二级 活动
                            mSubWheel.setAdapter(mSubAdapter);
                        }
                    }
                    LogUtils.d(TAG, String.format("Act id is %d", mActId));
                    break;
                case R.id.id_Wheel_1:
                    // Position 0 resets mSubId and mSubName.
                    if(mSubWheel.getCurrentItem() > 0){
                        // Position 2, for example, reads mSubList.get(1).
                        int index = mSubWheel.getCurrentItem();
                        index = index - 1;
                        SecondThemeType type = mSubList.get(index);
                        if(type != null){
                            mSubId = type.getAct_id();
                            mSubName = type.getActname();
                        }
                    }else{
                        mSubId = -1;
                        mSubName = "";
                    }
                    LogUtils.d(TAG, String.format("sub id is %d", mSubId));
                    break;
            }
        }
    };

    /**
     * 一级 wheel 的适配器
     * wheel-picker
     *
     */
    private class ActAdapter implements WheelAdapter {
        @Override
        public int getItemsCount() {
            // One extra entry for the leading "全部"; for example, 4 themes give 5 entries, and a
            // null or empty list gives 1.
            if(mList != null && mList.size() > 0){
                return mList.size() + 1;
            }
            return 1;
        }

        @Override
        public String getItem(int index) {
            // Position 0, or a theme whose name is null or empty, shows "全部"; an out-of-range
            // index returns null.
            String act = "全部";
            if(index >= 0 && index < getItemsCount()){
                if(index > 0){
                    index = index - 1;
                    ThemeType type = mList.get(index);
                    if(type != null){
                        if(!TextUtils.isEmpty(type.getActname())){
                            act = type.getActname();
                        }
                    }
                }
            }else{
                act = null;
            }
            return act;
        }

        @Override
        public int getMaximumLength() {
            return -1;
        }
    }

    private class SubAdapter implements WheelAdapter {

        /**
         * Set through setDataList to the outer mSubList, so it changes whenever that list is
         * cleared or refilled.
         */
        private List<SecondThemeType> list;

        @Override
        public int getItemsCount() {
            // Same counting as ActAdapter: the list size plus one for "全部", or 1 when the list is
            // null or empty.
            if(list != null && list.size() > 0){
                return list.size() + 1;
            }
            return 1;
        }

        @Override
        public String getItem(int index) {
            String sub = "全部";
            if(index >= 0 && index < getItemsCount()){
                if(index > 0){
                    index = index - 1;
                    SecondThemeType type = list.get(index);
                    if(type != null){
                        if(!TextUtils.isEmpty(type.getActname())){
                            sub = type.getActname();

                        }
                    }
                }
            }else{
                sub = null;
            }
            return sub;
        }

        @Override
        public int getMaximumLength() {
            return -1;
        }

        /**
         * Stores the reference without copying, so later changes to the passed list show up
         * directly in the wheel.
         */
        public void setDataList(List<SecondThemeType> subList) {
            this.list = subList;
        }
    }

}
