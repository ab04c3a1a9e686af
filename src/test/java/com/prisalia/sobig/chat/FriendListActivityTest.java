/*
 * Tests the friend list screen against the shared server and the IM client: the pinyin sort with
 * its letter headings and side index, and deletion by long press from the full list and from a
 * search result. Each test makes its own users through ChatTests; the deletion tests also log into
 * IM, because a friend is removed from the IM contacts as well as from the server. rows builds
 * rows from the adapter for reading texts, while shownRow returns the laid-out child, so long
 * presses land on a real row.
 */
package com.prisalia.sobig.chat;

import static com.prisalia.sobig.chat.ChatTests.rows;
import static com.prisalia.sobig.chat.ChatTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.google.gson.JsonObject;
import com.prisalia.sobig.AppTest;
import com.prisalia.sobig.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class FriendListActivityTest extends AppTest {

    @Test
    public void theFriendsAreSortedByPinyinWithTheLetterIndex() {
        JsonObject me = ChatTests.newUser(server.store, "林夕");
        // "8号" begins with a digit and goes under # at the end; the others sort by the first
        // letter of their pinyin: Anna A, 陈静 C, 王芳 W.
        for (String name : new String[]{"王芳", "Anna", "8号", "陈静"}) {
            ChatTests.befriend(server.store, me, ChatTests.newUser(server.store, name));
        }
        // Zed is a user but no friend, so the list must hold only the four friends.
        ChatTests.newUser(server.store, "Zed");
        signIn(me.get("id").getAsString());

        FriendListActivity friends = Robolectric.buildActivity(FriendListActivity.class).setup().get();
        final ListView list = (ListView) friends.findViewById(R.id.lv_friend_list);
        // The list loads from the server after setup, so the test waits for its four rows.
        await(() -> rows(list).size() == 4);
        List<String> names = new ArrayList<>(), letters = new ArrayList<>();
        for (View row : rows(list)) {
            names.add(text(row, R.id.tv_friend_name));
            letters.add(text(row, R.id.tv_friend_catalog));
        }
        assertEquals("[Anna, 陈静, 王芳, 8号]", names.toString());
        assertEquals("[A, C, W, #]", letters.toString());

        // Touching W on the index shows the letter over the list and brings its friends to the top.
        View index = friends.findViewById(R.id.sb_friend_list);
        // The touch lands at 22.5/27 of the index's height, a point the next assert expects to
        // read as W.
        float y = index.getHeight() * 22.5f / 27;
        index.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
        assertEquals("W", text(friends.findViewById(android.R.id.content), R.id.tv_friend_selection));
        // W's first friend, 王芳, is the third row after Anna and 陈静, so the selection is the header
        // count plus 2.
        assertEquals(list.getHeaderViewsCount() + 2, list.getSelectedItemPosition());
    }

    /** A friend of an accepted invitation (an IM contact only) is listed; a long press deletes him. */
    @Test
    public void aLongPressDeletesAFriendFromTheImServiceAndTheServer() throws Exception {
        JsonObject me = ChatTests.newUser(server.store, "林夕");
        JsonObject friend = ChatTests.newUser(server.store, "王芳");
        signIn(me.get("id").getAsString());
        ChatTests.imLogin(me);
        String friendName = friend.get("hx_username").getAsString();
        // The friend invites this user through IM and the invitation is accepted, so the friend is
        // an IM contact with no friends row on the server.
        EMContactManager.addContactAs(friendName, me.get("hx_username").getAsString(), "");
        EMChatManager.getInstance().acceptInvitation(friendName);

        FriendListActivity friends = Robolectric.buildActivity(FriendListActivity.class).setup().get();
        final ListView list = (ListView) friends.findViewById(R.id.lv_friend_list);
        await(() -> rows(list).size() == 1);
        // shownRow lets the main looper run first, so the list is laid out before the long press.
        ChatTests.shownRow(list, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_pos).performClick();
        await(() -> rows(list).isEmpty());
        assertEquals("删除好友成功", ShadowToast.getTextOfLatestToast());
        assertFalse(EMContactManager.getInstance().getContactUserNames().contains(friendName));
        // A new screen loads the list again and must stay empty, so the friend is gone from what
        // it loads, not just from the shown adapter.
        FriendListActivity again = Robolectric.buildActivity(FriendListActivity.class).setup().get();
        await(() -> true);
        assertTrue(rows((ListView) again.findViewById(R.id.lv_friend_list)).isEmpty());
    }

    /** After a search the long-pressed row of the result is the friend who goes from the list. */
    @Test
    public void aFriendDeletedFromASearchResultIsTheOneThatGoes() throws Exception {
        JsonObject me = ChatTests.newUser(server.store, "林夕");
        ChatTests.befriend(server.store, me, ChatTests.newUser(server.store, "Anna"));
        ChatTests.befriend(server.store, me, ChatTests.newUser(server.store, "王芳"));
        signIn(me.get("id").getAsString());
        ChatTests.imLogin(me);

        FriendListActivity friends = Robolectric.buildActivity(FriendListActivity.class).setup().get();
        final ListView list = (ListView) friends.findViewById(R.id.lv_friend_list);
        await(() -> rows(list).size() == 2);
        EditText search = (EditText) friends.findViewById(R.id.et_friend_search);
        search.setText("王");
        // The search runs on the editor's search action; typing alone does not filter the list.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The filtered list starts with 王芳 while the full list starts with Anna, so a delete at
        // row 0 must act on the filtered row.
        assertEquals("王芳", text(rows(list).get(0), R.id.tv_friend_name));
        ChatTests.shownRow(list, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_pos).performClick();
        await(() -> "删除好友成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, rows(list).size());
        // The friend who was not chosen is the one left.
        assertEquals("Anna", text(rows(list).get(0), R.id.tv_friend_name));
    }
}
