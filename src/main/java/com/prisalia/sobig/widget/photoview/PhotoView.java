package com.prisalia.sobig.widget.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that, once enable() is called, shows its image fitted to the view and lets the
 * user zoom it with a pinch or a double tap and drag it while zoomed. At an edge of the image a
 * drag is left to the parent (e.g. a ViewPager).
 */
public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2.5f;

    /**
     * mBaseMatrix fits the drawable to the view. mSuppMatrix holds the user's zoom and drag. The
     * drawn matrix is base followed by supp, so a supp scale of 1 means fitted.
     */
    private Matrix mBaseMatrix;
    private Matrix mSuppMatrix;
    private boolean mZoomEnabled;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBaseMatrix = new Matrix();
        mSuppMatrix = new Matrix();
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                // The factor is clamped so the resulting scale stays within 1 and MAX_SCALE. For
                // example, at scale 3 a factor of 2 becomes 4/3, which gives scale 4.
                factor = Math.max(1f / scale, Math.min(MAX_SCALE / scale, factor));
                mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // This is the position before the drag. It is compared with the position after
                // applyMatrix has pulled the image back inside its edges.
                RectF before = displayRect();
                // The detector reports the distance as the previous position minus the current
                // one, so it is negated to follow the finger.
                mSuppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                // Nothing moved sideways: the image is at its edge, so the parent may take the drag.
                if (before != null && getParent() != null && Math.abs(displayRect().left - before.left) < 0.5f && Math.abs(distanceX) > Math.abs(distanceY)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap toggles: below 2.5 it zooms to 2.5 around the tap, otherwise it
                // goes back to the fitted scale.
                float target = getScale() < DOUBLE_TAP_SCALE ? DOUBLE_TAP_SCALE : 1f;
                float factor = target / getScale();
                mSuppMatrix.postScale(factor, factor, e.getX(), e.getY());
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Single taps are confirmed only once no double tap follows, so a click is delayed
                // a little.
                return performClick();
            }
        });
    }

    /** Turns zooming on; the image is then shown fitted to the view at scale 1. */
    public void enable() {
        mZoomEnabled = true;
        // Until enable() is called, the view keeps its normal scale type and ignores the matrices.
        setScaleType(ScaleType.MATRIX);
        resetMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without zoom or an image, the view behaves as a plain ImageView, including its click
        // handling.
        if (!mZoomEnabled || getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // At the start of a touch, the parent may intercept only while the image is not
            // zoomed. The 1.01 margin absorbs float error around scale 1.
            getParent().requestDisallowInterceptTouchEvent(getScale() > 1.01f);
        }
        mScaleDetector.onTouchEvent(event);
        // A second finger means a pinch, so the parent must not take it as a swipe.
        if (event.getPointerCount() > 1 && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        mGestureDetector.onTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    /** Fits the drawable into the view, centred, and drops any zoom. */
    private void resetMatrix() {
        // Also called from the super constructor, before the matrices exist.
        if (mBaseMatrix == null || !mZoomEnabled) {
            return;
        }
        Drawable d = getDrawable();
        mSuppMatrix.reset();
        // Without an image or a size there is nothing to fit, so the base matrix stays identity
        // until one of them changes.
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && getWidth() > 0 && getHeight() > 0) {
            mBaseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        } else {
            mBaseMatrix.reset();
        }
        applyMatrix();
    }

    /** Keeps the zoomed image over the view (centred where it is smaller), then shows it. */
    private void applyMatrix() {
        RectF rect = displayRect();
        if (rect != null) {
            // If the image is narrower than the view, it is centred. Otherwise any gap at an edge
            // is closed. In a 100-wide view, a rect 60 wide at left 10 gets dx = 20 - 10 = 10.
            float dx = rect.width() <= getWidth() ? (getWidth() - rect.width()) / 2 - rect.left
                    : rect.left > 0 ? -rect.left : rect.right < getWidth() ? getWidth() - rect.right : 0;
            float dy = rect.height() <= getHeight() ? (getHeight() - rect.height()) / 2 - rect.top
                    : rect.top > 0 ? -rect.top : rect.bottom < getHeight() ? getHeight() - rect.bottom : 0;
            // The correction goes into mSuppMatrix so that later gestures start from the corrected
            // place.
            mSuppMatrix.postTranslate(dx, dy);
        }
        Matrix draw = new Matrix(mBaseMatrix);
        draw.postConcat(mSuppMatrix);
        setImageMatrix(draw);
    }

    private RectF displayRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        Matrix m = new Matrix(mBaseMatrix);
        m.postConcat(mSuppMatrix);
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        m.mapRect(rect);
        return rect;
    }

    /**
     * Only mSuppMatrix is read, so 1 means fitted. This assumes an even scale with no rotation,
     * which holds because only postScale and postTranslate are used.
     */
    private float getScale() {
        float[] values = new float[9];
        mSuppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }
}
