/*
 * Shows a ViewPager of pages built by Holders, with a LinearLayout of indicator dots laid over its
 * bottom centre. Each page setter stores a holder factory and a copy of the data, then
 * notifyDataSetChanged refreshes the adapter, rebuilds the dots and jumps to the first page. In
 * loop mode the adapter reports LOOP_COPIES times the data size and maps every position back with
 * a modulo, so swiping runs a long way in either direction before an end. Auto-turning is a
 * Runnable that reposts itself on the view's handler while mTurning is set; a touch pauses it and
 * lifting the finger queues it again.
 */
package com.prisalia.sobig.widget.bannerpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.Banner;
import com.prisalia.sobig.widget.bannerpager.holder.Base64ImageHolder;
import com.prisalia.sobig.widget.bannerpager.holder.CBViewHolderCreator;
import com.prisalia.sobig.widget.bannerpager.holder.DefaultHolder;
import com.prisalia.sobig.widget.bannerpager.holder.Holder;
import com.prisalia.sobig.widget.bannerpager.holder.ImageHolder;
import com.prisalia.sobig.widget.bannerpager.listener.CBPageChangeListener;
import com.prisalia.sobig.widget.bannerpager.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * An image pager that can loop and turn by itself, with a row of indicator dots at the bottom.
 * Pages are built by a {@link Holder}: image URLs, Base64 images or home banners.
 */
public class BannerPager extends RelativeLayout {

    /** In loop mode the pager holds this many copies of the pages and starts in the middle. */
    private static final int LOOP_COPIES = 1000;

    private final ViewPager mViewPager;
    private final LinearLayout mPointGroup;
    private final List<Object> mDatas = new ArrayList<>();
    private final BannerAdapter mAdapter = new BannerAdapter();
    private CBViewHolderCreator<Holder> mHolderCreator;
    private OnItemClickListener mOnItemClickListener;
    private int[] mIndicatorIds;
    private boolean mCanLoop;
    private boolean mTurning;
    private long mTurningTime;

