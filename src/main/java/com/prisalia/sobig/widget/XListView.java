package com.prisalia.sobig.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;
import android.widget.TextView;

import com.prisalia.sobig.R;

/**
 * A ListView with pull-to-refresh and load-more. Pulling the header past its height and
 * releasing calls {@link IXListViewListener#onRefresh()}; a click on the footer, or scrolling to
 * the bottom while load-more is on, calls {@link IXListViewListener#onLoadMore()}. The screen
 * ends either with {@link #stopRefresh()} / {@link #stopLoadMore()}.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /** Finger travel is divided by this, so the header grows slower than the finger moves. */
    private static final float OFFSET_RADIO = 1.8f;
    private static final int SCROLL_DURATION = 400;

    private final Scroller mScroller;
    private final View mHeaderView;
    private final TextView mHeaderHint;
    private final View mHeaderProgress;
    private final int mHeaderHeight;
    private final View mFooterView;
    private final View mFooterContent;
    private final TextView mFooterHint;
    private final View mFooterProgress;

    private IXListViewListener mListViewListener;
    private OnScrollListener mScrollListener;
    /**
     * -1 means no drag is being tracked. Any action other than DOWN or MOVE sets it back, and the
     * next event seeds it again.
     */
    private float mLastY = -1;
    private boolean mPullRefreshing;
    private boolean mPullLoadEnable;
    private boolean mPullLoading;
    private boolean mFooterAdded;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context, new DecelerateInterpolator());
        // setOnScrollListener is overridden here to only store the caller's listener. The list
        // registers itself through super, or load-more on scroll would never fire.
        super.setOnScrollListener(this);

        LayoutInflater inflater = LayoutInflater.from(context);
        mHeaderView = inflater.inflate(R.layout.xlistview_header, null);
        // The header starts at height 0, which hides it. Its layout height is the visible height
        // used everywhere below.
        mHeaderView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mHeaderHint = (TextView) mHeaderView.findViewById(R.id.xlistview_header_hint_textview);
        mHeaderProgress = mHeaderView.findViewById(R.id.xlistview_header_progressbar);
        mHeaderHeight = getResources().getDimensionPixelSize(R.dimen.xlistview_header_height);
        addHeaderView(mHeaderView);

        mFooterView = inflater.inflate(R.layout.xlistview_footer, null);
        mFooterContent = mFooterView.findViewById(R.id.xlistview_footer_content);
        mFooterHint = (TextView) mFooterView.findViewById(R.id.xlistview_footer_hint_textview);
        mFooterProgress = mFooterView.findViewById(R.id.xlistview_footer_progressbar);
        mFooterContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // Only the footer's content is hidden. The footer row itself stays in the list once added.
        mFooterContent.setVisibility(GONE);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer goes in once, before the first adapter, so it always stays the last row.
        if (!mFooterAdded) {
            mFooterAdded = true;
            addFooterView(mFooterView);
        }
        super.setAdapter(adapter);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // The list listens to its own scrolling for load-more and passes every event on.
        mScrollListener = l;
    }

    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }

    /** Shows the footer and lets it load more, or hides it. */
    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
        mFooterContent.setVisibility(enable ? VISIBLE : GONE);
        if (!enable) {
            mPullLoading = false;
            setFooterLoading(false);
        }
    }

    /** Ends a refresh: the header slides back out of sight. */
    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
            setHeaderState();
            resetHeaderHeight();
        }
    }

    /** Ends a load-more: the footer shows its normal hint again. */
    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            setFooterLoading(false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Seeds the position when a MOVE arrives without a DOWN having been seen, so the first
        // delta is 0 rather than a jump from -1.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // This only acts at the top of the list. A downward move opens the header; once it
                // shows, upward moves shrink it too. A 90 px finger move changes it by 50 px (90 /
                // 1.8).
                if (getFirstVisiblePosition() == 0 && (getVisibleHeight() > 0 || deltaY > 0)) {
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                }
                break;
            // UP, CANCEL and every other action, multi-touch ones included, end the pull here.
            default:
                mLastY = -1;
                if (getFirstVisiblePosition() == 0) {
                    // Releasing past the full header height starts a refresh. Releasing during a
                    // refresh does not start another.
                    if (!mPullRefreshing && getVisibleHeight() > mHeaderHeight) {
                        mPullRefreshing = true;
                        setHeaderState();
                        if (mListViewListener != null) {
                            mListViewListener.onRefresh();
                        }
                    }
                    resetHeaderHeight();
                }
                break;
        }
        // The list still gets every event, so it scrolls normally alongside the pull.
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // While the Scroller runs, each frame sets the header to its current height.
        // postInvalidate asks for the next frame until the scroll ends.
        if (mScroller.computeScrollOffset()) {
            setVisibleHeight(mScroller.getCurrY());
            if (mScrollListener instanceof OnXScrollListener) {
                ((OnXScrollListener) mScrollListener).onXScrolling(this);
            }
            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A scroll that comes to rest on the footer starts a load-more; a pull on the header
        // (visible height above 0) does not.
        if (scrollState == SCROLL_STATE_IDLE && getVisibleHeight() == 0
                && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    private void startLoadMore() {
        // Only one load runs at a time, and none runs during a refresh.
        if (mPullLoadEnable && !mPullLoading && !mPullRefreshing) {
            mPullLoading = true;
            setFooterLoading(true);
            if (mListViewListener != null) {
                mListViewListener.onLoadMore();
            }
        }
    }

    private void updateHeaderHeight(float delta) {
        // The cast truncates each step, so a 1.5 px step adds 1 px.
        setVisibleHeight((int) delta + getVisibleHeight());
        if (!mPullRefreshing) {
            mHeaderHint.setText(getVisibleHeight() > mHeaderHeight
                    ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
        }
        // This keeps the header row at the top while it grows, so the list does not scroll over
        // it.
        setSelection(0);
    }

    /** Slides the header to its full height while refreshing, otherwise out of sight. */
    private void resetHeaderHeight() {
        int height = getVisibleHeight();
        // A hidden header needs nothing. While refreshing, a header at or below full height is
        // left as it is.
        if (height == 0 || (mPullRefreshing && height <= mHeaderHeight)) {
            return;
        }
        int finalHeight = mPullRefreshing ? mHeaderHeight : 0;
        // With height 150 during a refresh and full height 100, this slides by -50 over 400 ms.
        mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        invalidate();
    }

    private void setHeaderState() {
        mHeaderProgress.setVisibility(mPullRefreshing ? VISIBLE : GONE);
        mHeaderHint.setText(mPullRefreshing
                ? R.string.xlistview_header_hint_loading : R.string.xlistview_header_hint_normal);
    }

    private void setFooterLoading(boolean loading) {
        mFooterProgress.setVisibility(loading ? VISIBLE : GONE);
        mFooterHint.setText(loading ? R.string.xlistview_footer_hint_loading : R.string.xlistview_footer_hint_normal);
    }

    private int getVisibleHeight() {
        return mHeaderView.getLayoutParams().height;
    }

    private void setVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = mHeaderView.getLayoutParams();
        // Negative layout heights are MATCH_PARENT and WRAP_CONTENT in Android, so the height is
        // kept at 0 or more.
        lp.height = Math.max(height, 0);
        mHeaderView.setLayoutParams(lp);
    }

    /** Called back by the list for pull-to-refresh and load-more. */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /** A scroll listener that is also told while the header slides back. */
    public interface OnXScrollListener extends OnScrollListener {
        void onXScrolling(View view);
    }
}
