/*
 * Wraps the caller's adapter so that every row view becomes a RowLayout holding the adapter's view
 * and a strip of buttons made from the SwipeMenuCreator. handleSwipe runs before the ListView's
 * own handling in both onInterceptTouchEvent and onTouchEvent, and it moves the touched row's
 * offset. mState, mTouchRow and mOpenRow link one gesture's down, moves and up. Only one open row
 * is remembered, in mOpenRow. Clicks on menu buttons reach onMenuClick through each button's
 * listener.
 */
package com.prisalia.sobig.widget.swipemenulistview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

/**
 * A ListView whose rows reveal a menu of buttons (from the SwipeMenuCreator) when swiped to the
 * left. A row opens when dragged past half its menu's width; a tap elsewhere closes it. A button
 * tap goes to the OnMenuItemClickListener, and the row closes unless the listener returns true.
 */
public class SwipeMenuListView extends ListView {

    /**
     * NONE lasts until a move decides the gesture. SWIPE means a sideways drag owns it, and SCROLL
     * means it is vertical and left to the ListView. The state resets on each new down and on up
     * or cancel.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_SWIPE = 1;
    private static final int STATE_SCROLL = 2;
    /** The gesture only closes the open row. */
    private static final int STATE_CLOSING = 3;

    /**
     * How far in pixels a finger must move before a drag counts as a swipe or a scroll.
     */
    private final int mTouchSlop;
    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private int mState;
    private float mDownX;
    private float mDownY;
    /**
     * Down time of the last ACTION_DOWN handled. It starts at -1, so the first real down never
     * matches.
     */
    private long mDownTime = -1;
    /**
     * The touched row's offset at the down, so a drag on an open row continues from where it was.
     * For example, a start of 120 with the finger moved 40 px right (dx = 40) gives 80.
     */
    private int mStartOffset;
    /**
     * The row under the finger at the down, or null when the down hit no RowLayout.
     */
    private RowLayout mTouchRow;
    /**
     * The row left open by the last swipe, or null.
     */
    private RowLayout mOpenRow;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter is passed through as it is; any other adapter is wrapped so each row gets
        // a menu.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A true result here takes the gesture away from the row's child views once a swipe or a
        // closing gesture starts. Because of the short-circuit, super never sees those events.
        return handleSwipe(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return handleSwipe(ev) || super.onTouchEvent(ev);
    }

