/*
 * Tests the path from the conversation list into a one-to-one chat. A text sent to the signed-in
 * user shows as a conversation with one unread message, and tapping it starts ChatActivity with
 * the intent the list produced. The chat must show the text and mark it read, refuse an empty
 * input, send typed text with sender and nickname attributes, and show a further incoming message
 * at once. Afterwards the other user logs in and must find the sent text as their last message.
 * The messages helper is also used by ShowNormalFileActivityTest.
 */
package com.prisalia.sobig.chat.activity;

import static com.prisalia.sobig.chat.ChatTests.rows;
import static com.prisalia.sobig.chat.ChatTests.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.google.gson.JsonObject;
import com.prisalia.sobig.AppTest;
import com.prisalia.sobig.R;
import com.prisalia.sobig.chat.ChatListActivity;
import com.prisalia.sobig.chat.ChatTests;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

public class ChatActivityTest extends AppTest {

    @Test
    public void aConversationOpensTheChatWhichShowsReceivedMessagesAndSendsText() {
        JsonObject me = ChatTests.newUser(server.store, "林夕");
        JsonObject other = ChatTests.newUser(server.store, "Kate");
        signIn(me.get("id").getAsString());
        ChatTests.imLogin(me);
        // The message is sent before the list screen is built, so the list starts with one
        // conversation that has one unread message.
        ChatTests.send(other, me, EMMessage.Type.TXT, new TextMessageBody("明天几点集合?"));

        ChatListActivity conversations = Robolectric.buildActivity(ChatListActivity.class).setup().get();
        ListView list = (ListView) conversations.findViewById(R.id.lv_friend_list);
        assertEquals("Kate", text(rows(list).get(0), R.id.tv_message_userName));
        assertEquals("1", text(rows(list).get(0), R.id.tv_message_count));
        rows(list).get(0).performClick();
        // The chat is built from the intent the row click started, so it reads exactly the extras
        // the list supplies.
        Intent next = shadowOf(conversations).getNextStartedActivity();
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, next).setup();
        // The finally block destroys the chat even when an assertion fails, so the activity is
        // torn down before the other user's login below.
        try {
            ChatActivity chat = controller.get();
            assertEquals("Kate", ((TextView) chat.findViewById(R.id.tv_titlebar_title)).getText().toString());
            assertEquals("[明天几点集合?]", messages(chat).toString());
            EMConversation conversation = EMChatManager.getInstance().getConversation(other.get("hx_username").getAsString());
            // Opening the chat brings the conversation's unread count to 0.
            assertEquals(0, conversation.getUnreadMsgCount());

            // An empty message is not sent.
            chat.findViewById(R.id.btn_chat_send).performClick();
            // After the click on an empty input, the count stays at the single received message.
            assertEquals(1, conversation.getMsgCount());

            EditText input = (EditText) chat.findViewById(R.id.et_chat_input);
            input.setText("早上八点, 人民广场");
            chat.findViewById(R.id.btn_chat_send).performClick();
            assertEquals("", input.getText().toString());
            assertEquals("[明天几点集合?, 早上八点, 人民广场]", messages(chat).toString());
            // A sent message carries the sender's app id under userId and the recipient's nickname
            // under to_nickname.
            assertEquals(me.get("id").getAsString(), attribute(conversation.getLastMessage(), "userId"));
            assertEquals("Kate", attribute(conversation.getLastMessage(), "to_nickname"));

            // What the other user sends now shows at once, read.
            ChatTests.send(other, me, EMMessage.Type.TXT, new TextMessageBody("好的"));
            assertEquals("[明天几点集合?, 早上八点, 人民广场, 好的]", messages(chat).toString());
            // A message that arrives while the chat is open is shown and counted as read straight
            // away.
            assertEquals(0, conversation.getUnreadMsgCount());
        } finally {
            controller.destroy();
        }

        // The other user gets the message at their login.
        ChatTests.imLogin(other);
        // The conversation is looked up under the first user's IM username, because it is now seen
        // from the other account.
        EMMessage received = EMChatManager.getInstance().getConversation(me.get("hx_username").getAsString()).getLastMessage();
        assertEquals("早上八点, 人民广场", ((TextMessageBody) received.getBody()).getMessage());
    }

    /**
     * Collects the content text of each row that rows returns for the chat list, in row order.
     */
    static List<String> messages(ChatActivity chat) {
        ListView list = (ListView) chat.findViewById(R.id.lv_chat_messages);
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            texts.add(text(row, R.id.tv_chat_message_content));
        }
        return texts;
    }

    /**
     * Returns null whenever getStringAttribute throws, for example for a missing key. An absent
     * attribute then fails an assertEquals as null rather than as an error.
     */
    static String attribute(EMMessage message, String key) {
        try {
            return message.getStringAttribute(key);
        } catch (Exception e) {
            return null;
        }
    }
}
