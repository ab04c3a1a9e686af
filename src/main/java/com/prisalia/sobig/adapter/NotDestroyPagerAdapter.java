/*
 * A fragment pager adapter built on SoBigPagerAdapter whose destroyItem is empty. Because it
 * neither calls the parent's version nor removes anything, pages that leave the pager's kept range
 * keep their fragments and views.
 */
package com.prisalia.sobig.adapter;

import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

/***
 * pager fragment adapter
 */
public class NotDestroyPagerAdapter extends SoBigPagerAdapter {
// ------------------------------------------------------------------------------------------
// 构造器
// ------------------------------------------------------------------------------------------

    public NotDestroyPagerAdapter(FragmentManager fm) {
        super(fm);
    }

// ------------------------------------------------------------------------------------------
// 继承
// ------------------------------------------------------------------------------------------

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 不销毁页面
    }
}
