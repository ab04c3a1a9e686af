/*
 * Abstract page-change listener for the banner pager that holds a second OnPageChangeListener,
 * which subclasses can forward page events to.
 */
package com.prisalia.sobig.widget.bannerpager.listener;

import android.support.v4.view.ViewPager.OnPageChangeListener;

/**
 * @Description ViewPager Listener
 */
public abstract class CBPageChangeListener implements OnPageChangeListener{

    protected OnPageChangeListener onPageChangeListener;

    public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }
}
