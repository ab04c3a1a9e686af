package com.prisalia.sobig.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prisalia.sobig.AppTest;
import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.User;
import com.prisalia.sobig.utils.MD5Util;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base of the order tests: each test books with a user and an expert of its own, on an activity
 * of that expert's that is there only while the test runs, so that no test depends on another or
 * on the seed's accounts. Both have the pay password {@link #PAY_PASSWORD}.
 */
public abstract class OrderTest extends AppTest {
    protected static final String PAY_PASSWORD = "123456";
    /**
     * Counts accounts over the whole process, so every account gets a mobile of its own.
     */
    private static final AtomicInteger MOBILE = new AtomicInteger();

    private final List<ActivityController<?>> screens = new ArrayList<>();
    protected JsonObject user;
    protected JsonObject expert;
    protected JsonObject activity;

    @Before
    public void makeTheAccountsAndTheActivity() {
        // Balances of 500 and 1000: the money sums in the tests start from them.
        user = account(0, 500);
        expert = account(1, 1000);
        activity = new JsonObject();
        activity.add("user_id", expert.get("id"));
        activity.addProperty("theme_type", "1");
        activity.addProperty("city", "测试");
        activity.addProperty("title", "订单测试之旅");
        activity.addProperty("destination", "测试湖");
        activity.addProperty("start_time", LocalDate.now().toString());
        // The activity runs sixty days from today, so orders a few days either way fall near it.
        activity.addProperty("end_time", LocalDate.now().plusDays(60).toString());
        // 100 each; every order is for two, so 200.
        activity.addProperty("capita_money", 100.0);
        activity.addProperty("act_starnum", 0);
        activity.addProperty("collect_num", "0");
        activity.addProperty("recommend", 0);
        activity.addProperty("status", 1);
        JsonArray pictures = new JsonArray();
        // A picture on the test server, so no outside address is fetched.
        pictures.add(server.url() + "/Public/act/test.png");
        activity.add("picpath", pictures);
        server.store.insert("activities", activity);
    }

    @After
    public void closeTheScreensAndRemoveTheActivity() {
        closeScreens();
        // The activity is made anew before each test.
        server.store.delete("activities", activity);
    }

    /** Opens a screen, to be closed at the end of the test or when another account logs in. */
    protected <T extends Activity> T screen(Class<T> type, Intent intent) {
        // setup takes the screen through create, start and resume, as on a device.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /**
     * Closes the screens opened so far: left open, they would still answer the order events of
     * later screens (EventBus), with a login that may no longer hold.
     */
    private void closeScreens() {
        // Runs what is still queued on the main thread before the screens go, so none of it
        // reaches a later screen.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : screens) {
            controller.pause().stop().destroy();
        }
        screens.clear();
    }

    private static JsonObject account(int isExpert, double money) {
        JsonObject row = new JsonObject();
        row.addProperty("mobile", String.valueOf(16610100000L + MOBILE.incrementAndGet()));
        // The login password hashed as the app sends it.
        row.addProperty("password", MD5Util.strToMd5("123456"));
        row.addProperty("username", isExpert == 1 ? "测试达人" : "测试旅客");
        row.addProperty("user_pic", "/Public/avatar/test.png");
        row.addProperty("is_expert", isExpert);
        row.addProperty("token", "");
        row.addProperty("pay_password", MD5Util.strToMd5(PAY_PASSWORD));
        row.addProperty("total_money", money);
        return server.store.insert("users", row);
    }

    /**
     * Logs the account in on the device, with its pay password as the wallet screen stores it
     * there (the login answer does not carry it); the screens of the last account are closed.
     */
    protected void signInAs(JsonObject account) {
        // Closed first, so no screen answers events with the new login.
        closeScreens();
        signIn(account.get("id").getAsString());
        User device = User.getLocationUser();
        // The row already holds the hash of PAY_PASSWORD; hashed again it takes the form the
        // device keeps.
        device.setPay_password(MD5Util.strToMd5(account.get("pay_password").getAsString()));
        User.save(device);
    }

    /** An order of the user's for two on the test's activity, in this state, as booking and paying leave it. */
    protected JsonObject order(int state, int quitStatus, LocalDate day) {
        JsonObject o = new JsonObject();
        o.add("user_id", user.get("id"));
        o.add("expert_id", expert.get("id"));
        o.add("act_id", activity.get("id"));
        o.add("title", activity.get("title"));
        o.add("destination", activity.get("destination"));
        o.add("picpath", activity.getAsJsonArray("picpath").get(0));
        o.addProperty("realname", "林小雨");
        o.addProperty("phone", "13700001111");
        o.addProperty("people_num", 2);
        o.addProperty("order_time", day.toString());
        o.addProperty("capita_money", 100.0);
        o.addProperty("total", 200.0);
        o.addProperty("state", state);
        o.addProperty("quit_status", quitStatus);
        o.addProperty("create_time", "2026-12-01 10:00:00");
        o.addProperty("update_time", "2026-12-01 10:00:00");
        // States 3 and up have been paid, but 6 (cancelled) and 7 (refused) never were.
        if (state >= 3 && state != 6 && state != 7) {
            o.addProperty("pay_money", 200.0);
            o.addProperty("pay_type", 4);
            o.addProperty("pay_time", "2026-12-01 10:05:00");
        }
        server.store.insert("orders", o);
        // The order number needs the id the store gives on insert, so it is added after.
        o.addProperty("order_number", "20261201" + o.get("id").getAsString());
        return o;
    }

    protected static double money(JsonObject account) {
        return account.get("total_money").getAsDouble();
    }

    protected static int state(JsonObject order) {
        return order.get("state").getAsInt();
    }

    protected static int id(JsonObject row) {
        return row.get("id").getAsInt();
    }

    /** Opens the screen that the activity started last. */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // null means nothing started; a wrong class fails naming what did start.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return screen(type, intent);
    }

    /** A screen's intent, built as the screens that open it build it. */
    protected static Activity caller() {
        // A bare activity, never drawn, only so that getStartActIntent has a context.
        return Robolectric.buildActivity(Activity.class).create().get();
    }

    /** The details of the order, once they show the given state. */
    protected OrderDetailActivity details(JsonObject order, boolean expert, String state) {
        OrderDetailActivity details = screen(OrderDetailActivity.class, OrderDetailActivity.getStartActIntent(caller(), id(order), expert));
        // The state text shows once the order has loaded.
        await(() -> state.equals(text(details, R.id.tv_order_state)));
        return details;
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Waits for the confirmation dialog with this title and answers yes. */
    protected static void confirm(String title) {
        // The latest dialog may be none yet, hidden, or one without a title, such as the one shown
        // while a request runs.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_title) != null
                && title.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_title)).getText().toString()));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_pos));
    }
}
