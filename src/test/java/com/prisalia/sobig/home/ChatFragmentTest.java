/*
 * Checks the conversations tab end to end. Two fresh users are created in the test server's store;
 * the first signs in and logs into chat, and the second is saved as a local contact. A text
 * message from the friend must appear as a conversation row with name, text, formatted time and
 * unread count, and it must raise the tab badge. Deleting the conversation through the long-press
 * dialog must then clear the row, the chat manager's conversation map and the badge.
 */
package com.prisalia.sobig.home;

import static com.prisalia.sobig.chat.ChatTests.rows;
import static com.prisalia.sobig.chat.ChatTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.google.gson.JsonObject;
import com.prisalia.sobig.AppTest;
import com.prisalia.sobig.R;
import com.prisalia.sobig.chat.ChatTests;
import com.prisalia.sobig.chat.db.UserDao;
import com.prisalia.sobig.chat.domain.HXUser;
import com.prisalia.sobig.chat.utils.DateUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;
import java.util.List;

public class ChatFragmentTest extends AppTest {

    @Test
    public void aFriendsMessageShowsInTheConversationsAndTheBadgeUntilTheConversationIsDeleted() {
        JsonObject me = ChatTests.newUser(server.store, "林夕");
        JsonObject friend = ChatTests.newUser(server.store, "周舟");
        signIn(me.get("id").getAsString());
        ChatTests.imLogin(me);
        HXUser contact = new HXUser();
        contact.setUsername(friend.get("hx_username").getAsString());
        // The contact is stored in the local contact table, keyed by the friend's chat username,
        // before the main screen starts.
        new UserDao(RuntimeEnvironment.getApplication()).saveContact(contact);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The third tab item opens the chat fragment. Idling the main looper lets its list be
        // built before the test reads it.
        main.findViewById(R.id.rl_tab_item_3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) ChatFragment.getInstance().getView().findViewById(R.id.lv_friend_list);
        // The list starts empty because no message has been exchanged yet.
        assertEquals(0, rows(list).size());

        EMMessage sent = ChatTests.send(friend, me, EMMessage.Type.TXT, new TextMessageBody("周六一起去骑行吗"));
        List<View> rows = rows(list);
        assertEquals(1, rows.size());
        assertEquals("周舟", text(rows.get(0), R.id.tv_message_userName));
        assertEquals("周六一起去骑行吗", text(rows.get(0), R.id.tv_message_content));
        // The expected time is formatted from the sent message's own timestamp, so the check does
        // not depend on the clock.
        assertEquals(DateUtils.getTimestampString(new Date(sent.getMsgTime())), text(rows.get(0), R.id.tv_message_time));
        assertEquals("1", text(rows.get(0), R.id.tv_message_count));
        assertEquals("1", ChatTests.badge(main, R.id.rl_tab_item_3));

        rows.get(0).performLongClick();
        // The confirmation dialog's positive button deletes the conversation, and idling lets the
        // list and the badge refresh.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_pos).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, rows(list).size());
        assertFalse(EMChatManager.getInstance().getAllConversations().containsKey(friend.get("hx_username").getAsString()));
        // An empty badge text means no unread count is shown on the tab.
        assertEquals("", ChatTests.badge(main, R.id.rl_tab_item_3));
    }
}
