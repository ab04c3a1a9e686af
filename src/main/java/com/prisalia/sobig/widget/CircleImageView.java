/*
 * Draws the drawable as a centre-cropped circle. onDraw turns the drawable into a bitmap once,
 * wraps it in a clamped BitmapShader held by mPaint, and on each later draw only recomputes the
 * local matrix that scales and centres that bitmap under the circle. The drawable, bitmap and
 * shader fields are replaced together, so they always describe the same picture.
 */
package com.prisalia.sobig.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that draws its picture as a circle: the drawable is centre-cropped into the
 * largest circle that fits inside the padding.
 */
public class CircleImageView extends ImageView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mMatrix = new Matrix();
    /**
     * The drawable that mBitmap and mShader were built from; it is compared by identity to notice
     * a new picture.
     */
    private Drawable mShaderDrawable;
    private Bitmap mBitmap;
    private BitmapShader mShader;

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The size check also keeps toBitmap from being asked for a zero-size bitmap when the
        // drawable has no intrinsic size.
        if (drawable == null || width <= 0 || height <= 0) {
            return;
        }
        // The shader is rebuilt only when another drawable or bitmap is shown.
        if (drawable != mShaderDrawable || (drawable instanceof BitmapDrawable
                && ((BitmapDrawable) drawable).getBitmap() != null
                && ((BitmapDrawable) drawable).getBitmap() != mBitmap)) {
            mShaderDrawable = drawable;
            mBitmap = toBitmap(drawable, width, height);
            mShader = new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            mPaint.setShader(mShader);
        }
        float diameter = Math.min(width, height);
        float left = getPaddingLeft() + (width - diameter) / 2f;
        float top = getPaddingTop() + (height - diameter) / 2f;
        // The larger of the two scales makes the bitmap's shorter side fill the diameter. For a
        // 200x100 content area and a 400x300 bitmap, the diameter is 100 and the scale is
        // max(0.25, 0.333) = 0.333. The bitmap becomes about 133x100 and is shifted about 17 px
        // left of the circle's square, so its middle lies under the circle.
        float scale = Math.max(diameter / mBitmap.getWidth(), diameter / mBitmap.getHeight());
        mMatrix.setScale(scale, scale);
        mMatrix.postTranslate(left + (diameter - mBitmap.getWidth() * scale) / 2f,
                top + (diameter - mBitmap.getHeight() * scale) / 2f);
        mShader.setLocalMatrix(mMatrix);
        canvas.drawCircle(left + diameter / 2f, top + diameter / 2f, diameter / 2f, mPaint);
    }

    /** A bitmap drawable gives its own bitmap; any other drawable is drawn into a new one. */
    private static Bitmap toBitmap(Drawable drawable, int width, int height) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
