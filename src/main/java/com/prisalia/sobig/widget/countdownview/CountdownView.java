package com.prisalia.sobig.widget.countdownview;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Counts down and shows the time left as days, hours, minutes and seconds, once a second; it
 * stops at zero. Ticking pauses while the view is off the window.
 */
public class CountdownView extends TextView {

    /** Moment, on the elapsed-realtime clock, at which the countdown reaches zero. */
    private long mEndTime;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long left = Math.max(0, mEndTime - SystemClock.elapsedRealtime());
            // Rounded up so 1 s still shows until the end. 1500 ms left shows 2 s.
            long seconds = (left + 999) / 1000;
            setText(String.format(Locale.US, "%d天%02d时%02d分%02d秒",
                    seconds / 86400, seconds / 3600 % 24, seconds / 60 % 60, seconds % 60));
            if (left > 0) {
                // The next tick lands on the next whole second. With 2300 ms left it waits 300,
                // and at 2000 it waits 1000.
                postDelayed(this, (left - 1) % 1000 + 1);
            }
        }
    };

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Counts down millis from now, replacing any countdown under way; 0 or less shows zero. */
    public void start(long millis) {
        // The elapsed-realtime clock is not moved by changes to the wall clock.
        mEndTime = SystemClock.elapsedRealtime() + millis;
        // Only one tick chain may run, or the display would update twice as often.
        removeCallbacks(mTick);
        mTick.run();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(mTick);
        // 0 means never started. Re-attaching resumes from the clock, so time spent off the window
        // is counted.
        if (mEndTime > 0) {
            mTick.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }
}
