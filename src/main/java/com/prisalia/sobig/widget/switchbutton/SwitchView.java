package com.prisalia.sobig.widget.switchbutton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.prisalia.sobig.R;

/**
 * An on/off switch: a rounded track with a sliding knob. A tap asks the listener to switch on or
 * off, and the listener confirms with toggleSwitch; with no listener the tap switches directly.
 */
public class SwitchView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final int mOnColor;
    private final int mOffColor;
    private boolean mOpened;
    /** Knob position, 0 at the off side and 1 at the on side. */
    private float mFraction;
    private ValueAnimator mAnimator;
    private OnStateChangedListener mListener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mOnColor = getResources().getColor(R.color.color_f3c11d);
        mOffColor = getResources().getColor(R.color.color_e1e1e1);
        setClickable(true);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        mListener = listener;
    }

    /** Sets the state at once, without animation or listener call. */
    public void setOpened(boolean opened) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mOpened = opened;
        mFraction = opened ? 1f : 0f;
        invalidate();
    }

    /** Slides the knob to the given state. */
    public void toggleSwitch(boolean opened) {
        // mOpened takes the target before the slide starts, so a tap during the slide asks for the
        // opposite of where the knob is heading, not of where it is drawn.
        mOpened = opened;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // The slide starts from the current mFraction, so reversing halfway carries on from where
        // the knob is instead of jumping to an end.
        mAnimator = ValueAnimator.ofFloat(mFraction, opened ? 1f : 0f);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mFraction = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    public boolean performClick() {
        if (mListener == null) {
            toggleSwitch(!mOpened);
        } else if (mOpened) {
            mListener.toggleToOff(this);
        } else {
            mListener.toggleToOn(this);
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size is 52×32 dp; at density 2 that is 104×64 px. resolveSize keeps it
        // within the parent's limits.
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (32 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float radius = h / 2;
        mRect.set(0, 0, getWidth(), h);
        // The track colour flips at the halfway point of the slide rather than blending.
        mPaint.setColor(mFraction > 0.5f ? mOnColor : mOffColor);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // The 8% inset leaves a ring of track round the knob; at h 64 the inset is 5.12 and the
        // knob radius 26.88.
        float inset = h * 0.08f;
        // The knob centre runs from radius to width minus radius; at 104×64 px that is from 32 to
        // 72.
        float cx = radius + (getWidth() - h) * mFraction;
        mPaint.setColor(0xFFFFFFFF);
        canvas.drawCircle(cx, radius, radius - inset, mPaint);
    }

    /** Hears a tap asking to switch on or off; call toggleSwitch to carry it out. */
    public interface OnStateChangedListener {
        void toggleToOn(View view);

        void toggleToOff(View view);
    }
}
