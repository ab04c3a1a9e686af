package com.prisalia.sobig.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * WheelView on a plain background colour, with a band marking the selected row, settable text
 * colours and size, and change listeners that receive this class.
 */
public class WheelViewWithBackGround extends WheelView {

    /** Called whenever the current item changes: by setCurrentItem or by scrolling. */
    public interface OnWheelChangedListener {
        /**
         * This type differs from WheelView's listener. Listeners of each kind go to separate
         * lists, and both lists are notified.
         */
        void onChanged(WheelViewWithBackGround wheel, int oldValue, int newValue);
    }

    private final Paint mBandPaint = new Paint();
    private final List<OnWheelChangedListener> mListeners = new ArrayList<>();

    public WheelViewWithBackGround(Context context) {
        this(context, null);
    }

    public WheelViewWithBackGround(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This gives the band lines a width of 1 dp.
        mBandPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    /**
     * This overloads the inherited method by parameter type; WheelView listeners added through the
     * inherited one are still called.
     */
    public void addChangingListener(OnWheelChangedListener listener) {
        mListeners.add(listener);
    }

    /** Colour of the rows outside the selection band. */
    public void setTextColor(int color) {
        mTextColor = color;
        invalidate();
    }

    public void setSelectedColor(int color) {
        mSelectedColor = color;
        invalidate();
    }

    /** Text size in pixels; the row height follows it. */
    public void setTextSize(int size) {
        // The row height is twice this size, so layout is redone.
        mTextPaint.setTextSize(size);
        requestLayout();
        invalidate();
    }

    public void setBackground(int color) {
        setBackgroundColor(color);
    }

    @Override
    protected void notifyChangingListeners(int oldValue, int newValue) {
        // Base listeners hear the change before this class's listeners.
        super.notifyChangingListeners(oldValue, newValue);
        for (OnWheelChangedListener listener : mListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The band is one row tall and centred on the view's height, where WheelView draws the
        // current item.
        float top = (getHeight() - getItemHeight()) / 2f;
        float bottom = top + getItemHeight();
        // The band is drawn before super.onDraw so the text lies on top of the faint tint.
        mBandPaint.setColor(0x0F000000);
        canvas.drawRect(0, top, getWidth(), bottom, mBandPaint);
        mBandPaint.setColor(0xFFDDDDDD);
        canvas.drawLine(0, top, getWidth(), top, mBandPaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, mBandPaint);
        super.onDraw(canvas);
    }
}
