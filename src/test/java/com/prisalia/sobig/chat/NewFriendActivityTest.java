/*
 * Drives the new-friend flow under Robolectric. Two users send contact invitations to the
 * signed-in user through the IM contact manager. The test checks that the invitations are stored
 * and counted on a main-screen tab badge, and that opening the invitation list clears the badge
 * and lists them. It then checks that agreeing or refusing updates each row, the IM contact list
 * and the local user table. The invite helper builds the reason JSON that lets the list show each
 * inviter's name.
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

import com.easemob.chat.EMContactManager;
import com.google.gson.JsonObject;
import com.prisalia.sobig.AppTest;
import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.User;
import com.prisalia.sobig.chat.db.InviteMessgeDao;
import com.prisalia.sobig.chat.db.UserDao;
import com.prisalia.sobig.home.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class NewFriendActivityTest extends AppTest {

    @Test
    public void invitationsAreKeptWithABadgeThenAcceptedOrRefused() throws Exception {
        JsonObject me = ChatTests.newUser(server.store, "林夕");
        JsonObject he = ChatTests.newUser(server.store, "何田");
        JsonObject lucy = ChatTests.newUser(server.store, "Lucy");
        // The app sign-in and the IM login both happen before MainActivity is set up, so the
        // invitations below reach a session already in place.
        signIn(me.get("id").getAsString());
        ChatTests.imLogin(me);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        invite(he, me);
        invite(lucy, me);
        // Idling the main looper runs the work posted by the two invitations before the stored
        // count and the badge are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, new InviteMessgeDao(main).getMessagesList().size());
        assertEquals("2", ChatTests.badge(main, R.id.rl_tab_item_4));

        NewFriendActivity invitations = Robolectric.buildActivity(NewFriendActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Opening NewFriendActivity and idling again turns the badge into an empty string.
        assertEquals("", ChatTests.badge(main, R.id.rl_tab_item_4));
        ListView list = (ListView) invitations.findViewById(R.id.lv_new_friend);
        List<View> rows = rows(list);
        // Rows come in reverse order of sending, so the second invitation is at index 0.
        assertEquals("Lucy", text(rows.get(0), R.id.tv_new_friend_name));
        assertEquals("何田", text(rows.get(1), R.id.tv_new_friend_name));
        assertEquals("请求加你为好友", text(rows.get(1), R.id.tv_new_friend_state));

        rows.get(1).findViewById(R.id.btn_new_friend_agree).performClick();
        rows.get(0).findViewById(R.id.btn_new_friend_refuse).performClick();
        // The rows are read again after the clicks because the list can rebind its views, and the
        // older views could hold stale text.
        rows = rows(list);
        assertEquals("已拒绝", text(rows.get(0), R.id.tv_new_friend_state));
        assertEquals("已同意", text(rows.get(1), R.id.tv_new_friend_state));
        // Once an invitation is accepted, its agree button shows no text.
        assertEquals("", text(rows.get(1), R.id.btn_new_friend_agree));
        List<String> contacts = EMContactManager.getInstance().getContactUserNames();
        // Only the accepted inviter joins the IM contacts, and the refused one does not.
        assertTrue(contacts.contains(he.get("hx_username").getAsString()));
        assertFalse(contacts.contains(lucy.get("hx_username").getAsString()));
        // The accepted contact is also saved through UserDao, with the nickname that the
        // invitation reason carried.
        assertEquals("何田", new UserDao(main).getUser(he.get("hx_username").getAsString()).getNick());
    }

    /** from invites to from their own device, telling who they are as the app does. */
    private static void invite(JsonObject from, JsonObject to) {
        // The reason holds the inviter's id, name and picture taken from the server store,
        // serialised by getReasonJson. addContactAs sends it from the inviter's IM account to the
        // invitee's.
        User.AddContactReason reason = new User.AddContactReason();
        reason.setUserId(from.get("id").getAsString());
        reason.setNickName(from.get("username").getAsString());
        reason.setHeadImage(from.get("user_pic").getAsString());
        EMContactManager.addContactAs(from.get("hx_username").getAsString(), to.get("hx_username").getAsString(),
                User.AddContactReason.getReasonJson(reason));
    }
}
