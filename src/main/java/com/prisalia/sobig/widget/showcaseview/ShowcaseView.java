package com.prisalia.sobig.widget.showcaseview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Full-size overlay that darkens everything but a rounded hole around the showcased area, and
 * draws a hint image next to the hole. The area is given either as a view or as a position.
 */
public class ShowcaseView extends View {

    private final Paint mShadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mImagePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final RectF mHole = new RectF();
    private View mTarget;
    private Bitmap mImage;
    private int mRadius;
    private int mImageWidth;
    private int mImageHeight;
    private int mImageLeft;
    private int mImageTop;
    private float mIndicatorScale = 1f;

    public ShowcaseView(Context context) {
        this(context, null);
    }

    public ShowcaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mShadePaint.setColor(0xB3000000);
    }

    /**
     * Highlights the given view; the image (drawable resource, its own size) sits at (left, top)
     * from the view's top-left corner.
     */
    public void setShowcaseView(View view, int drawImage, int radius, int left, int top) {
        // With a target view, the hole is worked out again on every draw, so it follows the view
        // as it moves.
        mTarget = view;
        mImage = BitmapFactory.decodeResource(getResources(), drawImage);
        // Here the hint is drawn at the bitmap's own size. If decoding fails, mImage is null and
        // no hint is drawn.
        mImageWidth = mImage != null ? mImage.getWidth() : 0;
        mImageHeight = mImage != null ? mImage.getHeight() : 0;
        mRadius = radius;
        mImageLeft = left;
        mImageTop = top;
        invalidate();
    }

    /** Highlights the area at (x, y) of the given size; the image is a drawable resource. */
    public void setShowcasePosition(float x, float y, int showWidth, int showHeight, int drawImage, int radius,
                                    int imageWidth, int imageHeight, int left, int top) {
        setShowcasePosition(x, y, showWidth, showHeight, BitmapFactory.decodeResource(getResources(), drawImage),
                radius, imageWidth, imageHeight, left, top);
    }

    /** Highlights the area at (x, y) of the given size; the image is drawn at imageWidth x imageHeight. */
    public void setShowcasePosition(float x, float y, int showWidth, int showHeight, Bitmap drawBitmap, int radius,
                                    int imageWidth, int imageHeight, int left, int top) {
        // Clearing the target keeps onDraw from overwriting this fixed hole.
        mTarget = null;
        mHole.set(x, y, x + showWidth, y + showHeight);
        mImage = drawBitmap;
        mRadius = radius;
        mImageWidth = imageWidth;
        mImageHeight = imageHeight;
        mImageLeft = left;
        mImageTop = top;
        invalidate();
    }

    /** Scales the hint image about its top-left corner. */
    public void setShowcaseIndicatorScale(float showcaseIndicatorScale) {
        mIndicatorScale = showcaseIndicatorScale;
        invalidate();
    }

    public void hide() {
        // GONE stops drawing the overlay and frees its space in the layout.
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTarget != null) {
            int[] target = new int[2];
            int[] self = new int[2];
            // Screen coordinates of both views are compared, so the target may sit anywhere in the
            // hierarchy. A target at (300, 500) with the overlay at (0, 80) gives a hole at (300,
            // 420).
            mTarget.getLocationOnScreen(target);
            getLocationOnScreen(self);
            float x = target[0] - self[0];
            float y = target[1] - self[1];
            mHole.set(x, y, x + mTarget.getWidth(), y + mTarget.getHeight());
        }
        Path shade = new Path();
        // With even-odd fill, the hole lies inside both shapes, so it counts twice and stays
        // unshaded. Until a hole is set, mHole is empty and everything is shaded.
        shade.setFillType(Path.FillType.EVEN_ODD);
        shade.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        shade.addRoundRect(mHole, mRadius, mRadius, Path.Direction.CW);
        canvas.drawPath(shade, mShadePaint);
        if (mImage != null) {
            int left = (int) mHole.left + mImageLeft;
            int top = (int) mHole.top + mImageTop;
            // The size scales about the top-left corner. A 100x40 image at scale 1.5 is drawn as
            // 150x60 at the same left and top.
            Rect dst = new Rect(left, top, left + (int) (mImageWidth * mIndicatorScale), top + (int) (mImageHeight * mIndicatorScale));
            // A null source rect draws the whole bitmap, stretched into dst.
            canvas.drawBitmap(mImage, null, dst, mImagePaint);
        }
    }
}
