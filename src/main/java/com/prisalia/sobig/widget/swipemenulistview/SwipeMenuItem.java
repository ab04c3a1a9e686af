/*
 * Holds the settings of one swipe menu button. Setters store them, and the package-private getters
 * hand them to SwipeMenuListView, which reads them once when it builds a row, so changing an item
 * after that does not change buttons already on screen.
 */
package com.prisalia.sobig.widget.swipemenulistview;

import android.content.Context;

/**
 * One button of a swipe menu: its background, width and title.
 */
public class SwipeMenuItem {

    /**
     * Kept only so that setTitle(int) can turn a string resource into text.
     */
    private final Context mContext;
    private int mBackground;
    private int mWidth;
    private String mTitle;
    private int mTitleSize;
    private int mTitleColor;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    /** Background drawable or colour resource. */
    public void setBackground(int resId) {
        mBackground = resId;
    }

    /** Width in pixels. */
    public void setWidth(int width) {
        mWidth = width;
    }

    public void setTitle(int resId) {
        // The string is looked up at once through the constructor's context, and only the text is
        // kept.
        mTitle = mContext.getString(resId);
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    /** Title size in sp. */
    public void setTitleSize(int titleSize) {
        mTitleSize = titleSize;
    }

    public void setTitleColor(int titleColor) {
        mTitleColor = titleColor;
    }

    int getBackground() {
        return mBackground;
    }

    int getWidth() {
        return mWidth;
    }

    String getTitle() {
        return mTitle;
    }

    int getTitleSize() {
        return mTitleSize;
    }

    int getTitleColor() {
        return mTitleColor;
    }
}
