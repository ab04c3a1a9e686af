package com.prisalia.sobig.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that ignores swipes unless {@link #setViewCanScroll(boolean)} allows them; pages
 * then change only through setCurrentItem, which jumps without the sliding animation.
 */
public class CanNotScrollViewPager extends ViewPager {

    private boolean mCanScroll;

    public CanNotScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewCanScroll(boolean canScroll) {
        mCanScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Refusing both here and in onTouchEvent keeps touches going to child views and stops the
        // pager dragging on touches they leave unhandled.
        return mCanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mCanScroll && super.onTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item) {
        // The animation flag follows mCanScroll, so pages slide when swipes are allowed and jump
        // when not.
        super.setCurrentItem(item, mCanScroll);
    }
}
