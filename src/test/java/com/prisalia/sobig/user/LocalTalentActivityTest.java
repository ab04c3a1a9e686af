/*
 * Drives the publish tab of the main screen for a signed-in user whose row carries a submitted and
 * checked expert application. It expects the app to mark that user an expert, open the local
 * talent screen, and from there open the list of published activities. The expert data is attached
 * to the signed-in row for this test only.
 */
package com.prisalia.sobig.user;

import static com.prisalia.sobig.home.publish.Screens.click;
import static com.prisalia.sobig.home.publish.Screens.next;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prisalia.sobig.AppTest;
import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.User;
import com.prisalia.sobig.home.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LocalTalentActivityTest extends AppTest {

    @Test
    public void aUserWhoseVerificationPassedBecomesALocalExpertFromThePublishTab() {
        // The returned row is changed in place, and the finally block takes the expert object off
        // again, so it does not outlive the test even when an assertion fails.
        JsonObject user = signIn("2");
        JsonObject expert = new JsonObject();
        expert.addProperty("is_submit", true);
        expert.addProperty("is_check", 2);
        expert.addProperty("check_time", "2026-12-01");
        user.add("expert", expert);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            click(main.findViewById(R.id.iv_tab_item_2));
            // The expert flag reaches the locally saved user asynchronously, so it is awaited
            // before the started screen is read.
            await(() -> User.getLocationUser().is_expert() == 1);

            LocalTalentActivity talent = next(main, LocalTalentActivity.class);
            assertEquals("小雨", ((TextView) talent.findViewById(R.id.tv_mine_userName)).getText().toString());
            click(talent.findViewById(R.id.tv_talent_publish));
            next(talent, PublishListActivity.class);
        } finally {
            user.remove("expert");
        }
    }
}
