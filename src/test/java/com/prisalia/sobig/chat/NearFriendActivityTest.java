/*
 * Checks that the nearby screen lists people by their distance from the device's location. The
 * main screen is built first to obtain that location, users are then placed near it and far from
 * it, and the list is reached through the add-friend screen's nearby entry. The test then shows
 * that a failed invitation is reported and leaves the row's button at 添加.
 */
package com.prisalia.sobig.chat;

import static com.prisalia.sobig.chat.ChatTests.rows;
import static com.prisalia.sobig.chat.ChatTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.google.gson.JsonObject;
import com.prisalia.sobig.AppTest;
import com.prisalia.sobig.R;
import com.prisalia.sobig.home.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class NearFriendActivityTest extends AppTest {

    @Test
    public void peopleNearTheDevicesLocationAreListed() {
        JsonObject me = ChatTests.newUser(server.store, "林夕");
        signIn(me.get("id").getAsString());
        // The main screen works out the device location and keeps it in static fields.
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        double x = Double.parseDouble(MainActivity.mLatitude), y = Double.parseDouble(MainActivity.mLongitude);
        JsonObject near = ChatTests.newUser(server.store, "小北");
        // 0.01 degree off counts as near, while 5 degrees off falls outside the list.
        near.addProperty("x", x + 0.01);
        near.addProperty("y", y);
        JsonObject far = ChatTests.newUser(server.store, "远方");
        far.addProperty("x", x + 5);
        far.addProperty("y", y);

        AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        add.findViewById(R.id.rl_near_friend).performClick();
        NearFriendActivity nearby = Robolectric.buildActivity(NearFriendActivity.class,
                shadowOf(add).getNextStartedActivity()).setup().get();
        final ListView list = (ListView) nearby.findViewById(R.id.lv_near_friend);
        await(() -> !rows(list).isEmpty());
        List<String> names = new ArrayList<>();
        for (View row : rows(list)) {
            names.add(text(row, R.id.tv_near_userName));
        }
        assertTrue(names.contains("小北"));
        assertFalse(names.contains("远方"));
        // The user is left out of their own nearby list.
        assertFalse(names.contains("林夕"));
        // The signed-in user's own latitude was sent to the server as x.
        assertEquals(x, me.get("x").getAsDouble(), 1e-9);

        // With the chat service signed out, the request for 小北 fails: it says so, and the row
        // offers adding again.
        EMChatManager.getInstance().logout(null);
        // The rows keep the same order as names, so the index finds 小北's row.
        View row = rows(list).get(names.indexOf("小北"));
        row.findViewById(R.id.btn_near_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_pos).performClick();
        await(() -> "发送申请失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("添加", text(rows(list).get(names.indexOf("小北")), R.id.btn_near_add));
    }
}
