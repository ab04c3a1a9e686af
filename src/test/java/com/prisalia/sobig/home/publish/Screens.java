package com.prisalia.sobig.home.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prisalia.sobig.AppTest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Small helpers of the publishing and experts tests for following one screen to the next. */
public final class Screens {
    private Screens() {
    }

    /** Builds the screen that from started last, checking that it is of this type. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // If nothing was started, intent is null and this throws before the assertion.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the result of a finished screen back to the screen that started it for a result. */
    public static void back(Activity caller, Activity callee) {
        // Only a finished screen has set its final result.
        assertTrue(callee.isFinishing());
        // The callee's own intent stands for the request. receiveResult matches it to the request
        // code it was started with.
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    /** Clicks a view once the main looper has run what is due (AppTest.click). */
    public static void click(View view) {
        // Pending posts run first, so the click sees the state those tasks leave.
        shadowOf(Looper.getMainLooper()).idle();
        AppTest.click(view);
    }

    /** The text of a view in the row that an adapter draws at this position. */
    public static String rowText(Adapter adapter, ViewGroup parent, int position, int id) {
        return ((TextView) adapter.getView(position, null, parent).findViewById(id)).getText().toString();
    }

    public static PopupWindow popup() {
        // The latest popup of the whole application, not tied to any screen.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
