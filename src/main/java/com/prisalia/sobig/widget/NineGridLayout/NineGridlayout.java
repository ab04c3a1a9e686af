/*
 * Lays out up to nine cells from a NineGridAdapter in a grid of square cells. setAdapter reuses
 * the children already present by index, sets mColumns and drops extra children. onMeasure and
 * onLayout then size every cell from the width alone, so the grid's height follows from the child
 * count and mColumns.
 */
package com.prisalia.sobig.widget.NineGridLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A grid of up to nine square images, three to a row (four images make two rows of two).
 * The grid is gone when the adapter has no items.
 */
public class NineGridlayout extends ViewGroup {

    private static final int MAX_COUNT = 9;

    private final int mGap;
    private int mColumns = 3;
    private OnItemClickListerner mListener;

    public NineGridlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    /** Fills the grid with the adapter's first nine cells; a click reports the cell's index. */
    public void setAdapter(NineGridAdapter adapter) {
        int count = Math.min(adapter.getCount(), MAX_COUNT);
        mColumns = count == 4 ? 2 : 3;
        for (int i = 0; i < count; i++) {
            // The child already at this index is offered to the adapter for reuse; if the adapter
            // returns a different view, that view replaces it at the same index.
            View old = getChildAt(i);
            View child = adapter.getView(i, old);
            if (child != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                addView(child, i);
            }
            final int position = i;
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(v, position);
                    }
                }
            });
        }
        // Cells beyond the new count are removed from the end, so a shorter list leaves no stale
        // images behind.
        while (getChildCount() > count) {
            removeViewAt(count);
        }
        setVisibility(count == 0 ? GONE : VISIBLE);
    }

    public void setOnItemClickListerner(OnItemClickListerner listener) {
        mListener = listener;
    }

    private int getCellSize(int width) {
        // A cell is always a third of the inner width less two gaps, even with two columns, so
        // four images fill only the left two thirds. With a width of 316, no padding and a gap of
        // 8 (density 2), a cell is (316 - 16) / 3 = 100.
        return (width - getPaddingLeft() - getPaddingRight() - 2 * mGap) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = getCellSize(width);
        int rows = (getChildCount() + mColumns - 1) / mColumns;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // Four cells in two columns make 2 rows, so the height is 2 * 100 + 8 = 208, plus the
        // vertical padding.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * mGap;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = getCellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            int left = getPaddingLeft() + (i % mColumns) * (cell + mGap);
            int top = getPaddingTop() + (i / mColumns) * (cell + mGap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }

    public interface OnItemClickListerner {
        void onItemClick(View view, int position);
    }
}
