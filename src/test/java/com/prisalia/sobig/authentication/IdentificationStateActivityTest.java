/*
 * Walks one user through the verification states by changing the user's expert object in the
 * server's store between steps. After each change the main screen's publish tab and the state
 * screen are opened again to see how they read it. The order matters because every step edits the
 * same row: no expert object, then is_check 0, 1 and 2. publishTab builds a new main screen each
 * time and returns the screen its tab started once the server answered.
 */
package com.prisalia.sobig.authentication;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.User;
import com.prisalia.sobig.home.MainActivity;
import com.prisalia.sobig.home.publish.PublishTypeActivity;
import com.prisalia.sobig.user.LocalTalentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class IdentificationStateActivityTest extends VerificationScreens {

    @Test
    public void theStateScreenAndThePublishTabFollowTheUsersVerification() {
        JsonObject user = newUser();
        // Not submitted: the publish tab leads to the state screen, which offers the verification.
        Intent stateScreen = publishTab();
        assertEquals(IdentificationStateActivity.class.getName(), stateScreen.getComponent().getClassName());
        IdentificationStateActivity state = Robolectric.buildActivity(IdentificationStateActivity.class, stateScreen).setup().get();
        await(() -> "立即认证".equals(text(state, R.id.btn_identification_ok)));
        assertEquals("当地达人认证", text(state, R.id.tv_identification_title));
        assertEquals("提交认证资料，审核通过后即可成为当地达人发布活动", text(state, R.id.tv_identification_tips));
        assertEquals(View.VISIBLE, state.findViewById(R.id.ll_identification_default).getVisibility());
        click(state.findViewById(R.id.btn_identification_ok));
        // The offer to verify leads to AuthenticationActivity.
        assertEquals(AuthenticationActivity.class.getName(), shadowOf(state).getNextStartedActivity().getComponent().getClassName());

        // Submitted: waiting for the review.
        user.add("expert", JsonParser.parseString("{\"is_submit\":true,\"is_check\":0,\"check_time\":\"\"}"));
        assertEquals(IdentificationStateActivity.class.getName(), publishTab().getComponent().getClassName());
        // Built with no intent, the screen gets the state from the server rather than from the
        // publish tab.
        IdentificationStateActivity waiting = Robolectric.buildActivity(IdentificationStateActivity.class).setup().get();
        await(() -> "等待审核".equals(text(waiting, R.id.tv_identification_title)));
        assertEquals("认证资料已提交，请耐心等待审核", text(waiting, R.id.tv_identification_tips));
        // While the review is pending the button is gone, so nothing can be submitted twice.
        assertEquals(View.GONE, waiting.findViewById(R.id.btn_identification_ok).getVisibility());

        // Failed: the verification is offered again.
        user.getAsJsonObject("expert").addProperty("is_check", 1);
        IdentificationStateActivity failed = Robolectric.buildActivity(IdentificationStateActivity.class).setup().get();
        await(() -> "立即认证".equals(text(failed, R.id.btn_identification_ok)));
        assertEquals("当地达人认证", text(failed, R.id.tv_identification_title));

        // Passed: the publish tab makes the user an expert on the device and opens the expert's
        // page; the state screen then offers publishing.
        user.getAsJsonObject("expert").addProperty("is_check", 2);
        assertEquals(LocalTalentActivity.class.getName(), publishTab().getComponent().getClassName());
        assertEquals(1, User.getLocationUser().is_expert());
        // The state screen is opened after the publish tab has stored the expert flag on the
        // device.
        IdentificationStateActivity passed = Robolectric.buildActivity(IdentificationStateActivity.class).setup().get();
        assertEquals("认证已通过", text(passed, R.id.tv_identification_title));
        assertEquals("立即发布", text(passed, R.id.btn_identification_ok));
        click(passed.findViewById(R.id.btn_identification_ok));
        // Once passed, the button leads to PublishTypeActivity instead of the verification.
        assertEquals(PublishTypeActivity.class.getName(), shadowOf(passed).getNextStartedActivity().getComponent().getClassName());
    }

    /** The main screen's publish tab and the screen it opens once the expert check has answered. */
    private static Intent publishTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tv_tab_item_2));
        // The tab starts its screen only after the server answers, so the test polls with peek,
        // which leaves the intent queued; getNextStartedActivity then takes it, so the next call
        // sees only its own.
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Reads the shown text of a view by id; the id must belong to a TextView or the cast fails.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
