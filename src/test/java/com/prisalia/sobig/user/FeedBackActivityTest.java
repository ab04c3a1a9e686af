/*
 * Tests the feedback screen as seed user 2. Feedback sent from the settings screen must land in
 * the store once, under the signed-in user's id. An empty feedback must raise a toast and add
 * nothing.
 */
package com.prisalia.sobig.user;

import static com.prisalia.sobig.user.SettingActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.prisalia.sobig.AppTest;
import com.prisalia.sobig.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class FeedBackActivityTest extends AppTest {

    @Test
    public void feedbackFromTheSettingsIsStoredAsTheUsers() {
        signIn("2");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.tv_setting_feedback).performClick();
        FeedBackActivity feedback = next(setting, FeedBackActivity.class);

        ((EditText) feedback.findViewById(R.id.et_feedback_content)).setText("希望能按距离排序活动");
        feedback.findViewById(R.id.btn_feedback_ok).performClick();
        await(feedback::isFinishing);
        // Finds the feedback by its exact text, so rows that other runs left behind do not match.
        List<JsonObject> stored = server.store.where("feedbacks", f -> f.get("content").getAsString().equals("希望能按距离排序活动"));
        assertEquals(1, stored.size());
        assertEquals("2", stored.get(0).get("user_id").getAsString());
        // Removes the row it found, so the store holds nothing from this test afterwards.
        server.store.delete("feedbacks", stored.get(0));
    }

    @Test
    public void emptyFeedbackIsRefusedBeforeItIsSent() {
        signIn("2");
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // Counts the stored feedbacks before the click, since the seed may already hold some.
        int before = server.store.all("feedbacks").size();
        feedback.findViewById(R.id.btn_feedback_ok).performClick();
        // The toast is read right after the click with no waiting, so the empty text is refused
        // before any request.
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        assertEquals(before, server.store.all("feedbacks").size());
    }
}
