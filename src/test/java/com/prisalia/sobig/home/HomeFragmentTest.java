/*
 * Checks the home feed against the test server: ten rows on the first page, a theme banner, a
 * second page after the footer click, and a pull-down refresh that reloads page one from the
 * current store. The test copies activity 3 eight times as recommended entries so that a second
 * page exists. Its finally block removes the copies and restores the title it changed. titles()
 * reads rows as the adapter draws them, telling theme headers from activity rows by which text
 * view is present, and pull() simulates the finger gesture.
 */
package com.prisalia.sobig.home;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prisalia.sobig.AppTest;
import com.prisalia.sobig.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentTest extends AppTest {

    @Test
    public void theFeedShowsTheServersBannersAndActivitiesRefreshesAndLoadsTheNextPage() {
        // Enough recommended activities for a second page of the home feed.
        List<JsonObject> added = new ArrayList<>();
        for (int i = 1; i <= 8; i++) {
            // deepCopy leaves the seed row unchanged; only the title and the recommend flag differ
            // in each copy.
            JsonObject act = server.store.first("activities", "id", "3").deepCopy();
            act.addProperty("title", "周末活动 " + i);
            act.addProperty("recommend", 1);
            added.add(server.store.insert("activities", act));
        }
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            final ListView feed = (ListView) main.findViewById(R.id.lv_theme);
            // The first page holds ten rows including theme header rows, which titles() marks with
            // #.
            await(() -> titles(feed).size() == 10);
            assertEquals("# 户外", titles(feed).get(0));
            assertEquals("滴水湖环湖骑行", titles(feed).get(3));
            final View banners = main.findViewById(R.id.banner_pager);
            await(() -> banners.findViewById(R.id.tv_activity_theme) != null);
            assertEquals("冬日户外", ((TextView) banners.findViewById(R.id.tv_activity_theme)).getText().toString());

            // Load more: the home feed's second page.
            main.findViewById(R.id.xlistview_footer_content).performClick();
            // Page two adds four rows and ends with the last inserted copy, for fourteen in all.
            await(() -> titles(feed).size() == 14);
            assertEquals("周末活动 8", titles(feed).get(13));

            // Pull to refresh: back to the first page, with what the server holds now.
            server.store.first("activities", "id", "1").addProperty("title", "滴水湖冬季骑行");
            pull(feed);
            // Both the size and the changed title are awaited, so a redraw of the ten old rows
            // does not pass.
            await(() -> titles(feed).size() == 10 && titles(feed).get(3).equals("滴水湖冬季骑行"));
        } finally {
            // Restores the seed title whatever happened, since other tests find the activity by
            // that name.
            server.store.first("activities", "id", "1").addProperty("title", "滴水湖环湖骑行");
            for (JsonObject act : added) {
                server.store.delete("activities", act);
            }
        }
    }

    /** The feed's rows as the screen draws them: "# theme" or the activity's title. */
    static List<String> titles(ListView feed) {
        List<String> titles = new ArrayList<>();
        if (feed.getAdapter() == null) {
            return titles;
        }
        // Skips header and footer views. A null convert view makes getView build each row fresh.
        for (int i = feed.getHeaderViewsCount(); i < feed.getAdapter().getCount() - feed.getFooterViewsCount(); i++) {
            View row = feed.getAdapter().getView(i, null, feed);
            TextView title = (TextView) row.findViewById(R.id.tv_activities_title);
            // A row without a title view is a theme header.
            titles.add(title == null ? "# " + ((TextView) row.findViewById(R.id.tv_activity_theme)).getText() : title.getText().toString());
        }
        return titles;
    }

    /** A finger pulling the list down from its top. */
    static void pull(View list) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // Moves in 30-pixel steps from y 40 to 400, which is 13 moves, then lifts at 400. Each
        // event's time is offset by its y value.
        for (int y = 40; y <= 400; y += 30) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 400, 0));
    }
}
