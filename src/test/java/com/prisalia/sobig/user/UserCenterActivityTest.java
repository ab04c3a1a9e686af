/*
 * Exercises the user center page. It shows a signed-in user's own page with profile and published
 * activities, and user 1's page as seen by a freshly registered user. That user sends a friend
 * request, opens the chat, or deletes a friendship set up beforehand through the IM service's
 * contact manager. Profile fields sit in the list's header views, and activity rows follow them.
 */
package com.prisalia.sobig.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMContactManager;
import com.google.gson.JsonObject;
import com.prisalia.sobig.R;
import com.prisalia.sobig.chat.activity.ChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class UserCenterActivityTest extends AccountTest {

    private static String text(UserCenterActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static String headerText(UserCenterActivity page, int id) {
        return ((TextView) header(page, id)).getText().toString();
    }

    /** The page of user 1 (an expert) as the user opens it after logging in. */
    private static UserCenterActivity expertsPage(JsonObject me) {
        LoginActivityTest.logIn(openLogin(), me.get("mobile").getAsString(), PASSWORD);
        // Passing extra_user_id opens someone else's page; the own-page test passes no extra.
        UserCenterActivity page = Robolectric.buildActivity(UserCenterActivity.class,
                new Intent().putExtra("extra_user_id", "1")).setup().get();
        // Waiting for the add button to be enabled lets callers read its label without racing the
        // page's loading.
        await(() -> page.findViewById(R.id.btn_user_add).isEnabled());
        return page;
    }

    /** Confirms the dialog the page shows. */
    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_pos).performClick();
        // Idles the main looper so work posted by the confirmation runs before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theOwnPageShowsTheProfileAndPublishedActivitiesAndOpensTheEditor() {
        signIn("1");
        UserCenterActivity page = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        // The expected row count is taken from the store: user 1's activities with status 1.
        int published = server.store.where("activities", a -> a.get("user_id").getAsString().equals("1")
                && a.get("status").getAsInt() == 1).size();
        ListView list = (ListView) page.findViewById(R.id.lv_zoom_userCenter);
        // The wrapped adapter's count leaves out header and footer views, so it can be compared
        // with the store's count directly.
        await(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == published
                && "阿杰".equals(headerText(page, R.id.tv_userCenter_userName)));
        assertEquals("上海", headerText(page, R.id.tv_user_area));
        assertEquals("男", headerText(page, R.id.tv_user_sex));
        View first = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("¥88.00", ((TextView) first.findViewById(R.id.tv_activities_price)).getText().toString());
        // The chat bar is hidden on the own page, and the next test expects it visible on another
        // user's page.
        assertEquals(View.GONE, page.findViewById(R.id.ll_user_chat).getVisibility());

        click(page, R.id.tv_titlebar_right);
        assertEquals(UserInfoEditActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anotherUsersPageSendsAFriendInvitationAndOpensTheChat() {
        UserCenterActivity page = expertsPage(newUser());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_user_chat).getVisibility());
        assertEquals("添加好友", text(page, R.id.btn_user_add));

        click(page, R.id.btn_user_add);
        confirm();
        assertEquals("发送申请成功", toast());

        click(page, R.id.btn_user_chat);
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat opens with the expert's IM user name.
        assertEquals("sobig_1", chat.getStringExtra("extra_hx_user_name"));
    }

    @Test
    public void aFriendIsDeletedFromTheirPage() throws Exception {
        JsonObject me = newUser();
        String name = me.get("hx_username").getAsString();
        // The expert accepted the user's invitation: they are friends on the IM service.
        EMContactManager.addContactAs(name, "sobig_1", "");
        EMContactManager.answerInvitationAs("sobig_1", name, true);
        UserCenterActivity page = expertsPage(me);
        assertEquals("删除好友", text(page, R.id.btn_user_add));

        click(page, R.id.btn_user_add);
        confirm();
        // The label flips back only once the deletion has completed.
        await(() -> text(page, R.id.btn_user_add).equals("添加好友"));
        assertEquals("删除好友成功", toast());
        // The contact is gone on the IM side as well, not only on the page.
        assertFalse(EMContactManager.contactsOf(name).contains("sobig_1"));
    }
}
