/*
 * Covers the place-history screen and the search screen it opens. The first test seeds two places
 * for user 2 in the server's store and expects the later insert listed first. It deletes that
 * place through the row's swipe menu and a confirm dialog, then picks the other and expects it
 * back as the screen's result. The second test picks a search tip and feeds it back into the
 * history screen, which passes it on as its own result. The third shows that blank or empty text
 * clears the tips and does not finish the search screen.
 */
package com.prisalia.sobig.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prisalia.sobig.AppTest;
import com.prisalia.sobig.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class MapHistoryActivityTest extends AppTest {

    @Test
    public void earlierPlacesAreListedOneIsDeletedThroughItsSwipeMenuAndAnotherIsPicked() {
        signIn("2");
        JsonObject bund = place("2", "外滩");
        JsonObject lake = place("2", "西湖");
        // Inserted rows live in the shared server store, so the finally block removes both even
        // when an assertion fails, leaving later tests' lists unchanged.
        try {
            Activity from = Robolectric.buildActivity(Activity.class).get();
            MapHistoryActivity screen = Robolectric.buildActivity(MapHistoryActivity.class,
                    MapHistoryActivity.getStartIntent(from, "上海市黄浦区人民大道200号")).setup().get();
            final ListView list = (ListView) screen.findViewById(R.id.lv_location_history);
            await(() -> rows(list).size() == 2);
            // 西湖 was inserted second yet shows first, so the list puts the latest insert on top.
            assertEquals("西湖", rows(list).get(0));
            assertEquals("上海市黄浦区人民大道200号", ((TextView) screen.findViewById(R.id.tv_location_current)).getText().toString());

            // Swipe the first row open, tap its menu button and confirm.
            ViewGroup row = (ViewGroup) list.getChildAt(0);
            swipeLeft(list, row);
            // Advancing the looper 300 ms lets whatever the swipe scheduled run before the row's
            // offset is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            // A negative translation on the content child means it slid left, uncovering the menu
            // held in child 1.
            assertTrue(row.getChildAt(0).getTranslationX() < 0);
            ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_pos).performClick();
            await(() -> rows(list).size() == 1);
            assertEquals("外滩", rows(list).get(0));
            // The deletion is checked by id in the server store, not only in the list.
            assertNull(server.store.first("locations", "id", lake.get("id").getAsString()));

            // Tapping a row finishes the screen with that row's name as extra_location.
            shadowOf(list).performItemClick(0);
            assertTrue(screen.isFinishing());
            assertEquals("外滩", shadowOf(screen).getResultIntent().getStringExtra("extra_location"));
        } finally {
            server.store.delete("locations", bund);
            server.store.delete("locations", lake);
        }
    }

    @Test
    public void tipsComeAsOneTypesAndThePickedOneGoesBackThroughTheHistory() {
        Activity from = Robolectric.buildActivity(Activity.class).get();
        MapHistoryActivity history = Robolectric.buildActivity(MapHistoryActivity.class,
                MapHistoryActivity.getStartIntent(from, "上海市黄浦区人民大道200号")).setup().get();
        history.findViewById(R.id.tv_location_search).performClick();
        // The captured intent is kept so receiveResult below matches the request the history
        // screen made.
        Intent started = shadowOf(history).getNextStartedActivity();
        MapSearchActivity search = Robolectric.buildActivity(MapSearchActivity.class, started).setup().get();
        final ListView tips = (ListView) search.findViewById(R.id.lv_map_search);
        ((EditText) search.findViewById(R.id.et_search_layout)).setText("广场");
        await(() -> rows(tips).size() == 2);
        assertEquals("人民广场", rows(tips).get(0));
        assertEquals("武林广场", rows(tips).get(1));

        shadowOf(tips).performItemClick(1);
        assertTrue(search.isFinishing());
        Intent picked = shadowOf(search).getResultIntent();
        assertEquals("武林广场", picked.getStringExtra("extra_location"));
        // The history screen forwards the search result unchanged and finishes, so a tip picked in
        // search reaches the history screen's caller.
        shadowOf(history).receiveResult(started, Activity.RESULT_OK, picked);
        assertTrue(history.isFinishing());
        assertEquals("武林广场", shadowOf(history).getResultIntent().getStringExtra("extra_location"));
    }

    @Test
    public void anEmptySearchGivesNoTipsAndNoPlace() {
        MapSearchActivity search = Robolectric.buildActivity(MapSearchActivity.class).setup().get();
        final ListView tips = (ListView) search.findViewById(R.id.lv_map_search);
        EditText field = (EditText) search.findViewById(R.id.et_search_layout);
        field.setText("广场");
        await(() -> rows(tips).size() == 2);
        // Two spaces count as empty: the tips are cleared rather than searched for whitespace.
        field.setText("  ");
        await(() -> rows(tips).isEmpty());
        field.setText("");
        // With empty text the search action picks no place, so the screen stays open.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertFalse(search.isFinishing());
    }

    private static JsonObject place(String userId, String location) {
        JsonObject row = new JsonObject();
        row.addProperty("user_id", userId);
        row.addProperty("location", location);
        // The returned object carries the store's id, which the test later reads and uses for
        // deletion.
        return server.store.insert("locations", row);
    }

    /** The place names the list's rows show. */
    static List<String> rows(ListView list) {
        List<String> names = new ArrayList<>();
        // Before the first answer the list may have no adapter, so waits can poll this helper
        // without a null check.
        if (list.getAdapter() == null) {
            return names;
        }
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh with no recycled view, so rows off screen are read too and
            // nothing depends on layout.
            View row = list.getAdapter().getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.tv_location_history)).getText().toString());
        }
        return names;
    }

    /** A finger dragging the row to the left across the list. */
    static void swipeLeft(ListView list, View row) {
        // One timestamp serves as the gesture's down time, and the later events are stamped 10 and
        // 300 ms after it.
        long t = SystemClock.uptimeMillis();
        float y = row.getTop() + row.getHeight() / 2f;
        // The touch goes down 10 px inside the right edge at the row's vertical centre. The moves
        // then step left 30 px at a time: on a 480-px list x runs 440, 410 … 20, and the next
        // value, -10, ends the loop.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, list.getWidth() - 10, y, 0));
        for (int x = list.getWidth() - 40; x >= 0; x -= 30) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // Lifting at x 0 ends the drag across the whole width.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 0, y, 0));
    }
}
