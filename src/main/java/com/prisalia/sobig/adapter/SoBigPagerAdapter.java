package com.prisalia.sobig.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of fragments as the pages of a ViewPager, with optional page titles for a tab
 * strip.
 */
public class SoBigPagerAdapter extends FragmentPagerAdapter {

    protected List<Fragment> mList = new ArrayList<Fragment>();
    private List<String> mTitles;

    public SoBigPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /** Uses the given list itself as the pages; call notifyDataSetChanged if the pager is already set. */
    public void setDataList(List<Fragment> list) {
        // A null list is allowed and gives zero pages.
        mList = list;
    }

    /** Titles by page position, read by the tab strip through getPageTitle. */
    public void setTitles(List<String> titles) {
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Called only when the FragmentManager holds no fragment for this position yet, so
        // swapping the list does not replace pages already created.
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // null when no titles are set or the position has none.
        return mTitles != null && position < mTitles.size() ? mTitles.get(position) : null;
    }
}
