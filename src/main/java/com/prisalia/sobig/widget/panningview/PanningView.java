package com.prisalia.sobig.widget.panningview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

/**
 * An ImageView whose image is scaled to cover the view and slowly slides back and forth over the
 * part that overflows it, while panning is started.
 */
public class PanningView extends ImageView {

    /** Time to slide over one pixel of overflow. */
    private static final long MILLIS_PER_PIXEL = 25;

    private ValueAnimator mAnimator;
    private boolean mPanning;

    public PanningView(Context context) {
        this(context, null);
    }

    public PanningView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX scale type is needed for setImageMatrix in applyOffset to take effect.
        setScaleType(ScaleType.MATRIX);
    }

    /** Starts or resumes the panning; a call while it already runs does nothing. */
    public void startPanning() {
        mPanning = true;
        // createAnimator returns null without an image or size; mPanning stays true, so restart
        // builds it later from onSizeChanged or setImageDrawable.
        if (mAnimator == null) {
            mAnimator = createAnimator();
            if (mAnimator != null) {
                mAnimator.start();
            }
        } else if (mAnimator.isPaused()) {
            mAnimator.resume();
        }
    }

    /** Holds the image where it is until startPanning is called again. */
    public void stopPanning() {
        mPanning = false;
        if (mAnimator != null) {
            mAnimator.pause();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching drops the animator, so a reattached view starts a new slide from offset 0.
        if (mPanning) {
            startPanning();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            // Cancelled so no updates reach a view that is off the window.
            mAnimator.cancel();
            mAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size changes the scale and overflow, so the slide is rebuilt.
        restart();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The ImageView constructor can call this before the fields are set; restart then only
        // places the image.
        restart();
    }

    private void restart() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (mPanning) {
            startPanning();
        } else {
            // Not panning: the image covers the view aligned to its top left.
            applyOffset(0, 0);
        }
    }

    /** Builds the back-and-forth slide over the overflow, or null while there is no image or size. */
    private ValueAnimator createAnimator() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0 || getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        // A 400 by 300 view and an 800 by 400 image give scale 0.75, 600 by 300, so overflowX 200
        // and overflowY 0.
        float scale = Math.max((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
        final float overflowX = d.getIntrinsicWidth() * scale - getWidth();
        final float overflowY = d.getIntrinsicHeight() * scale - getHeight();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        // 200 px of overflow takes 5000 ms each way; never under 1000 ms, even with no overflow.
        animator.setDuration(Math.max(1000, (long) (Math.max(overflowX, overflowY) * MILLIS_PER_PIXEL)));
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // Runs 0 to 1 and back to 0 forever.
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (Float) animation.getAnimatedValue();
                // At f 1 the image has moved by its whole overflow, so its right and bottom edges
                // meet the view's.
                applyOffset(overflowX * f, overflowY * f);
            }
        });
        return animator;
    }

    private void applyOffset(float dx, float dy) {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        // Before layout the size is 0 and so is the scale; onSizeChanged calls restart once the
        // real size is known.
        float scale = Math.max((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
        // A local matrix: this also runs from the super constructor, before fields are set.
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(-dx, -dy);
        setImageMatrix(matrix);
    }
}
