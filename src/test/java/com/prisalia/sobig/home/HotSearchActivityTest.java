/*
 * Walks the search screen opened from the home tab or from the activity list. A hot keyword or
 * typed word closes it and opens the matching activity list, a blank search does nothing, and a
 * word with no match shows the empty view. Results page in tens. Screens.follow turns each started
 * intent into the next activity, HomeFragmentTest.titles reads list rows, and keywords() reads the
 * hot-word grid. The paging test seeds twelve copies through ActivitiesListActivityTest.copies and
 * deletes them afterwards.
 */
package com.prisalia.sobig.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prisalia.sobig.AppTest;
import com.prisalia.sobig.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class HotSearchActivityTest extends AppTest {

    @Test
    public void aHotDistrictOrATypedWordListsTheActivitiesThatMatch() {
        MainActivity main = Screens.main();
        Screens.tap(main.findViewById(R.id.ll_theme_search));
        HotSearchActivity search = Screens.follow(main, HotSearchActivity.class);
        final GridView grid = (GridView) search.findViewById(R.id.gv_search);
        // The hot words come from the server, so the test waits for one of them before checking
        // the first three in order.
        await(() -> keywords(grid).contains("外滩"));
        assertEquals(Arrays.asList("滴水湖", "老城厢", "外滩"), keywords(grid).subList(0, 3));

        // The click goes by the word's adapter position, and no row view is passed.
        grid.performItemClick(null, keywords(grid).indexOf("外滩"), 0);
        // Choosing a word finishes the search screen as it starts the list.
        assertTrue(search.isFinishing());
        ActivitiesListActivity found = Screens.follow(search, ActivitiesListActivity.class);
        final ListView list = (ListView) found.findViewById(R.id.lv_activities_list);
        await(() -> HomeFragmentTest.titles(list).size() > 0);
        // Exactly one activity matches that district.
        assertEquals(Collections.singletonList("外滩建筑漫步"), HomeFragmentTest.titles(list));

        // From the list's search bar, a typed word.
        Screens.tap(found.findViewById(R.id.ll_activities_search));
        search = Screens.follow(found, HotSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search_layout)).setText("杭州");
        // The label beside the box starts the search with the typed text.
        Screens.tap(search.findViewById(R.id.tv_search_label));
        found = Screens.follow(search, ActivitiesListActivity.class);
        final ListView hangzhou = (ListView) found.findViewById(R.id.lv_activities_list);
        await(() -> HomeFragmentTest.titles(hangzhou).size() > 0);
        // Two activities match the typed city, in this order.
        assertEquals(Arrays.asList("西湖群山徒步", "龙井村采茶品茶"), HomeFragmentTest.titles(hangzhou));
    }

    @Test
    public void anEmptySearchStaysAndOneWithoutMatchesOffersTheThemes() {
        MainActivity main = Screens.main();
        Screens.tap(main.findViewById(R.id.ll_theme_search));
        HotSearchActivity search = Screens.follow(main, HotSearchActivity.class);
        // With nothing typed, the screen stays open and starts nothing.
        Screens.tap(search.findViewById(R.id.tv_search_label));
        assertFalse(search.isFinishing());
        assertNull(shadowOf(search).getNextStartedActivity());

        ((EditText) search.findViewById(R.id.et_search_layout)).setText("潜水");
        Screens.tap(search.findViewById(R.id.tv_search_label));
        ActivitiesListActivity found = Screens.follow(search, ActivitiesListActivity.class);
        final View nothing = found.findViewById(R.id.view_null_activities);
        // The empty view turns visible once the empty answer arrives, while the list is gone.
        await(() -> nothing.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, found.findViewById(R.id.lv_activities_list).getVisibility());
    }

    @Test
    public void aSearchLoadsItsNextPage() {
        // Twelve matching copies give ten rows on the first page and two on the next.
        List<JsonObject> added = ActivitiesListActivityTest.copies(12, "文化活动 ");
        try {
            MainActivity main = Screens.main();
            Screens.tap(main.findViewById(R.id.ll_theme_search));
            HotSearchActivity search = Screens.follow(main, HotSearchActivity.class);
            ((EditText) search.findViewById(R.id.et_search_layout)).setText("文化活动");
            Screens.tap(search.findViewById(R.id.tv_search_label));
            ActivitiesListActivity found = Screens.follow(search, ActivitiesListActivity.class);
            final ListView list = (ListView) found.findViewById(R.id.lv_activities_list);
            await(() -> HomeFragmentTest.titles(list).size() == 10);
            Screens.tap(found.findViewById(R.id.xlistview_footer_content));
            await(() -> HomeFragmentTest.titles(list).size() == 12);
            // The last copy sits on the second page, at index 11.
            assertEquals("文化活动 12", HomeFragmentTest.titles(list).get(11));
        } finally {
            for (JsonObject act : added) {
                server.store.delete("activities", act);
            }
        }
    }

    static List<String> keywords(GridView grid) {
        List<String> words = new ArrayList<>();
        // A null adapter yields an empty list, which the await calls rely on while loading.
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
            words.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.tv_hot_keyword)).getText().toString());
        }
        return words;
    }
}
