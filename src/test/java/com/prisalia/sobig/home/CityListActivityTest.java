/*
 * Exercises the city picker that the home tab's city label opens for a result, and the start-up
 * path that sends a located but unlisted city to it. The first test reads rows through names(),
 * where a row shows its letter only when it starts a group. It then drives the side bar with a
 * touch and the search box with an editor action, and hands the picker's result back to the main
 * screen. The second test sets a location and restores both it and MainActivity's static current
 * city afterwards.
 */
package com.prisalia.sobig.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.LocationManagerProxy;
import com.prisalia.sobig.AppTest;
import com.prisalia.sobig.R;
import com.prisalia.sobig.widget.SideBar;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CityListActivityTest extends AppTest {

    @Test
    public void theCityChosenFromTheLettersAndTheSearchGoesBackToTheHomeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.tap(main.findViewById(R.id.tv_theme_city));
        Intent started = shadowOf(main).getNextStartedActivity();
        // The picker is built from the exact intent the main screen started, so its result can
        // later be delivered for that request.
        CityListActivity cities = Robolectric.buildActivity(CityListActivity.class, started).setup().get();
        final ListView list = (ListView) cities.findViewById(R.id.lv_city_list);
        // The list fills asynchronously, hence the wait for all six rows.
        await(() -> names(list).size() == 6);
        // The hot cities, then every city under its initial.
        assertEquals(Arrays.asList("热门 上海", "杭州", "B 北京", "C 成都", "H 杭州", "S 上海"), names(list));
        // Reads adapter position 1 directly rather than through row(), so header views are not
        // skipped here.
        assertEquals("上海", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_city_name)).getText().toString());

        // A finger on the side bar's "C" shows the letter and moves the list to its cities.
        SideBar bar = (SideBar) cities.findViewById(R.id.sb_city_list);
        long t = SystemClock.uptimeMillis();
        // The touch lands two and a half twenty-sevenths of the way down the bar, for example y =
        // 25 on a 270-pixel bar, which the test expects to fall on C.
        float y = bar.getHeight() * 2.5f / 27;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        assertEquals("C", ((TextView) cities.findViewById(R.id.tv_city_selection)).getText().toString());
        // C's first city is data row 3 (the hot header row, the hot city, B, then C), so the
        // selection is the header count plus 3.
        assertEquals(list.getHeaderViewsCount() + 3, list.getSelectedItemPosition());

        // Searching "州" leaves only Hangzhou; picking it answers the home tab.
        EditText search = (EditText) cities.findViewById(R.id.et_search_layout);
        search.setText("州");
        // The search runs on the IME search action, not on text change. The result keeps both the
        // hot entry and the lettered entry for the match.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(Arrays.asList("热门 杭州", "H 杭州"), names(list));
        row(list, 0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cities).getResultCode());
        // The picker's result intent is handed to the main screen by hand, together with the
        // original request intent.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        assertEquals("杭州", ((TextView) main.findViewById(R.id.tv_theme_city)).getText().toString());
        // The choice is checked both in the label and in the static instance's city.
        assertEquals("杭州", MainActivity.instance.getCity());
    }

    @Test
    public void aLocatedCityThatIsNotOpenAsksForAnotherCity() {
        // Saved so the finally block can restore this static field, which outlives the test.
        String located = MainActivity.mCurrentCity;
        MainActivity.mCurrentCity = null;
        LocationManagerProxy.setLocation(22.54, 114.06, "深圳市");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The picker is started only once the location answer arrives, so the test first waits
            // for any started intent.
            await(() -> shadowOf(main).peekNextStartedActivity() != null);
            // getCity() is expected to drop the trailing 市 from the located name.
            assertEquals("深圳", main.getCity());
            assertEquals(CityListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Puts back the location that the other tests run with.
            LocationManagerProxy.setLocation(31.230416, 121.473701, null);
            MainActivity.mCurrentCity = located;
        }
    }

    /** The list's rows: "letter name" where the letter shows, else the name. */
    static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount(); i++) {
            TextView first = (TextView) row(list, i).findViewById(R.id.tv_city_first);
            String name = ((TextView) row(list, i).findViewById(R.id.tv_city_name)).getText().toString();
            // Visibility decides the format: a hidden letter means the row continues the group
            // above it.
            names.add(first.getVisibility() == TextView.VISIBLE ? first.getText() + " " + name : name);
        }
        return names;
    }

    static android.view.View row(ListView list, int i) {
        // Offsets by the header count so that i is a data index. Passing null as the convert view
        // builds a fresh row each time.
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }
}