    /** Tracks a horizontal swipe on a row; true when the list itself must not handle the event. */
    private boolean handleSwipe(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The same down can come through onInterceptTouchEvent and then onTouchEvent.
                if (ev.getDownTime() == mDownTime) {
                    return mState == STATE_CLOSING;
                }
                // A new gesture starts here. Off any row, pointToPosition gives INVALID_POSITION
                // (-1), getChildAt then returns null for the out-of-range index, and mTouchRow
                // stays null.
                mDownTime = ev.getDownTime();
                mDownX = ev.getX();
                mDownY = ev.getY();
                mState = STATE_NONE;
                int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                View child = getChildAt(position - getFirstVisiblePosition());
                mTouchRow = child instanceof RowLayout ? (RowLayout) child : null;
                mStartOffset = mTouchRow != null ? mTouchRow.mOffset : 0;
                // Any touch while a row is open closes it, except a touch on that same row inside
                // its visible menu strip (x >= width - offset). For example, with a width of 1080
                // and an offset of 300, taps at x >= 780 still reach the buttons.
                if (mOpenRow != null && (mOpenRow != mTouchRow || ev.getX() < getWidth() - mOpenRow.mOffset)) {
                    mOpenRow.smoothTo(0);
                    mOpenRow = null;
                    mState = STATE_CLOSING;
                    // True makes the list keep the whole gesture, so the closing tap neither
                    // clicks a row nor scrolls.
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mState == STATE_CLOSING) {
                    return true;
                }
                // Either no row is under the finger, or this gesture was already judged a vertical
                // scroll and belongs to the ListView.
                if (mTouchRow == null || mState == STATE_SCROLL) {
                    return false;
                }
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (mState == STATE_NONE) {
                    // Vertical wins only when it passes the slop and is larger than the sideways
                    // movement. Once SCROLL is set, it is not judged again before the next down.
                    if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                        mState = STATE_SCROLL;
                        return false;
                    }
                    // Still within the slop sideways, so the gesture is undecided and the list
                    // keeps the events.
                    if (Math.abs(dx) <= mTouchSlop) {
                        return false;
                    }
                    mState = STATE_SWIPE;
                    // The list drops its press and scroll tracking for this gesture.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    // Keeps ancestors, such as a pager, from taking over the rest of the swipe.
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                // A drag to the left makes dx negative and the offset grow; for example, a start
                // of 0 with dx = -50 gives 50. setOffset cancels any running animation, and moveTo
                // clamps the value.
                mTouchRow.setOffset((int) (mStartOffset - dx));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The state is copied before the reset, so the next gesture starts at NONE
                // whichever branch returns.
                int state = mState;
                mState = STATE_NONE;
                if (state == STATE_SWIPE) {
                    int menuWidth = mTouchRow.mMenuView.getWidth();
                    // With a 300 px menu, an offset of 151 opens the row and 150 closes it.
                    // Integer division gives a 301 px menu the same threshold of 150. A cancel
                    // always closes.
                    boolean open = ev.getActionMasked() == MotionEvent.ACTION_UP && mTouchRow.mOffset > menuWidth / 2;
                    mTouchRow.smoothTo(open ? menuWidth : 0);
                    // Any other open row was already closed at this gesture's down, so replacing
                    // mOpenRow loses no open row.
                    mOpenRow = open ? mTouchRow : null;
                    return true;
                }
                return state == STATE_CLOSING;
            default:
                // Other actions, such as a second pointer, are taken from the list only while a
                // swipe or a close owns the gesture.
                return mState == STATE_SWIPE || mState == STATE_CLOSING;
        }
    }

    /**
     * Called from a button's click listener with the row and the button's index. With no listener
     * set, the row always closes.
     */
    private void onMenuClick(RowLayout row, int index) {
        boolean keepOpen = mOnMenuItemClickListener != null
                && mOnMenuItemClickListener.onMenuItemClick(row.mPosition, row.mMenu, index);
        if (!keepOpen) {
            row.smoothTo(0);
            // mOpenRow is cleared only when it is this row, so a different open row stays tracked.
            if (mOpenRow == row) {
                mOpenRow = null;
            }
        }
    }

    /** Hears a tap on a menu button: the row's position, its menu and the button's index in it. */
    public interface OnMenuItemClickListener {
        /** Returns true to keep the menu open. */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /** Puts each of the wrapped adapter's views into a row that carries its menu. */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The cast holds as long as the ListView recycles only views that this adapter
            // returned. The wrapped adapter gets its own earlier view back as convertView.
            RowLayout row = (RowLayout) convertView;
            View content = mAdapter.getView(position, row == null ? null : row.mContent, parent);
            if (row == null) {
                // The creator runs once per new row, not once per bind, so a recycled row keeps
                // its first menu and buttons whatever position it now shows.
                SwipeMenu menu = new SwipeMenu();
                if (mMenuCreator != null) {
                    mMenuCreator.create(menu);
                }
                row = new RowLayout(getContext(), content, menu);
            } else if (row.mContent != content) {
                row.setContent(content);
            }
            // Position is set on each bind so the listener sees the row's current position. The
            // row is shown closed, and mOpenRow forgets it because it now stands for another item.
            row.mPosition = position;
            row.setOffset(0);
            if (mOpenRow == row) {
                mOpenRow = null;
            }
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }
    }

    /** A row: the adapter's view, with the menu laid out just past its right edge. */
    private class RowLayout extends ViewGroup {
        final SwipeMenu mMenu;
        final LinearLayout mMenuView;
        View mContent;
        int mPosition;
        /**
         * How far in pixels the row is shifted left. moveTo keeps it between 0 and the menu's
         * width.
         */
        int mOffset;
        /**
         * The last smoothTo animation. It is cancelled before any new offset is applied.
         */
        private ValueAnimator mAnimator;

        RowLayout(Context context, View content, SwipeMenu menu) {
            super(context);
            mMenu = menu;
            mMenuView = new LinearLayout(context);
            // A title size of 0 keeps TextView's default size, and a background of 0 sets none. A
            // width of 0 or less makes the button wrap its text, and every button is as tall as
            // the row.
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItems().get(i);
                TextView button = new TextView(context);
                button.setGravity(Gravity.CENTER);
                button.setText(item.getTitle());
                button.setTextColor(item.getTitleColor());
                if (item.getTitleSize() > 0) {
                    button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                }
                if (item.getBackground() != 0) {
                    button.setBackgroundResource(item.getBackground());
                }
                final int index = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onMenuClick(RowLayout.this, index);
                    }
                });
                int width = item.getWidth() > 0 ? item.getWidth() : LinearLayout.LayoutParams.WRAP_CONTENT;
                mMenuView.addView(button, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
            }
            // setContent inserts the content at index 0, before the menu.
            addView(mMenuView);
            setContent(content);
        }

        void setContent(View content) {
            if (mContent != null) {
                removeView(mContent);
            }
            mContent = content;
            addView(content, 0);
        }

        /** Shows the row moved left by the given number of pixels, at most the menu's width. */
        void setOffset(int offset) {
            if (mAnimator != null) {
                mAnimator.cancel();
            }
            moveTo(offset);
        }

        /**
         * Animates from the current offset for 200 ms, and each frame goes through moveTo, so the
         * target is clamped too. A later setOffset or smoothTo cancels it.
         */
        void smoothTo(int offset) {
            if (mAnimator != null) {
                mAnimator.cancel();
            }
            mAnimator = ValueAnimator.ofInt(mOffset, offset);
            mAnimator.setDuration(200);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    moveTo((Integer) animation.getAnimatedValue());
                }
            });
            mAnimator.start();
        }

        private void moveTo(int offset) {
            // For example, with a 300 px menu an offset of 450 gives 300. Before the menu has been
            // laid out its width is 0, so any offset becomes 0. Both children shift by the same
            // amount, so the menu comes in from the right edge as the content moves out.
            mOffset = Math.max(0, Math.min(mMenuView.getWidth(), offset));
            mContent.setTranslationX(-mOffset);
            mMenuView.setTranslationX(-mOffset);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The content gets the row's full width, and its height follows its own layout params,
            // WRAP_CONTENT when it has none.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            LayoutParams lp = mContent.getLayoutParams();
            mContent.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    getChildMeasureSpec(heightMeasureSpec, 0, lp == null ? LayoutParams.WRAP_CONTENT : lp.height));
            int height = mContent.getMeasuredHeight();
            // The menu is measured with no width limit and exactly as tall as the content, so its
            // width is the sum of its buttons.
            mMenuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            int height = b - t;
            mContent.layout(0, 0, width, height);
            // The menu is placed just past the right edge and only comes into view through the
            // translation set in moveTo.
            mMenuView.layout(width, 0, width + mMenuView.getMeasuredWidth(), height);
        }
    }
}
