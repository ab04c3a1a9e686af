/*
 * Checks that a 50 yuan recharge tried first through Alipay and then through WeChat, with neither
 * payment completed, leaves two recharge orders for the new user and does not change the balance.
 * The test drives RechargeActivity under Robolectric, waits for the toast that ends each attempt,
 * and then reads the server's store.
 */
package com.prisalia.sobig.account;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.prisalia.sobig.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class RechargeActivityTest extends WalletAppTest {

    @Test
    public void aRechargeThroughTheUnpaidBillingStandInsLeavesTheBalance() {
        JsonObject user = newUser("10.00", null, true);
        String id = user.get("id").getAsString();
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        ((EditText) recharge.findViewById(R.id.et_withdraw_amount)).setText("50");

        click(recharge.findViewById(R.id.rl_recharge_alipay));
        await(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        click(recharge.findViewById(R.id.rl_recharge_wechat));
        await(() -> "请安装最新版本微信!".equals(ShadowToast.getTextOfLatestToast()));

        // The checks below assume the store lists rows in the order they were added, so index 0 is
        // the Alipay attempt (type 1) and index 1 is the WeChat one (type 2), still at state 0.
        List<JsonObject> orders = server.store.where("recharges", r -> r.get("user_id").getAsString().equals(id));
        assertEquals(2, orders.size());
        assertEquals("50.00", orders.get(0).get("money").getAsString());
        assertEquals("1", orders.get(0).get("recharge_type").getAsString());
        assertEquals("2", orders.get(1).get("recharge_type").getAsString());
        assertEquals(0, orders.get(1).get("state").getAsInt());
        // The balance is read from the row newUser returned, and it stays 10.00 because neither
        // order was paid.
        assertEquals("10.00", user.get("total_money").getAsString());
    }
}
