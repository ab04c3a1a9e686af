package com.prisalia.sobig.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * An ImageView whose height follows the picture's aspect ratio for the width it is given. The
 * ratio comes from the drawable, or from {@link #setDefaultWH(int, int)} while there is none.
 */
public class WrapHeightImageView extends ImageView {

    private int mDefaultWidth;
    private int mDefaultHeight;

    public WrapHeightImageView(Context context) {
        super(context);
    }

    public WrapHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the picture size whose ratio is used when no drawable gives one, e.g. 557x436. */
    public void setDefaultWH(int width, int height) {
        mDefaultWidth = width;
        mDefaultHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = mDefaultWidth;
        int h = mDefaultHeight;
        Drawable drawable = getDrawable();
        // A drawable without an intrinsic size, such as a plain colour, keeps the default ratio.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            w = drawable.getIntrinsicWidth();
            h = drawable.getIntrinsicHeight();
        }
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // Width 0 or no ratio falls back to normal ImageView measuring. On the other path
        // heightMeasureSpec is not read, and the long product cannot overflow.
        if (width > 0 && w > 0 && h > 0) {
            // For example a 600x300 picture in a 1080 px wide view is 540 px high.
            setMeasuredDimension(width, (int) ((long) width * h / w));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
