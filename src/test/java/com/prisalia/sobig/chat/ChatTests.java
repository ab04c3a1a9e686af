package com.prisalia.sobig.chat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.MessageBody;
import com.google.gson.JsonObject;
import com.prisalia.sobig.SoBigApplication;
import com.prisalia.sobig.constant.HXConstant;
import com.prisalia.sobig.widget.BadgeView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import server.Store;

/**
 * What the messaging tests share: fresh users (each test has its own, since the server's store and
 * the IM stand-in outlive a test), the IM login that the login screen makes, another user's
 * message, and the rows of a list as the screen draws them.
 */
public final class ChatTests {
    /**
     * Unique within the test run, since the store keeps rows across tests. The first number is
     * "15810000001".
     */
    private static final AtomicInteger sMobile = new AtomicInteger(10000000);

    private ChatTests() {
    }

    /** A new user of the server, with its own IM account and mobile number. */
    public static JsonObject newUser(Store store, String name) {
        JsonObject user = new JsonObject();
        user.addProperty("mobile", "158" + sMobile.incrementAndGet());
        // The same fixed value as hx_password below, which is what imLogin sends.
        user.addProperty("password", "e14fcd72fc01736928c70c08a0328de5");
        user.addProperty("username", name);
        // hashCode can be negative, and only this path string depends on it.
        user.addProperty("user_pic", "/Public/avatar/" + name.hashCode() + ".png");
        user.addProperty("is_expert", 0);
        user.addProperty("token", "");
        // Eight hex characters of a random UUID give each user a fresh IM account.
        user.addProperty("hx_username", "t14_" + UUID.randomUUID().toString().substring(0, 8));
        user.addProperty("hx_password", "e14fcd72fc01736928c70c08a0328de5");
        // Returns the row as the store keeps it, which is where its id comes from.
        return store.insert("users", user);
    }

    /** Makes two users friends on the server. */
    public static void befriend(Store store, JsonObject a, JsonObject b) {
        JsonObject row = new JsonObject();
        // A single row, from a to b.
        row.add("user_id", a.get("id"));
        row.add("friend_id", b.get("id"));
        store.insert("friends", row);
    }

    /**
     * The device's IM login, as the login screen makes it after the app's login, once the user
     * before has logged out.
     */
    public static void imLogin(JsonObject user) {
        // Logs out first, so the previous test's IM user does not stay signed in.
        SoBigApplication.getInstance().logout(null);
        String name = user.get("hx_username").getAsString(), password = user.get("hx_password").getAsString();
        EMChatManager.getInstance().login(name, password, new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String message) {
                // A failed IM login fails the test.
                throw new AssertionError(message);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        // The app keeps the IM name and password as the login screen leaves them.
        SoBigApplication.getInstance().setUserName(name);
        SoBigApplication.getInstance().setPassword(password);
        // Loads the stored conversations, so screens see messages sent before they open.
        EMChatManager.getInstance().loadAllConversations();
    }

    /** Another user sends a message from their own device, with the attributes the chat sets. */
    public static EMMessage send(JsonObject from, JsonObject to, EMMessage.Type type, MessageBody body) {
        EMMessage message = EMMessage.createSendMessage(type);
        message.addBody(body);
        message.setReceipt(to.get("hx_username").getAsString());
        // The chat screens read the sender's and receiver's id, name and picture from these
        // attributes.
        message.setAttribute(HXConstant.USERID, from.get("id").getAsString());
        message.setAttribute(HXConstant.NICKNAME, from.get("username").getAsString());
        message.setAttribute(HXConstant.HEADIAMGE, from.get("user_pic").getAsString());
        message.setAttribute(HXConstant.TO_USERID, to.get("id").getAsString());
        message.setAttribute(HXConstant.TO_NICKNAME, to.get("username").getAsString());
        message.setAttribute(HXConstant.TO_HEADIAMGE, to.get("user_pic").getAsString());
        try {
            // Sends from the other user's account; a failure fails the test.
            EMChatManager.sendAs(from.get("hx_username").getAsString(), message);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return message;
    }

    /** The count on the badge of a tab of the main screen, "" when it is hidden. */
    public static String badge(Activity main, int tab) {
        // A tab's badge is a sibling of the tab's view in the same parent.
        ViewGroup frame = (ViewGroup) main.findViewById(tab).getParent();
        for (int i = 0; i < frame.getChildCount(); i++) {
            View child = frame.getChildAt(i);
            // Hidden badges are skipped, so a zero count reads as "".
            if (child instanceof BadgeView && child.getVisibility() == View.VISIBLE) {
                return ((BadgeView) child).getText().toString();
            }
        }
        return "";
    }

    /** The rows of a list as the screen draws them, without its header and footer. */
    public static List<View> rows(ListView list) {
        List<View> rows = new ArrayList<>();
        // A hidden list counts as empty, so awaiting rows also waits for the list to be shown.
        if (list.getAdapter() == null || list.getVisibility() != View.VISIBLE) {
            return rows;
        }
        // The adapter's count includes headers and footers, so they are cut off at both ends. Each
        // row is built without a convertView and is never laid out; shownRow gives the row on
        // screen.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            rows.add(list.getAdapter().getView(i, null, list));
        }
        return rows;
    }

    /** Row i of a list as it is laid out on the screen. */
    public static View shownRow(ListView list, int i) {
        // Runs pending layout first. The child index counts from the first visible position, so a
        // row scrolled off screen gives null.
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(list.getHeaderViewsCount() + i - list.getFirstVisiblePosition());
    }

    /** The text of a view of a row, "" when it is not shown. */
    public static String text(View row, int id) {
        TextView view = (TextView) row.findViewById(id);
        // A hidden view reads as "" whatever text it holds.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }
}
