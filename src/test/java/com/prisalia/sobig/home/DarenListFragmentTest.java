/*
 * Drives the experts tab of the main screen against the test server's store: paging through the
 * list, the city and theme filters, the pictures in a row, the name search screen, and the
 * separate filter screen whose result the tab applies. Ten extra 杭州 experts are inserted before
 * each test and deleted after it, so together with 阿杰 the list runs longer than one page.
 * DarenFilter keeps the filter screen's choices in shared state, so the test that uses it clears
 * them before and after.
 */
package com.prisalia.sobig.home;

import static com.prisalia.sobig.home.publish.Screens.click;
import static com.prisalia.sobig.home.publish.Screens.next;
import static com.prisalia.sobig.home.publish.Screens.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prisalia.sobig.AppTest;
import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.DarenFilter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DarenListFragmentTest extends AppTest {
    /**
     * Holds the rows this class inserted, so they can be deleted again after each test.
     */
    private final List<JsonObject> experts = new ArrayList<>();

    /** Ten more experts in 杭州, without online activities: with 阿杰 of 上海 more than a page. */
    @Before
    public void moreExperts() {
        for (int i = 1; i <= 10; i++) {
            JsonObject expert = new JsonObject();
            expert.addProperty("username", "钱江客" + i);
            expert.addProperty("area", "杭州");
            expert.addProperty("is_expert", 1);
            experts.add(server.store.insert("users", expert));
        }
    }

    @After
    public void removeThem() {
        // The store outlives each test, so rows left behind would change every later list of
        // experts.
        for (JsonObject expert : experts) {
            server.store.delete("users", expert);
        }
    }

    @Test
    public void theExpertsTabPagesAndFiltersByCityAndTheme() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rl_tab_item_1));
        ListView list = (ListView) main.findViewById(R.id.lv_daren);
        // The first page shows ten experts.
        await(() -> names(list).size() == 10);
        // The list footer loads the next page, which brings in 阿杰.
        click(list.findViewById(R.id.xlistview_footer_content));
        await(() -> names(list).size() > 10);
        assertTrue(names(list).contains("阿杰"));

        // Picking 杭州达人 shows 杭州 on the tab and keeps only the 杭州 experts.
        choose(main, R.id.rl_filter_type, "杭州达人");
        assertEquals("杭州", ((TextView) main.findViewById(R.id.tv_filter_type)).getText().toString());
        await(() -> names(list).contains("钱江客1") && !names(list).contains("阿杰"));

        choose(main, R.id.rl_filter_type, "全部");
        // The theme 美食达人 lists 阿杰 and drops the ten 杭州 experts.
        choose(main, R.id.rl_filter_order, "美食达人");
        assertEquals("美食达人", ((TextView) main.findViewById(R.id.tv_filter_order)).getText().toString());
        await(() -> names(list).contains("阿杰") && !names(list).contains("钱江客1"));
    }

    @Test
    public void anExpertsPicturesShowInTheirRow() {
        // Each of the ten gets one picture path before the screen loads them.
        for (JsonObject expert : experts) {
            JsonArray pictures = new JsonArray();
            pictures.add("/Public/userpics/1.png");
            expert.add("user_pics", pictures);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rl_tab_item_1));
        ListView list = (ListView) main.findViewById(R.id.lv_daren);
        choose(main, R.id.rl_filter_type, "杭州达人");
        await(() -> names(list).contains("钱江客1"));
        int row = names(list).indexOf("钱江客1");
        // Adapter positions count the header rows, so the row index is shifted by them.
        View shown = list.getAdapter().getView(list.getHeaderViewsCount() + row, null, list);
        assertEquals(View.VISIBLE, shown.findViewById(R.id.ll_daren_picture).getVisibility());
    }

    @Test
    public void aSearchByNameShowsTheMatchingExpertsInTheTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rl_tab_item_1));
        ListView list = (ListView) main.findViewById(R.id.lv_daren);
        await(() -> names(list).size() == 10);
        click(main.findViewById(R.id.ll_daren_search));
        DarenSearchActivity search = next(main, DarenSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search_layout)).setText("钱江客1");
        click(search.findViewById(R.id.tv_search_label));
        await(search::isFinishing);
        // Hands the search screen's result back to the main screen, as a finished screen's result
        // would be.
        shadowOf(main).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // A search for 钱江客1 also finds 钱江客10, which contains it, and lists them in that order.
        assertEquals(Arrays.asList("钱江客1", "钱江客10"), names(list));
    }

    @Test
    public void theFilterScreenSearchesKeepsItsChoicesAndTheTabShowsWhatItFound() {
        // Clears any choices that an earlier run may have kept.
        DarenFilter.clear();
        JsonObject beijing = new JsonObject();
        beijing.addProperty("username", "京城客");
        beijing.addProperty("area", "北京");
        beijing.addProperty("is_expert", 1);
        experts.add(server.store.insert("users", beijing));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rl_tab_item_1));
        ListView list = (ListView) main.findViewById(R.id.lv_daren);
        choose(main, R.id.rl_filter_order, "美食达人");
        // A theme is set first, so the test can see the filter screen's result replace it.
        await(() -> names(list).contains("阿杰") && !names(list).contains("钱江客1"));

        // The filter screen (nothing in the app opens it; the tab takes its result, request 8).
        DarenFilterActivity filter = Robolectric.buildActivity(DarenFilterActivity.class, DarenFilterActivity.getStartActIntent(main)).setup().get();
        // No district has been chosen yet.
        assertEquals("所属区域", ((TextView) filter.findViewById(R.id.tv_filter_district)).getText().toString());
        click(filter.findViewById(R.id.btn_filter_comment));
        click(filter.findViewById(R.id.tv_filter_district));
        // Confirming the district picker without a change takes its default choice.
        popup().getContentView().findViewById(R.id.tv_makesure).performClick();
        click(filter.findViewById(R.id.btn_filter_search));
        await(filter::isFinishing);
        Intent result = shadowOf(filter).getResultIntent();
        assertEquals("北京市 北京市 东城区", result.getStringExtra("extra_keyword"));
        assertEquals(DarenFilterActivity.ORDER_TYPE_COMMENT, result.getIntExtra("extra_order_type", 0));
        // The result is given straight to the tab's fragment.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DarenListFragment) {
                fragment.onActivityResult(8, Activity.RESULT_OK, result);
            }
        }
        // Only the 北京 expert remains.
        assertEquals(Arrays.asList("京城客"), names(list));

        // Opened again, the screen shows the choices it kept.
        filter = Robolectric.buildActivity(DarenFilterActivity.class, DarenFilterActivity.getStartActIntent(main)).setup().get();
        assertEquals("北京市 北京市 东城区", ((TextView) filter.findViewById(R.id.tv_filter_district)).getText().toString());
        // The comment order is still selected.
        assertTrue(filter.findViewById(R.id.btn_filter_comment).isSelected());
        // Leaves no kept choices for later tests.
        DarenFilter.clear();
    }

    /** Opens a filter tab's list and picks the entry with this label. */
    private static void choose(MainActivity main, int tab, String label) {
        click(main.findViewById(tab));
        // The tab's popup holds its entries in this list.
        ListView entries = (ListView) popup().getContentView().findViewById(R.id.lv_filter_date);
        await(() -> true); // the entries come from the server
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            // Entries are compared with the label by equals, so the adapter's items must be the
            // label strings themselves.
            if (label.equals(entries.getAdapter().getItem(i))) {
                entries.performItemClick(entries.getAdapter().getView(i, null, entries), i, i);
                return;
            }
        }
        // Fails the test when the label is not among the entries.
        throw new AssertionError(label + " not offered");
    }

    static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        // With no adapter yet, there are no rows.
        if (list.getAdapter() == null) {
            return names;
        }
        // Header and footer rows are skipped, and each name comes from the row's tv_daren_name.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_daren_name)).getText().toString());
        }
        return names;
    }
}
