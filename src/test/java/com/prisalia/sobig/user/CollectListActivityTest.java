/*
 * Tests the collection list as seed user 2. Two collection rows keyed "user:activity" are stored
 * for activities 1 and 4, and the test checks that both titles show. In edit mode it deletes the
 * second one through the confirmation dialog. It then checks that the row is gone from the store
 * and that the activity's collect_num dropped by one. A finally block puts the store back as it
 * was.
 */
package com.prisalia.sobig.user;

import static com.prisalia.sobig.home.publish.Screens.click;
import static com.prisalia.sobig.user.PublishListActivityTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prisalia.sobig.AppTest;
import com.prisalia.sobig.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class CollectListActivityTest extends AppTest {

    @Test
    public void theCollectionListsTheCollectedActivitiesAndOneIsDeleted() {
        signIn("2");
        // Stores two collection rows keyed user 2 with activities 1 and 4.
        JsonObject cycling = collect("2:1");
        JsonObject hiking = collect("2:4");
        JsonObject act = server.store.first("activities", "id", "4");
        // Keeps activity 4's count as the string the store holds, so it can be put back unchanged
        // afterwards.
        String collected = act.get("collect_num").getAsString();
        try {
            CollectListActivity list = Robolectric.buildActivity(CollectListActivity.class).setup().get();
            ListView rows = (ListView) list.findViewById(R.id.lv_collect);
            await(() -> titles(rows).size() == 2);
            assertEquals(Arrays.asList("滴水湖环湖骑行", "西湖群山徒步"), titles(rows));

            click(list.findViewById(R.id.tv_titlebar_right));
            assertEquals("取消", ((TextView) list.findViewById(R.id.tv_titlebar_right)).getText().toString());
            // Clicking the title bar's right button enters edit mode. The row after the headers'
            // first one is activity 4, whose delete icon is clicked on a freshly built row view.
            click(rows.getAdapter().getView(rows.getHeaderViewsCount() + 1, null, rows).findViewById(R.id.iv_activities_delete));
            assertEquals("确定删除收藏？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_title)).getText().toString());
            click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_pos));
            await(() -> titles(rows).size() == 1);
            assertEquals("滴水湖环湖骑行", titles(rows).get(0));
            assertNull(server.store.first("collections", "key", "2:4"));
            // Deleting the collection lowers activity 4's collect_num by exactly one from the
            // saved value.
            assertEquals(Integer.parseInt(collected) - 1, act.get("collect_num").getAsInt());
        } finally {
            // Runs even when an assertion failed, removing both rows and restoring collect_num so
            // later tests see the seed's values.
            server.store.delete("collections", cycling);
            server.store.delete("collections", hiking);
            act.addProperty("collect_num", collected);
        }
    }

    /** A collection row as collecting an activity stores it: "user:activity". */
    private static JsonObject collect(String key) {
        JsonObject row = new JsonObject();
        row.addProperty("key", key);
        return server.store.insert("collections", row);
    }
}
