/*
 * Draws a vertical list of adapter strings centred on the current item and moves it by a pixel
 * offset. Drags from the GestureDetector, and flings or snaps from the Scroller, all feed
 * scrollItems. That method turns the accumulated mOffset into whole-item steps of mCurrentItem and
 * notifies the changing listeners when the item changes. computeScroll replays the Scroller's
 * positions as deltas through mLastScrollY, which must be reset to 0 before each fling or snap
 * starts. When a touch ends or a scroll runs out, snap either starts one more short scroll to a
 * rest place or, once mOffset is 0, reports the end to the scrolling listeners.
 */
package com.prisalia.sobig.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker: shows the adapter's items around the current one, scrolls and flings by
 * touch and snaps to the nearest item. Every change of the current item goes to the changing
 * listeners; a drag or fling is bracketed by the scrolling listeners.
 */
public class WheelView extends View {

    /**
     * Length of the snap scroll in milliseconds, as passed to Scroller.startScroll.
     */
    private static final int SNAP_DURATION = 200;

    protected int mTextColor = 0xFF999999;
    protected int mSelectedColor = 0xFF000000;
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private WheelAdapter mAdapter;
    private int mCurrentItem;
    /**
     * Number of rows of height getItemHeight that onMeasure asks room for; onDraw draws one more
     * row on each side.
     */
    private int mVisibleItems = 5;
    /** Pixel shift of the items from their rest place; under one item height while dragging. */
    private int mOffset;
    /**
     * Set by the first scroll or fling and cleared when snap finds mOffset already 0, so
     * onScrollingStarted and onScrollingFinished come in pairs.
     */
    private boolean mScrolling;
    /**
     * The Scroller Y already applied through scrollItems; computeScroll passes on only the
     * difference from it.
     */
    private int mLastScrollY;
    private final Scroller mScroller;
    private final GestureDetector mGestureDetector;
    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> mScrollingListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        mScroller = new Scroller(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stopping a running fling or snap on touch lets the finger take over from where
                // the items are now.
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // distanceY is the old Y minus the new one, so it is negated: a finger moving down
                // gives a positive dy, which moves toward earlier items.
                scrollItems((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Bounds keep the fling from running past the first and the last item.
                int h = getItemHeight();
                // The travel that brings item 0 to rest. For example, with h 40, current item 3
                // and offset 10, max is 110, and scrollItems ends at item 0 with offset 0.
                int max = mCurrentItem * h - mOffset;
                int min = -(getItemsCount() - 1 - mCurrentItem) * h - mOffset;
                // The fling starts at y 0, so the last applied position restarts there too.
                mLastScrollY = 0;
                mScroller.fling(0, 0, 0, (int) velocityY, 0, 0, min, max);
                startScrolling();
                invalidate();
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        // A shorter list pulls the current item back onto its last entry, without notifying.
        mCurrentItem = Math.max(0, Math.min(mCurrentItem, getItemsCount() - 1));
        mOffset = 0;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /**
     * Moves to index at once (out-of-range indexes are ignored) and notifies the changing
     * listeners when the item differs.
     */
    public void setCurrentItem(int index) {
        // This check also covers a missing or empty adapter, since the count is 0 then.
        if (index < 0 || index >= getItemsCount()) {
            return;
        }
        // Ends any fling or snap, so computeScroll cannot move the wheel off the new item
        // afterwards.
        mScroller.forceFinished(true);
        mOffset = 0;
        changeCurrent(index);
        invalidate();
    }

    public void setVisibleItems(int count) {
        mVisibleItems = count;
        requestLayout();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        mScrollingListeners.add(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : mChangingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    protected int getItemHeight() {
        // The row height is twice the text size; for example, 16sp at scale 1 gives 32 px.
        return (int) (mTextPaint.getTextSize() * 2);
    }

    private int getItemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private void changeCurrent(int index) {
        // An unchanged index sends nothing, so listeners only hear real changes.
        if (index != mCurrentItem) {
            int old = mCurrentItem;
            mCurrentItem = index;
            notifyChangingListeners(old, index);
        }
    }

    /** Shifts the items by dy pixels, stepping the current item for every whole item passed. */
    private void scrollItems(int dy) {
        int h = getItemHeight();
        int last = getItemsCount() - 1;
        // With no items there is nothing to move, and the clamp below would have no valid range.
        if (last < 0) {
            return;
        }
        mOffset += dy;
        // Each whole item height in mOffset moves one item, toward earlier items when positive;
        // the division truncates toward zero. For h 40, current item 3, offset 10 and dy 50, the
        // offset becomes 60, which gives pos 2.
        int pos = Math.max(0, Math.min(last, mCurrentItem - mOffset / h));
        // Takes back the pixels of the items actually stepped (60 becomes 20 in the example
        // above). At either end a clamped pos leaves the surplus in mOffset for the limit that
        // follows.
        mOffset -= (mCurrentItem - pos) * h;
        // Past either end the wheel gives at most half an item, then springs back.
        mOffset = Math.max(pos == last ? -h / 2 : -h + 1, Math.min(pos == 0 ? h / 2 : h - 1, mOffset));
        // Listeners hear one change per call, even when a large dy passes several items.
        changeCurrent(pos);
        invalidate();
    }

    private void startScrolling() {
        if (!mScrolling) {
            mScrolling = true;
            for (OnWheelScrollListener listener : mScrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    /** Starts the snap to the nearest item; when already there, ends the scrolling. */
    private void snap() {
        int h = getItemHeight();
        int distance = -mOffset;
        // Past the middle toward the previous item, the snap finishes the step instead of going
        // back. With h 40 and offset 25, distance is 15; the offset then reaches 40, which
        // scrollItems turns into the previous item at offset 0.
        if (mOffset > h / 2 && mCurrentItem > 0) {
            distance = h - mOffset;
        } else if (mOffset < -h / 2 && mCurrentItem < getItemsCount() - 1) {
            // The same holds toward the next item. At either end, distance stays -mOffset and the
            // wheel springs back.
            distance = -h - mOffset;
        }
        if (distance != 0) {
            mLastScrollY = 0;
            // The snap runs through computeScroll like a fling, and computeScroll calls snap again
            // when it ends; that second call finds distance 0 and ends the scrolling.
            mScroller.startScroll(0, 0, 0, distance, SNAP_DURATION);
            invalidate();
        } else if (mScrolling) {
            mScrolling = false;
            for (OnWheelScrollListener listener : mScrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            int y = mScroller.getCurrY();
            // Scroller positions count from 0, so only the step since the last frame is applied.
            scrollItems(y - mLastScrollY);
            mLastScrollY = y;
            if (mScroller.isFinished()) {
                // A finished fling seldom stops on a rest place, so a snap follows it.
                snap();
            } else {
                // Keeps frames coming while the Scroller runs; each frame calls computeScroll
                // again.
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Keeps a scrolling parent from taking over the vertical drag once it has started.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        mGestureDetector.onTouchEvent(event);
        int action = event.getAction();
        // After a fling the Scroller is still running, so the snap is left to computeScroll when
        // the fling ends.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mScroller.isFinished()) {
            snap();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (int i = 0; i < getItemsCount(); i++) {
            String item = mAdapter.getItem(i);
            if (item != null) {
                textWidth = Math.max(textWidth, mTextPaint.measureText(item));
            }
        }
        // The widest item plus one text size of space on each side, plus the padding.
        int width = (int) (textWidth + mTextPaint.getTextSize() * 2) + getPaddingLeft() + getPaddingRight();
        int height = mVisibleItems * getItemHeight() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = getItemHeight();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Shifts the baseline so the middle of the text sits on the row's centre line.
        float baseline = -(fm.ascent + fm.descent) / 2;
        // One extra row beyond the visible half is drawn on each side, so a row entering while the
        // wheel is scrolled is shown. For example, 5 visible items draw rows -3 to 3.
        int half = mVisibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = mCurrentItem + i;
            if (index < 0 || index >= getItemsCount()) {
                continue;
            }
            String item = mAdapter.getItem(index);
            if (item == null) {
                continue;
            }
            int y = i * h + mOffset;
            // A row within half an item of the centre takes the selected colour; at rest, that is
            // only the current item.
            mTextPaint.setColor(Math.abs(y) * 2 < h ? mSelectedColor : mTextColor);
            canvas.drawText(item, centerX, centerY + y + baseline, mTextPaint);
        }
    }
}
