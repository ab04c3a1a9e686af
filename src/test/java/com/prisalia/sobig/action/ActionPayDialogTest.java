/*
 * Checks the pay dialog that a prize row's join button opens. Paying 1.00 from the balance with
 * the right pay password closes the dialog, gives one eight-digit lottery code and writes a wallet
 * line. Without the agreement checked nothing is sent, and a wrong password is refused and
 * counted. Alipay and WeChat attempts that are not completed leave unpaid orders and no codes. The
 * payFor helper opens the dialog for a row, and payThrough picks a way to pay, checks the
 * agreement and presses pay, in that order.
 */
package com.prisalia.sobig.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.prisalia.sobig.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class ActionPayDialogTest extends PromotionAppTest {

    @Test
    public void payingFromTheBalanceWithThePayPasswordGivesALotteryCode() {
        JsonObject user = newUser("10.00", "123456");
        // Row 1 is the seed's second prize, whose goods id is "2".
        ActionPayDialog pay = payFor(open(), 1);
        ((CheckBox) pay.findViewById(R.id.cb_agree_agreement)).setChecked(true);
        pay.findViewById(R.id.action_pay_btn).performClick();
        enterPayPassword("123456");

        await(() -> !pay.isShowing());
        List<JsonObject> tickets = rowsOf("lottery_tickets", user);
        assertEquals(1, tickets.size());
        assertEquals("2", tickets.get(0).get("goods_id").getAsString());
        // A code is "100000" followed by two digits, eight digits in all.
        assertTrue(tickets.get(0).get("code").getAsString().matches("100000\\d\\d"));
        // 10.00 minus the 1.00 entry price leaves 9.00.
        assertEquals("9.00", user.get("total_money").getAsString());
        JsonObject line = rowsOf("wallet_lines", user).get(0);
        assertEquals("1.00", line.get("money").getAsString());
        // The remark is "一元抽-" followed by the prize name.
        assertEquals("一元抽-西湖群山徒步名额", line.get("money_remark").getAsString());
    }

    @Test
    public void withoutTheAgreementNothingIsSentAndAWrongPayPasswordIsRefused() {
        JsonObject user = newUser("10.00", "123456");
        ActionPayDialog pay = payFor(open(), 0);
        pay.findViewById(R.id.action_pay_btn).performClick();
        // The agreement is unchecked, so the dialog refuses with a toast and stays open.
        assertEquals("必须同意一元抽服务协议", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isShowing());

        ((CheckBox) pay.findViewById(R.id.cb_agree_agreement)).setChecked(true);
        pay.findViewById(R.id.action_pay_btn).performClick();
        enterPayPassword("654321");
        await(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(rowsOf("lottery_tickets", user).isEmpty());
        assertEquals("10.00", user.get("total_money").getAsString());
        // The wrong password is counted once on the user row; no ticket is issued and no money is
        // taken.
        assertEquals(1, user.get("pay_errors").getAsInt());
    }

    @Test
    public void alipayAndWeChatThroughTheUnpaidBillingStandInsLeaveAnUnpaidOrderWithoutCodes() {
        JsonObject user = newUser("0", null);
        ActionMainActivity page = open();
        // Each attempt opens a new dialog for row 0 through payFor.
        payThrough(payFor(page, 0), R.id.alipay_rl);
        await(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        payThrough(payFor(page, 0), R.id.wxpay_rb);
        await(() -> "请安装最新版本微信!".equals(ShadowToast.getTextOfLatestToast()));

        List<JsonObject> orders = rowsOf("lottery_orders", user);
        assertEquals(2, orders.size());
        // Orders are assumed to be listed in the order they were placed: Alipay is pay_type 1 and
        // WeChat pay_type 2, and the WeChat order is still unpaid (state 0).
        assertEquals("1", orders.get(0).get("pay_type").getAsString());
        assertEquals("2", orders.get(1).get("pay_type").getAsString());
        assertEquals(0, orders.get(1).get("state").getAsInt());
        assertTrue(rowsOf("lottery_tickets", user).isEmpty());
    }

    /** The pay dialog of a prize row, before the draw. */
    private static ActionPayDialog payFor(ActionMainActivity page, int row) {
        joinButton(page, row).performClick();
        return awaitDialog(ActionPayDialog.class);
    }

    private static void payThrough(ActionPayDialog pay, int way) {
        // The way to pay is chosen before the agreement is checked and pay is pressed.
        pay.findViewById(way).performClick();
        ((CheckBox) pay.findViewById(R.id.cb_agree_agreement)).setChecked(true);
        pay.findViewById(R.id.action_pay_btn).performClick();
    }
}
