/*
 * Displays a bitmap through one matrix under a centred crop frame and cuts out what lies inside
 * the frame. updateFrame sizes the frame from the view size, padding and ratio. resetMatrix then
 * rotates the image and fits it so it just covers the frame, and it runs again after any change of
 * image, rotation, ratio or size, dropping the user's pan and zoom. Drags and pinches post further
 * steps onto the same matrix, and keepFrameCovered corrects each one. onDraw and clip both draw
 * with that matrix, so the cut bitmap matches what the frame shows.
 */
package com.prisalia.sobig.widget.cropimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Shows an image under a crop frame of a fixed width/height ratio. The image can be dragged,
 * pinched and rotated, and always covers the frame; clip() returns the part inside the frame.
 */
public class CropImageLayout extends View {

    /**
     * Maps bitmap pixels to view pixels; onDraw, clip and both gesture handlers all use it.
     */
    private final Matrix mMatrix = new Matrix();
    private final RectF mFrame = new RectF();
    private final Paint mShadePaint = new Paint();
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * Kept clear on every side, not only left and right, since updateFrame also subtracts it from
     * the height; e.g. 60 px at density 3.
     */
    private final int mHorizontalPadding;
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;
    private Bitmap mBitmap;
    private float mCropScale = 1f;
    /**
     * An absolute angle applied about the bitmap centre on each reset, so calling setRotate(90)
     * twice still gives 90 degrees, not 180.
     */
    private int mRotate;

    public CropImageLayout(Context context) {
        this(context, null);
    }

    public CropImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHorizontalPadding = (int) (20 * getResources().getDisplayMetrics().density);
        mShadePaint.setColor(0x99000000);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepFrameCovered();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX and distanceY are the previous position minus the current one, so they
                // are negated to move the image with the finger.
                mMatrix.postTranslate(-distanceX, -distanceY);
                keepFrameCovered();
                return true;
            }
        });
    }

    /** Sets the frame's width/height ratio. */
    public void setCropScale(float cropScale) {
        mCropScale = cropScale;
        updateFrame();
    }

    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        resetMatrix();
    }

    /** Turns the image to the given angle in degrees, clockwise from its original orientation. */
    public void setRotate(int degrees) {
        mRotate = degrees;
        resetMatrix();
    }

    /** Returns the part of the image inside the frame, at the frame's size on screen; null without an image. */
    public Bitmap clip() {
        // The frame is empty while the view is no larger than twice the padding in either
        // direction.
        if (mBitmap == null || mFrame.isEmpty()) {
            return null;
        }
        // The output has the frame's size in screen pixels, not the bitmap's resolution;
        // translating by the frame's top-left corner puts that corner at (0,0).
        Bitmap out = Bitmap.createBitmap(Math.round(mFrame.width()), Math.round(mFrame.height()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.translate(-mFrame.left, -mFrame.top);
        canvas.drawBitmap(mBitmap, mMatrix, mBitmapPaint);
        return out;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateFrame();
    }

    private void updateFrame() {
        float maxW = getWidth() - 2 * mHorizontalPadding;
        float maxH = getHeight() - 2 * mHorizontalPadding;
        if (maxW <= 0 || maxH <= 0) {
            mFrame.setEmpty();
            return;
        }
        float w = maxW;
        // Starts from the full available width. For example, a 1080x1920 view at density 3 gives
        // maxW 960 and maxH 1800; ratio 1 gives a 960x960 frame at (60,480)-(1020,1440). Ratio 0.5
        // would need h = 1920 > 1800, so h becomes 1800 and w becomes 900.
        float h = w / mCropScale;
        if (h > maxH) {
            h = maxH;
            w = h * mCropScale;
        }
        mFrame.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        resetMatrix();
    }

    /** Rotates the image about its centre, then makes it just cover the frame, centred on it. */
    private void resetMatrix() {
        mMatrix.reset();
        if (mBitmap != null && !mFrame.isEmpty()) {
            mMatrix.postRotate(mRotate, mBitmap.getWidth() / 2f, mBitmap.getHeight() / 2f);
            // After the rotation, mapRect yields the axis-aligned box of the turned image, so the
            // fit uses the rotated width and height.
            RectF bounds = imageBounds();
            // The larger ratio makes both sides cover the frame. A 2000x1000 bitmap in a 960x960
            // frame gives max(0.48, 0.96) = 0.96, i.e. 1920x960; turned 90 degrees it becomes
            // 960x1920.
            float scale = Math.max(mFrame.width() / bounds.width(), mFrame.height() / bounds.height());
            mMatrix.postTranslate(mFrame.centerX() - bounds.centerX(), mFrame.centerY() - bounds.centerY());
            mMatrix.postScale(scale, scale, mFrame.centerX(), mFrame.centerY());
        }
        invalidate();
    }

    /** Scales up and moves the image back where needed so no part of the frame is left empty. */
    private void keepFrameCovered() {
        RectF bounds = imageBounds();
        // If either side falls short, the image first grows about the frame centre by the larger
        // shortfall ratio, so both sides end up at least the frame's size.
        if (bounds.width() < mFrame.width() || bounds.height() < mFrame.height()) {
            float scale = Math.max(mFrame.width() / bounds.width(), mFrame.height() / bounds.height());
            mMatrix.postScale(scale, scale, mFrame.centerX(), mFrame.centerY());
            bounds = imageBounds();
        }
        // Once the box is at least as wide as the frame, only one of its left or right edges can
        // lie inside the frame, so the order of the tests does not matter. The shift moves that
        // edge back onto the frame edge; dy works the same way.
        float dx = bounds.left > mFrame.left ? mFrame.left - bounds.left : bounds.right < mFrame.right ? mFrame.right - bounds.right : 0;
        float dy = bounds.top > mFrame.top ? mFrame.top - bounds.top : bounds.bottom < mFrame.bottom ? mFrame.bottom - bounds.bottom : 0;
        mMatrix.postTranslate(dx, dy);
        invalidate();
    }

    private RectF imageBounds() {
        // Dereferences mBitmap; gesture callers reach it only with a bitmap set, because
        // onTouchEvent returns early otherwise.
        RectF bounds = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        mMatrix.mapRect(bounds);
        return bounds;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null || mFrame.isEmpty()) {
            return super.onTouchEvent(event);
        }
        // The scale detector sees every event, while the scroll detector is skipped during a
        // pinch, so one gesture does not both pan and zoom.
        mScaleDetector.onTouchEvent(event);
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        // Returning true claims the gesture, so later move and up events keep arriving.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, mMatrix, mBitmapPaint);
        }
        if (!mFrame.isEmpty()) {
            Path shade = new Path();
            // An even-odd fill of the view rectangle plus the frame rectangle paints only the area
            // outside the frame and leaves the image inside undimmed.
            shade.setFillType(Path.FillType.EVEN_ODD);
            shade.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            shade.addRect(mFrame, Path.Direction.CW);
            canvas.drawPath(shade, mShadePaint);
            canvas.drawRect(mFrame, mFramePaint);
        }
    }
}
