/*
 * Opens the pay screen for a new order and pays it three ways: with the balance after choosing the
 * smaller of two coupons, with a wrong pay password, and through alipay, which answers unpaid.
 * Each test then checks the order's state and the user's and expert's money in the store. open
 * signs the user in and waits for the order title, so every test starts from a loaded screen.
 */
package com.prisalia.sobig.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prisalia.sobig.R;
import com.prisalia.sobig.account.ChooseCouponsActivity;
import com.prisalia.sobig.home.SuccessInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** Paying an order: its summary, a coupon, the balance with the pay password, or a channel. */
public class OrderPayActivityTest extends OrderTest {

    /**
     * The coupon is valid from yesterday to 30 days ahead, so today falls inside its range. State
     * 0 is what the test later compares against to see which coupon was used.
     */
    private JsonObject coupon(int value, int limit) {
        JsonObject c = new JsonObject();
        c.add("user_id", user.get("id"));
        c.addProperty("coupon_name", value + "元券");
        c.addProperty("coupon", value);
        c.addProperty("money_limit", limit);
        c.addProperty("time_start", LocalDate.now().minusDays(1).toString());
        c.addProperty("time_end", LocalDate.now().plusDays(30).toString());
        c.addProperty("notes", "");
        c.addProperty("state", 0);
        return server.store.insert("coupons", c);
    }

    private OrderPayActivity open(JsonObject order) {
        signInAs(user);
        OrderPayActivity pay = screen(OrderPayActivity.class, OrderPayActivity.getStartActIntent(caller(), id(order)));
        // The title is filled from the server's answer, so once it shows, the summary and the
        // default coupon have loaded.
        await(() -> "订单测试之旅".equals(text(pay, R.id.tv_activities_title)));
        return pay;
    }

    @Test
    public void theBalancePaysWhatIsLeftAfterTheChosenCouponAndTheMoneyGoesToTheExpert() {
        JsonObject small = coupon(10, 50);
        JsonObject big = coupon(30, 100);
        JsonObject order = order(2, 0, LocalDate.now().plusDays(3));
        OrderPayActivity pay = open(order);
        assertEquals("订单金额:\b200.00元", text(pay, R.id.tv_activities_price));
        // With both coupons available on 200.00, the screen preselects the 30 one.
        assertEquals("￥30.00", text(pay, R.id.tv_pay_coupon));

        click(pay.findViewById(R.id.rl_pay_coupon));
        ShadowActivity.IntentForResult choose = shadowOf(pay).getNextStartedActivityForResult();
        ChooseCouponsActivity coupons = screen(ChooseCouponsActivity.class, choose.intent);
        ListView list = (ListView) coupons.findViewById(R.id.lv_coupon);
        await(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + 2 + list.getFooterViewsCount());
        int row = list.getHeaderViewsCount();
        // Scans from the first row past the headers until the 10元券 row, since the test does not
        // fix the list's order.
        while (!("10元券".equals(((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.tv_coupon_name)).getText().toString()))) {
            row++;
        }
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        // The chooser's own result code and intent are fed back, as happens when it finishes.
        shadowOf(pay).receiveResult(choose.intent, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        assertEquals("￥10.00", text(pay, R.id.tv_pay_coupon));

        click(pay.findViewById(R.id.rl_pay_account));
        // 200.00 minus the 10.00 coupon leaves 190.00 for the wallet.
        assertEquals("钱包支付金额190.00", text(pay, R.id.tv_pay_balance));
        // With the wallet chosen, the third-party channel section is hidden.
        assertEquals(View.GONE, pay.findViewById(R.id.ll_pay_third).getVisibility());
        click(pay.findViewById(R.id.btn_order_pay));
        enterPayPassword(PAY_PASSWORD);
        await(pay::isFinishing);

        SuccessInfoActivity success = next(pay, SuccessInfoActivity.class);
        assertEquals(success.getString(R.string.success_pay), text(success, R.id.tv_success_title));
        assertEquals(3, state(order));
        assertEquals(190.0, order.get("pay_money").getAsDouble(), 0.001);
        // The user goes from 500 to 310 (500 − 190), and the expert from 1000 to 1190 (1000 +
        // 190): the expert receives the amount paid, not the 200 order total.
        assertEquals(310.0, money(user), 0.001);
        assertEquals(1190.0, money(expert), 0.001);
        // Only the chosen coupon moves to state 1; the other stays at 0.
        assertEquals(1, small.get("state").getAsInt());
        assertEquals(0, big.get("state").getAsInt());
    }

    @Test
    public void aWrongPayPasswordPaysNothing() {
        JsonObject order = order(2, 0, LocalDate.now().plusDays(3));
        OrderPayActivity pay = open(order);
        click(pay.findViewById(R.id.rl_pay_account));
        click(pay.findViewById(R.id.btn_order_pay));
        enterPayPassword("654321");
        // The toast is awaited because a failed payment changes nothing else the test could wait
        // on.
        await(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        // The order stays at state 2 and both balances stay at 500 and 1000.
        assertEquals(2, state(order));
        assertEquals(500.0, money(user), 0.001);
        assertEquals(1000.0, money(expert), 0.001);
    }

    @Test
    public void alipayAnswersUnpaidAndTheOrderStaysToPay() {
        JsonObject order = order(2, 0, LocalDate.now().plusDays(3));
        OrderPayActivity pay = open(order);
        click(pay.findViewById(R.id.rl_pay_alipay));
        click(pay.findViewById(R.id.btn_order_pay));
        // The channel answers with 支付已取消, so the order stays at state 2 and no money moves.
        await(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, state(order));
        assertEquals(500.0, money(user), 0.001);
    }
}
