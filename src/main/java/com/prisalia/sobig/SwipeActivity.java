package com.prisalia.sobig;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A screen the user closes by swiping right from its left edge: the content follows the finger and
 * the screen finishes when released past a third of its width; otherwise it slides back.
 */
public abstract class SwipeActivity extends BaseActivity {

    private float mDownX;
    private float mDownY;
    private boolean mFromEdge;
    private boolean mSwiping;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = findViewById(android.R.id.content);
        int width = content.getWidth();
        // Measured from the last ACTION_DOWN. On ACTION_DOWN itself it is stale and unused.
        float dx = ev.getRawX() - mDownX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the content moves with the finger, so
                // view-relative ones would shift with it.
                mDownX = ev.getRawX();
                mDownY = ev.getRawY();
                // Only a swipe starting at the left edge closes, so pagers and lists inside keep
                // their own horizontal swipes.
                mFromEdge = mDownX < width / 10f;
                mSwiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A swipe starts only from the edge band, past the touch slop, and at least twice
                // as horizontal as vertical: dx 40 with dy 15 starts one, dy 25 does not.
                if (!mSwiping && mFromEdge && dx > ViewConfiguration.get(this).getScaledTouchSlop()
                        && dx > 2 * Math.abs(ev.getRawY() - mDownY)) {
                    mSwiping = true;
                    // The views below lose this gesture.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    // Sent through super so the children receive the cancel rather than this
                    // method.
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mSwiping) {
                    // Clamped at 0 so dragging back left never moves the content past its edge.
                    content.setTranslationX(Math.max(0, dx));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSwiping) {
                    mSwiping = false;
                    // Only a release can finish; a cancel always slides back. Content 1080 wide
                    // must be released beyond 360.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && dx > width / 3f) {
                        content.animate().translationX(width).withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                                // No window animation, since the content has already slid out.
                                overridePendingTransition(0, 0);
                            }
                        });
                    } else {
                        content.animate().translationX(0);
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