    /**
     * Each run moves one page on and queues the next run mTurningTime later; stopTurning clears
     * mTurning and removes the queued run, which ends the chain.
     */
    private final Runnable mTurnTask = new Runnable() {
        @Override
        public void run() {
            if (mTurning) {
                int count = mAdapter.getCount();
                // With one page or none there is nothing to turn to, but the task still
                // reschedules itself, so pages set later begin turning without a new startTurning
                // call.
                if (count > 1) {
                    // The modulo wraps the last adapter position to 0: with loop off and 3 pages,
                    // position 2 goes to 0.
                    mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count);
                }
                postDelayed(this, mTurningTime);
            }
        }
    };

    public BannerPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        // The adapter is set before any data exists; its count is 0 until a page setter runs.
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new IndicatorListener());
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mPointGroup = new LinearLayout(context);
        mPointGroup.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        // 8 dp converted to pixels with the screen density.
        params.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
        addView(mPointGroup, params);
    }

    /** Pages that load each image URL. */
    public void setDataUrlList(List<String> urls) {
        setPages(new CBViewHolderCreator<Holder>() {
            @Override
            public Holder createHolder() {
                return new ImageHolder();
            }
        }, urls);
    }

    /** Pages that decode each Base64 image. */
    public void setBase64List(List<String> images) {
        setPages(new CBViewHolderCreator<Holder>() {
            @Override
            public Holder createHolder() {
                return new Base64ImageHolder();
            }
        }, images);
    }

    /** Pages that show each home banner's picture, name and description. */
    public void setBannerPages(List<Banner> banners) {
        setPages(new CBViewHolderCreator<Holder>() {
            @Override
            public Holder createHolder() {
                return new DefaultHolder();
            }
        }, banners);
    }

    private void setPages(CBViewHolderCreator<Holder> creator, List<?> datas) {
        // The creator is swapped before the refresh, so every page built afterwards uses the new
        // holder type.
        mHolderCreator = creator;
        // A copy, so the caller may change its list until the next call.
        mDatas.clear();
        // A null list throws from addAll after mDatas has already been cleared.
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /** With loop on, the last page is followed by the first again. */
    public void setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
        notifyDataSetChanged();
    }

    /** Rebuilds the pages and dots and goes back to the first page. */
    public void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
        buildPoints();
        // In loop mode the start is a multiple of the data size, so it shows page 0: with 3 pages
        // the count is 3000 and the start 1500, and 1500 % 3 is 0, leaving 1500 positions to swipe
        // either way.
        mViewPager.setCurrentItem(mCanLoop ? mDatas.size() * (LOOP_COPIES / 2) : 0, false);
    }

    /** Shows the default indicator dots. */
    public void setPageIndicator() {
        // Index 0 is the dot for the other pages, index 1 the dot for the current one.
        setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});
    }

    /** Shows indicator dots: ids[0] for the other pages, ids[1] for the current one. */
    public void setPageIndicator(int[] ids) {
        mIndicatorIds = ids;
        buildPoints();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** Turns to the next page every time milliseconds until {@link #stopTurning()}. */
    public void startTurning(long time) {
        // Stopping first keeps a second call from leaving two chains queued at once.
        stopTurning();
        mTurning = true;
        mTurningTime = time;
        postDelayed(mTurnTask, time);
    }

    public void stopTurning() {
        mTurning = false;
        removeCallbacks(mTurnTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The pages hold still under a finger and turn on again once it lifts.
        int action = ev.getAction();
        // ACTION_DOWN only drops the queued run; mTurning stays set so the lift can restart it.
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(mTurnTask);
        } else if (mTurning && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            // The remove before the post keeps repeated lifts from queuing duplicate runs.
            removeCallbacks(mTurnTask);
            postDelayed(mTurnTask, mTurningTime);
        }
        return super.dispatchTouchEvent(ev);
    }

    private void buildPoints() {
        mPointGroup.removeAllViews();
        // Without indicator ids, or with fewer than two pages, the dots are cleared and none are
        // shown; setPageIndicator must have been called for dots to appear.
        if (mIndicatorIds == null || mDatas.size() < 2) {
            return;
        }
        int padding = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView point = new ImageView(getContext());
            point.setPadding(padding, 0, padding, 0);
            mPointGroup.addView(point);
        }
        // Marks the dot for whatever page the pager shows now.
        selectPoint(mViewPager.getCurrentItem());
    }

    /**
     * The adapter position is reduced modulo the dot count to find the marked dot: with 3 dots,
     * page 1501 marks dot 1. Callers only reach this when dots exist, so mIndicatorIds is set.
     */
    private void selectPoint(int page) {
        int count = mPointGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            ((ImageView) mPointGroup.getChildAt(i)).setImageResource(mIndicatorIds[i == page % count ? 1 : 0]);
        }
    }

    private class IndicatorListener extends CBPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // With no dots, mIndicatorIds may be null, so selection is skipped; the listener held
            // by the CBPageChangeListener base is still told.
            if (mPointGroup.getChildCount() > 0) {
                selectPoint(position);
            }
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageScrollStateChanged(state);
            }
        }
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Loop mode multiplies the page count; an empty list gives 0 either way.
            return mCanLoop ? mDatas.size() * LOOP_COPIES : mDatas.size();
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            // Maps an adapter position to a data index: with 3 pages, position 1502 shows item 2.
            final int realPosition = position % mDatas.size();
            // A new holder and view are built for each instantiated page; removed views are not
            // reused.
            Holder holder = mHolderCreator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), realPosition, mDatas.get(realPosition));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // Reports the data index, not the adapter position, so loop mode gives the
                        // same numbers as no loop.
                        mOnItemClickListener.onItemClick(realPosition);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page view itself serves as the key returned by instantiateItem.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page is rebuilt on notifyDataSetChanged, since the data may be a new list.
            return POSITION_NONE;
        }
    }
}
