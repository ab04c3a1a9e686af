package com.prisalia.sobig.widget.coverflow;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.AdapterView;
import android.widget.Gallery;

/**
 * Horizontal cover flow: the adapter's views are laid out in a row, the one nearest the centre is
 * the selected item and the others shrink and fade with their distance from it. Item clicks go to
 * the usual OnItemClickListener; the scroll listener hears each scroll step and the position that
 * ends up centred.
 */
@SuppressWarnings("deprecation")
public class FeatureCoverFlow extends Gallery {

    /** Smallest scale of an item one view-width away from the centre. */
    private static final float MIN_SCALE = 0.7f;

    private OnScrollPositionListener mScrollPositionListener;

    public FeatureCoverFlow(Context context) {
        this(context, null);
    }

    public FeatureCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Selection is reported only once a fling settles, not for every item passed during it.
        setCallbackDuringFling(false);
        // Without this, getChildStaticTransformation is never called for the children.
        setStaticTransformationsEnabled(true);
        setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (mScrollPositionListener != null) {
                    mScrollPositionListener.onScrolledToPosition(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void setOnScrollPositionListener(OnScrollPositionListener listener) {
        mScrollPositionListener = listener;
    }

    /** Scrolls the item at the given adapter position to the centre. */
    public void scrollToPosition(int position) {
        setSelection(position, true);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (mScrollPositionListener != null) {
            mScrollPositionListener.onScrolling();
        }
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        t.clear();
        t.setTransformationType(Transformation.TYPE_BOTH);
        float centre = getWidth() / 2f;
        // This is the distance from the child's centre to the gallery's centre over half the
        // gallery width, capped at 1. max(1, centre) avoids a divide by zero before layout. In a
        // 1000 px gallery, a child centred at 750 gets offset 0.5, so scale 0.85 and alpha 0.75.
        float offset = Math.min(1f, Math.abs(child.getLeft() + child.getWidth() / 2f - centre) / Math.max(1f, centre));
        float scale = 1f - (1f - MIN_SCALE) * offset;
        Matrix matrix = t.getMatrix();
        // Scaling about the child's own centre keeps it in its slot.
        matrix.setScale(scale, scale, child.getWidth() / 2f, child.getHeight() / 2f);
        t.setAlpha(1f - 0.5f * offset);
        // Returning true makes the scale and alpha apply to the child.
        return true;
    }

    /** Told while the user scrolls and when an item settles in the centre. */
    public interface OnScrollPositionListener {
        void onScrolledToPosition(int position);

        void onScrolling();
    }
}
