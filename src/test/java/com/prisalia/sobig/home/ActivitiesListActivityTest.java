/*
 * Tests the list of activities within one theme. It covers paging through the footer, sorting by
 * distance, price, rating and publishing, and filtering by calendar dates and sub-theme. It also
 * drives the separate filter screen, whose result is handed back to the list through
 * receiveResult. Tests that need more than one page add copies of a fixture activity and delete
 * them in finally, because server.store is shared statically. The static helpers open a theme from
 * the home feed, read the latest popup, set wheels, run the filter search and find a calendar day;
 * ActivitiesDetailActivityTest calls theme.
 */
package com.prisalia.sobig.home;

import static com.prisalia.sobig.home.HomeFragmentTest.titles;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prisalia.sobig.AppTest;
import com.prisalia.sobig.R;
import com.prisalia.sobig.widget.materialcalendarview.CalendarDay;
import com.prisalia.sobig.widget.materialcalendarview.MaterialCalendarView;
import com.prisalia.sobig.widget.wheelview.WheelViewWithBackGround;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ActivitiesListActivityTest extends AppTest {

    @Test
    public void aThemePagesAndIsSortedAndFilteredByDatesAndSubTheme() {
        // Ten copies plus the two culture fixtures make twelve. The first page of ten is therefore
        // full, and loading more adds the last two.
        List<JsonObject> added = copies(10, "文化活动 ");
        // acts and list are declared before the try, so the steps after the cleanup keep using the
        // same screen.
        ActivitiesListActivity acts;
        final ListView list;
        try {
            acts = theme("# 文化");
            list = (ListView) acts.findViewById(R.id.lv_activities_list);
            await(() -> titles(list).size() == 10);
            // The default order puts the two fixtures ahead of the copies, whose recommend is set
            // to 0.
            assertEquals(Arrays.asList("外滩建筑漫步", "胡同里的四合院", "文化活动 1"), titles(list).subList(0, 3));
            // Clicking the footer loads the next page, taking the list from 10 to 12 rows.
            acts.findViewById(R.id.xlistview_footer_content).performClick();
            await(() -> titles(list).size() == 12);
            assertEquals("文化活动 10", titles(list).get(11));

            // Nearest first, from the device at 人民广场: the one in Beijing comes last, on the next page.
            Screens.tap(acts.findViewById(R.id.rl_filter_order));
            ((ListView) popup().findViewById(R.id.lv_filter_date)).performItemClick(null, 3, 0);
            await(() -> titles(list).size() == 10);
            assertEquals("外滩建筑漫步", titles(list).get(0));
            acts.findViewById(R.id.xlistview_footer_content).performClick();
            await(() -> titles(list).size() == 12);
            assertEquals("胡同里的四合院", titles(list).get(11));
        } finally {
            for (JsonObject act : added) {
                server.store.delete("activities", act);
            }
        }

        // The dearest first.
        Screens.tap(acts.findViewById(R.id.rl_filter_order));
        ((ListView) popup().findViewById(R.id.lv_filter_date)).performItemClick(null, 4, 0);
        await(() -> titles(list).size() == 2);
        assertEquals(Arrays.asList("胡同里的四合院", "外滩建筑漫步"), titles(list));
        assertEquals("价格最高", ((TextView) acts.findViewById(R.id.tv_filter_order)).getText().toString());

        // The first half of April 2027: the hutong visit is over by then.
        Screens.tap(acts.findViewById(R.id.rl_filter_time));
        MaterialCalendarView calendar = (MaterialCalendarView) popup().findViewById(R.id.calendar_view_filter);
        // The first click picks the start of the range and the second the end. day turns the
        // months as needed to find each cell.
        day(calendar, "2027-04-01").performClick();
        day(calendar, "2027-04-15").performClick();
        await(() -> titles(list).size() == 1);
        assertEquals(Collections.singletonList("外滩建筑漫步"), titles(list));

        // Another theme's sub-theme, in the same dates.
        Screens.tap(acts.findViewById(R.id.rl_filter_type));
        View types = popup();
        ((ListView) types.findViewById(R.id.lv_filter_type)).performItemClick(null, 1, 0);
        ((ListView) types.findViewById(R.id.lv_filter_act)).performItemClick(null, 2, 0);
        // The wait checks the title as well as the size, because the previous result also had one
        // row.
        await(() -> titles(list).size() == 1 && titles(list).get(0).equals("西湖群山徒步"));
        assertEquals("徒步", ((TextView) acts.findViewById(R.id.tv_filter_type)).getText().toString());
    }

    @Test
    public void theFilterScreenSearchesByThemeDistrictPartyAndDates() {
        ActivitiesListActivity acts = theme("# 户外");
        final ListView list = (ListView) acts.findViewById(R.id.lv_activities_list);
        await(() -> titles(list).size() == 2);
        acts.findViewById(R.id.tv_activities_filter).performClick();
        // peekNextStartedActivity leaves the intent queued for Screens.follow, while started keeps
        // it as the request that receiveResult answers.
        Intent started = shadowOf(acts).peekNextStartedActivity();
        FilterActivity filter = Screens.follow(acts, FilterActivity.class);

        pickTheme(filter, 1, 2);
        assertEquals("户外 徒步", ((TextView) filter.findViewById(R.id.tv_filter_type)).getText().toString());

        // The theme popup is held so the wait below can tell when the district popup has replaced
        // it as the latest.
        PopupWindow types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Screens.tap(filter.findViewById(R.id.tv_filter_district));
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != types);
        View wheels = popup();
        ((WheelViewWithBackGround) wheels.findViewById(R.id.id_Wheel_0)).setCurrentItem(3);
        ((WheelViewWithBackGround) wheels.findViewById(R.id.id_Wheel_1)).setCurrentItem(1);
        wheels.findViewById(R.id.tv_makesure).performClick();
        assertEquals("西湖区 西湖", ((TextView) filter.findViewById(R.id.tv_filter_district)).getText().toString());

        Screens.tap(filter.findViewById(R.id.iv_filter_add));
        assertEquals("人数2", ((TextView) filter.findViewById(R.id.tv_filter_number)).getText().toString());

        Screens.tap(filter.findViewById(R.id.tv_filter_time));
        Intent dates = shadowOf(filter).getNextStartedActivity();
        assertEquals(CalendarActivity.class.getName(), dates.getComponent().getClassName());
        // The calendar screen is never run. Its result is injected directly, with the start and
        // end extras that the filter screen reads.
        shadowOf(filter).receiveResult(dates, Activity.RESULT_OK,
                new Intent().putExtra("extra_start_time", "2026-12-20").putExtra("extra_end_time", "2026-12-31"));
        assertEquals("2026-12-20 至 2026-12-31", ((TextView) filter.findViewById(R.id.tv_filter_time)).getText().toString());

        Screens.tap(filter.findViewById(R.id.btn_filter_search));
        await(filter::isFinishing);
        // The filter screen's result intent is delivered to the list as the reply to the request
        // in started.
        shadowOf(acts).receiveResult(started, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        assertEquals(Collections.singletonList("西湖群山徒步"), titles(list));
    }

    @Test
    public void theFilterScreensThemeAndSortHoldOnRefreshAndLoadMore() {
        List<JsonObject> added = copies(10, "文化活动 ");
        ActivitiesListActivity acts = theme("# 户外");
        final ListView list = (ListView) acts.findViewById(R.id.lv_activities_list);
        try {
            await(() -> titles(list).size() == 2);
            // Culture, best rated first: the hutong (4.3) before the Bund and its copies (4.2).
            acts.findViewById(R.id.tv_activities_filter).performClick();
            Intent started = shadowOf(acts).peekNextStartedActivity();
            FilterActivity filter = Screens.follow(acts, FilterActivity.class);
            pickTheme(filter, 3, 0);
            filterSorted(acts, started, filter, R.id.btn_filter_comment);
            assertEquals("胡同里的四合院", titles(list).get(0));

            HomeFragmentTest.pull(list);
            await(() -> true);
            // A pull to refresh must keep the theme and the sort, so the first page is still ten
            // rows with the best rated first.
            assertEquals(10, titles(list).size());
            assertEquals("胡同里的四合院", titles(list).get(0));
            acts.findViewById(R.id.xlistview_footer_content).performClick();
            await(() -> titles(list).size() == 12);
        } finally {
            for (JsonObject act : added) {
                server.store.delete("activities", act);
            }
        }

        // Nearest first, from the device at 人民广场.
        acts.findViewById(R.id.tv_activities_filter).performClick();
        Intent started = shadowOf(acts).peekNextStartedActivity();
        filterSorted(acts, started, Screens.follow(acts, FilterActivity.class), R.id.btn_filter_distance);
        // After the cleanup only the two culture fixtures remain, so each sort is checked on those
        // two rows.
        assertEquals(Arrays.asList("外滩建筑漫步", "胡同里的四合院"), titles(list));

        // The newest published first.
        acts.findViewById(R.id.tv_activities_filter).performClick();
        started = shadowOf(acts).peekNextStartedActivity();
        filterSorted(acts, started, Screens.follow(acts, FilterActivity.class), R.id.btn_filter_publish);
        assertEquals(Arrays.asList("胡同里的四合院", "外滩建筑漫步"), titles(list));
    }

    /** Picks a theme and its sub-theme (by place on the wheels) on the filter screen. */
    static void pickTheme(FilterActivity filter, int theme, int sub) {
        // The wheels are set by index and then confirmed with tv_makesure. The popup is read as
        // the latest one once any popup exists.
        Screens.tap(filter.findViewById(R.id.tv_filter_type));
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View wheels = popup();
        ((WheelViewWithBackGround) wheels.findViewById(R.id.id_Wheel_0)).setCurrentItem(theme);
        ((WheelViewWithBackGround) wheels.findViewById(R.id.id_Wheel_1)).setCurrentItem(sub);
        wheels.findViewById(R.id.tv_makesure).performClick();
    }

    /** Taps the filter screen's sort button and its search; the result goes back to the list. */
    static void filterSorted(ActivitiesListActivity acts, Intent started, FilterActivity filter, int sort) {
        // sort is the view id of the sort button to tap before the search.
        Screens.tap(filter.findViewById(sort));
        Screens.tap(filter.findViewById(R.id.btn_filter_search));
        await(filter::isFinishing);
        shadowOf(acts).receiveResult(started, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
    }

    /** Copies of the culture theme's walk on the Bund, titled prefix 1 to n. */
    static List<JsonObject> copies(int n, String prefix) {
        List<JsonObject> added = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            // Each copy is a deep copy of activity 3, so setting its title and recommend leaves
            // the fixture untouched. The inserted objects are returned so callers can delete them.
            JsonObject act = server.store.first("activities", "id", "3").deepCopy();
            act.addProperty("title", prefix + i);
            act.addProperty("recommend", 0);
            added.add(server.store.insert("activities", act));
        }
        return added;
    }

    /** The activities of a theme, opened from its row in the home feed. */
    static ActivitiesListActivity theme(String row) {
        MainActivity main = Screens.main();
        // Clicks the home feed row whose label is row and returns the list screen it starts.
        Screens.row((ListView) main.findViewById(R.id.lv_theme), row).performClick();
        return Screens.follow(main, ActivitiesListActivity.class);
    }

    /** What the latest popup shows. */
    static View popup() {
        // This throws NullPointerException if no popup has been shown yet.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The calendar's cell of that day, turning the months until it shows. */
    static View day(MaterialCalendarView calendar, String wanted) {
        // Cells are matched by formatting each cell's CalendarDay tag as yyyy-MM-dd and comparing
        // it with wanted.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // The third child of the calendar's first row is the view clicked to turn to the next
        // month.
        View next = ((LinearLayout) calendar.getChildAt(0)).getChildAt(2);
        // Up to 36 months are searched. After each full pass the next view is clicked, so each
        // pass looks at a later month.
        for (int turns = 0; turns < 36; turns++, next.performClick()) {
            // The children from index 2 onward are read as week rows, and cells whose tag is not a
            // CalendarDay are skipped.
            for (int w = 2; w < calendar.getChildCount(); w++) {
                ViewGroup week = (ViewGroup) calendar.getChildAt(w);
                for (int d = 0; d < week.getChildCount(); d++) {
                    Object tag = week.getChildAt(d).getTag();
                    if (tag instanceof CalendarDay && format.format(((CalendarDay) tag).getDate()).equals(wanted)) {
                        return week.getChildAt(d);
                    }
                }
            }
        }
        // Getting here means the day did not show in any of the 36 months searched.
        throw new AssertionError("no such day");
    }
}
