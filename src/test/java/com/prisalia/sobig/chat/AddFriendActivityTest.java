/*
 * Drives AddFriendActivity's search and invitation flow: a keyword search fills the result list,
 * the add button opens a confirm dialog, and the row's button text follows the outcome. Both users
 * live in the test server's store and are signed in to the chat service through ChatTests, so the
 * invitation can be answered from the other side.
 */
package com.prisalia.sobig.chat;

import static com.prisalia.sobig.chat.ChatTests.rows;
import static com.prisalia.sobig.chat.ChatTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.easemob.chat.EMContactManager;
import com.google.gson.JsonObject;
import com.prisalia.sobig.AppTest;
import com.prisalia.sobig.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class AddFriendActivityTest extends AppTest {

    @Test
    public void aSearchedUserGetsTheInvitation() throws Exception {
        JsonObject me = ChatTests.newUser(server.store, "林夕");
        JsonObject other = ChatTests.newUser(server.store, "苏小暖");
        signIn(me.get("id").getAsString());
        ChatTests.imLogin(me);

        // Searches by the other user's exact name.
        ListView list = search("苏小暖");
        View row = rows(list).get(0);
        assertEquals("苏小暖", text(row, R.id.tv_near_userName));
        assertEquals("添加", text(row, R.id.btn_near_add));
        confirmAdd(row);
        await(() -> "发送申请成功".equals(ShadowToast.getTextOfLatestToast()));
        // A fresh lookup of the row shows that the button now reads 已申请.
        assertEquals("已申请", text(rows(list).get(0), R.id.btn_near_add));

        // The invitation reached 苏小暖: accepting it makes both contacts.
        String otherName = other.get("hx_username").getAsString();
        // Answers the invitation as 苏小暖 and accepts it.
        EMContactManager.answerInvitationAs(otherName, me.get("hx_username").getAsString(), true);
        assertTrue(EMContactManager.getInstance().getContactUserNames().contains(otherName));
    }

    @Test
    public void neitherOneselfNorAFriendAlreadyAddedIsInvited() {
        JsonObject me = ChatTests.newUser(server.store, "沈一白");
        ChatTests.befriend(server.store, me, ChatTests.newUser(server.store, "沈一白的朋友"));
        signIn(me.get("id").getAsString());
        ChatTests.imLogin(me);

        // The keyword matches the user's own name and also the friend's name, which contains it.
        // The user comes first in the list.
        ListView list = search("沈一白");
        List<View> rows = rows(list);
        assertEquals("沈一白的朋友", text(rows.get(1), R.id.tv_near_userName));
        assertEquals("已添加", text(rows.get(1), R.id.btn_near_add));
        // A friend who is already added gets no confirm dialog.
        rows.get(1).findViewById(R.id.btn_near_add).performClick();
        assertNull(ShadowDialog.getLatestDialog());

        assertEquals("沈一白", text(rows.get(0), R.id.tv_near_userName));
        confirmAdd(rows.get(0));
        // Inviting oneself fails, and the row's button goes back to 添加.
        await(() -> "发送申请失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("添加", text(rows(list).get(0), R.id.btn_near_add));
    }

    /** Searches AddFriendActivity for the keyword and answers its result list. */
    private static ListView search(String keyword) {
        AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        EditText box = (EditText) add.findViewById(R.id.et_friend_search);
        box.setText(keyword);
        // Fires the search as the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final ListView list = (ListView) add.findViewById(R.id.lv_add_friend);
        // Waits until the server's results fill the list.
        await(() -> !rows(list).isEmpty());
        return list;
    }

    private static void confirmAdd(View row) {
        row.findViewById(R.id.btn_near_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_pos).performClick();
        // Runs the work that the confirm button posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
