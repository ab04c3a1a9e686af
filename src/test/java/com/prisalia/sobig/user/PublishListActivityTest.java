/*
 * Runs the expert's list of published activities against the test server's activity store. Each
 * test inserts its own activities for an expert inserted in @Before, then opens the list. It
 * switches the status filter through the title bar popup, taps a row's operation button, confirms
 * the dialog, and checks the status written back to the activity. The first test also pages
 * through the main screen's home feed until the reactivated activity appears, and the last checks
 * that a second page appends below the first. Rows are read through the list's adapter by their
 * title view.
 */
package com.prisalia.sobig.user;

import static com.prisalia.sobig.home.publish.Screens.click;
import static com.prisalia.sobig.home.publish.Screens.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prisalia.sobig.AppTest;
import com.prisalia.sobig.R;
import com.prisalia.sobig.home.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class PublishListActivityTest extends AppTest {
    private JsonObject expert;
    private final List<JsonObject> acts = new ArrayList<>();

    /** An expert of their own, so that only this test's activities are theirs. */
    @Before
    public void anExpertSignsIn() {
        expert = new JsonObject();
        expert.addProperty("username", "阿木");
        expert.addProperty("user_pic", "/Public/avatar/1.png");
        expert.addProperty("area", "杭州");
        expert.addProperty("is_expert", 1);
        // The id is read from the row that insert returns, and activity() later reads the same id
        // from expert.
        signIn(server.store.insert("users", expert).get("id").getAsString());
    }

    @After
    public void removeTheExpert() {
        for (JsonObject act : acts) {
            server.store.delete("activities", act);
        }
        server.store.delete("users", expert);
    }

    @Test
    public void aPassedActivityGoesOfflineAndOnlineAgainAndThenShowsInTheHomeFeed() {
        JsonObject act = activity("钱塘江夜骑", 3);
        // The review, outside the app, passes it.
        act.addProperty("status", 1);
        act.addProperty("checked", true);

        PublishListActivity list = Robolectric.buildActivity(PublishListActivity.class).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.lv_collect);
        // The list loads asynchronously, so the row count is awaited before any title is read.
        await(() -> titles(rows).size() == 1);
        assertEquals("钱塘江夜骑", titles(rows).get(0));
        // Activity rows start after the header views, so the first one sits at
        // getHeaderViewsCount(); its price is read from a freshly built row view.
        View row = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
        assertEquals("¥99.00", ((TextView) row.findViewById(R.id.tv_activities_price)).getText().toString());
        operate(rows, 0, "下线", "确定下线？");
        // Taking the activity offline removes it from the current filter, so the list empties
        // before the stored status is checked.
        await(() -> titles(rows).isEmpty());
        assertEquals(2, act.get("status").getAsInt());

        filter(list, R.id.tv_filter_offline);
        assertEquals("已下线", ((TextView) list.findViewById(R.id.it_titlebar_right)).getText().toString());
        await(() -> titles(rows).size() == 1);
        operate(rows, 0, "上线", "确定上线？");
        await(() -> titles(rows).isEmpty());
        assertEquals(1, act.get("status").getAsInt());

        // The home feed: its themes and recommendations, then every online activity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView feed = (ListView) main.findViewById(R.id.lv_theme);
        await(() -> !titles(feed).isEmpty());
        // Clicks the feed's footer up to five times, stopping as soon as the title shows. Each
        // pass waits for the row count to exceed the count shown before its click.
        for (int page = 0; page < 5 && !titles(feed).contains("钱塘江夜骑"); page++) {
            int shown = titles(feed).size();
            click(feed.findViewById(R.id.xlistview_footer_content));
            await(() -> titles(feed).size() > shown);
        }
        // Fails if the title is still absent after five extra pages.
        assertTrue(titles(feed).contains("钱塘江夜骑"));
    }

    @Test
    public void anActivityIsWithdrawnFromReviewAndAFailedOneDeleted() {
        JsonObject pending = activity("九溪徒步", 3);
        JsonObject failed = activity("龙井问茶", 4);

        PublishListActivity list = Robolectric.buildActivity(PublishListActivity.class).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.lv_collect);
        // With the waiting filter, only the pending activity is listed, so the failed one is not
        // touched by the first operation.
        filter(list, R.id.tv_filter_waiting);
        await(() -> titles(rows).size() == 1);
        operate(rows, 0, "取消审核", "确定取消审核？");
        await(() -> titles(rows).isEmpty());
        assertEquals(2, pending.get("status").getAsInt());

        filter(list, R.id.tv_filter_fail);
        await(() -> titles(rows).size() == 1);
        assertEquals("龙井问茶", titles(rows).get(0));
        operate(rows, 0, "删除", "确定删除？");
        await(() -> titles(rows).isEmpty());
        // Deleting removes the activity from the store, not only from the list.
        assertNull(server.store.first("activities", "title", "龙井问茶"));

        // Put up again, the withdrawn activity goes back to review.
        filter(list, R.id.tv_filter_offline);
        await(() -> titles(rows).size() == 1);
        operate(rows, 0, "上线", "确定上线？");
        await(() -> titles(rows).isEmpty());
        assertEquals(3, pending.get("status").getAsInt());
    }

    @Test
    public void theNextPageShowsBelowTheRowsAlreadyLoaded() {
        // Twelve activities against the first page of ten that the await below expects leave two
        // for the second page.
        for (int i = 1; i <= 12; i++) {
            activity("夜骑 " + i, 1);
        }
        PublishListActivity list = Robolectric.buildActivity(PublishListActivity.class).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.lv_collect);
        await(() -> titles(rows).size() == 10);
        click(rows.findViewById(R.id.xlistview_footer_content));
        await(() -> titles(rows).size() == 12);
    }

    /** One of the expert's activities as publishing stores it, in this state. */
    private JsonObject activity(String title, int status) {
        // Copies the stored activity with id 4 so the new one takes every other field from it. The
        // copy is then given this expert, title and state; deepCopy leaves the template row
        // unchanged.
        JsonObject act = server.store.first("activities", "id", "4").deepCopy();
        act.add("user_id", expert.get("id"));
        act.addProperty("title", title);
        act.addProperty("recommend", 0);
        act.addProperty("status", status);
        act.addProperty("checked", false);
        act.addProperty("end_time", "2099-12-31");
        JsonArray dates = new JsonArray();
        dates.add("2099-12-31");
        act.add("reserve_time", dates);
        // The inserted row is kept for cleanup, while the caller gets the object built here; the
        // tests read the server's status changes from it.
        acts.add(server.store.insert("activities", act));
        return act;
    }

    private static void filter(PublishListActivity list, int id) {
        // Opens the filter popup from the title bar's right view, then clicks the chosen filter
        // inside the latest popup.
        click(list.findViewById(R.id.it_titlebar_right));
        popup().getContentView().findViewById(id).performClick();
    }

    /** Taps the row's operation, which shows this label, and confirms the dialog that asks this. */
    private static void operate(ListView rows, int row, String label, String question) {
        // Builds the row view fresh from the adapter at the header offset plus the row. The label
        // is asserted first, so a row in an unexpected state fails before anything is sent.
        View view = rows.getAdapter().getView(rows.getHeaderViewsCount() + row, null, rows);
        assertEquals(label, ((TextView) view.findViewById(R.id.btn_activities_operation)).getText().toString());
        click(view.findViewById(R.id.btn_activities_operation));
        assertEquals(question, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_title)).getText().toString());
        // The operation is only sent once the dialog's positive button is clicked.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_pos));
    }

    /** The titles of a list's rows as the screen draws them (themes show no title). */
    public static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        // An empty list is returned before the adapter is set, so awaits can poll this from the
        // moment the screen opens.
        if (list.getAdapter() == null) {
            return titles;
        }
        // Only rows between the header and footer views are read. A row without a title view adds
        // an empty string, so list indexes still match row positions.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            TextView title = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_activities_title);
            titles.add(title == null ? "" : title.getText().toString());
        }
        return titles;
    }
}
