package com.prisalia.sobig.action;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.prisalia.sobig.AppTest;
import com.prisalia.sobig.R;
import com.prisalia.sobig.utils.MD5Util;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** What the promotion's tests share: fresh users, promotions of their own, the page, dialogs and texts. */
public abstract class PromotionAppTest extends AppTest {
    /** The seed promotion's draw time, in seconds. */
    static final long DRAW_TIME = 1801396800L;
    /**
     * Numbers the usernames, so each new user is told apart: "抽奖用户1", "抽奖用户2", and so on.
     */
    private static final AtomicInteger USERS = new AtomicInteger();
    /**
     * Every page the test opened, so that each is torn down after it.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * The promotions the test made, ended after it.
     */
    private final List<JsonObject> lotteries = new ArrayList<>();

    /** Closes the pages (their carousel timer) and ends the promotions the test made. */
    @After
    public void closePagesAndPromotions() {
        for (ActivityController<?> page : opened) {
            // Driven through the lifecycle in order: pause, then stop, then destroy.
            page.pause().stop().destroy();
        }
        for (JsonObject lottery : lotteries) {
            // Set on the stored object, so later tests on the same server no longer see this
            // promotion as enabled.
            lottery.addProperty("enable", "0");
        }
    }

    /** A new user with this balance and pay password (plain, null for none), signed in on the device. */
    static JsonObject newUser(String balance, String payPassword) {
        // No mobile, and unlike the wallet's users no pay password on the device.
        JsonObject row = new JsonObject();
        row.addProperty("username", "抽奖用户" + USERS.incrementAndGet());
        row.addProperty("token", "");
        row.addProperty("total_money", balance);
        if (payPassword != null) {
            row.addProperty("pay_password", MD5Util.strToMd5(payPassword));
        }
        server.store.insert("users", row);
        signIn(row.get("id").getAsString());
        return row;
    }

    /**
     * A promotion of this test's own, under way until the test ends: the seed's goods and prizes
     * with this draw time (seconds), the prize named certain drawn every time (null: the seed's odds).
     */
    JsonObject newLottery(long drawTime, String certain) {
        // The seed promotion has id "1"; its goods and prizes are copied below.
        JsonObject seed = server.store.first("lotteries", "id", "1");
        // A deep copy, so the new draw time leaves the seed as it was.
        JsonObject lottery = seed.deepCopy();
        lottery.addProperty("lottery_time", drawTime);
        // The insert gives the copy its own "id", which the rows below point to.
        server.store.insert("lotteries", lottery);
        lotteries.add(lottery);
        for (String table : new String[]{"lottery_goods", "rotary_prizes"}) {
            for (JsonObject row : server.store.where(table, r -> r.get("lottery_id").equals(seed.get("id")))) {
                JsonObject copy = row.deepCopy();
                copy.add("lottery_id", lottery.get("id"));
                // Odds 1 for the named prize and 0 for every other, so the named one is drawn
                // every time.
                if (certain != null) {
                    copy.addProperty("odds", row.get("prize_name").getAsString().equals(certain) ? 1 : 0);
                }
                server.store.insert(table, copy);
            }
        }
        return lottery;
    }

    static JsonObject goodsOf(JsonObject lottery, int index) {
        // The index follows the store's order of this promotion's goods.
        return server.store.where("lottery_goods", r -> r.get("lottery_id").equals(lottery.get("id"))).get(index);
    }

    static JsonObject addTicket(JsonObject user, JsonObject goods, String code) {
        JsonObject ticket = new JsonObject();
        ticket.add("user_id", user.get("id"));
        ticket.add("goods_id", goods.get("id"));
        // "" for the order: the ticket belongs to no order.
        ticket.addProperty("order_id", "");
        ticket.addProperty("code", code);
        return server.store.insert("lottery_tickets", ticket);
    }

    /** A slot-machine record of the user, won now. */
    static JsonObject addRecord(JsonObject user, String prize, String type) {
        JsonObject record = new JsonObject();
        record.add("user_id", user.get("id"));
        // Filed under the seed promotion, "1".
        record.addProperty("lottery_id", "1");
        record.addProperty("prize_id", "");
        record.addProperty("prize_name", prize);
        record.addProperty("type", type);
        record.addProperty("coupon_id", "");
        // Minutes are the finest unit the records keep.
        record.addProperty("winning_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        return server.store.insert("rotary_records", record);
    }

    static List<JsonObject> rowsOf(String table, JsonObject user) {
        return server.store.where(table, r -> r.get("user_id").equals(user.get("id")));
    }

    /** The promotion page once its prizes have come. */
    ActionMainActivity open() {
        // A null intent starts the page as a plain launch would.
        return open(null);
    }

    /** The promotion page started by this intent, once its prizes have come. */
    ActionMainActivity open(Intent intent) {
        ActivityController<ActionMainActivity> page = Robolectric.buildActivity(ActionMainActivity.class, intent).setup();
        // Recorded before the wait, so the page is torn down even if the wait fails.
        opened.add(page);
        LinearLayout prizes = page.get().findViewById(R.id.ll_luckdraw_content);
        await(() -> prizes.getChildCount() > 0);
        return page.get();
    }

    /** The join (or result) button of a prize row of the page. */
    static ImageView joinButton(ActionMainActivity page, int row) {
        return ((LinearLayout) page.findViewById(R.id.ll_luckdraw_content)).getChildAt(row).findViewById(R.id.act_attention_img);
    }

    static int imageOf(ImageView view) {
        // The resource the drawable was made from, to compare with R.drawable values.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @SuppressWarnings("unchecked")
    static <T extends Dialog> T awaitDialog(Class<T> type) {
        // Both the type and isShowing must hold, so an earlier dismissed dialog of the same type
        // is not taken.
        await(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return (T) ShadowDialog.getLatestDialog();
    }

    /** The texts that each row of the list shows, one string a row (header and footer rows left out). */
    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // A list with no adapter yet gives no rows, so await can poll before it is set.
        for (int i = list.getHeaderViewsCount(); adapter != null && i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            rows.add(texts(adapter.getView(i, null, list)));
        }
        return rows;
    }
}
