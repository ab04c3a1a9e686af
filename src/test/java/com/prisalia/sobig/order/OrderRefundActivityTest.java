/*
 * Tests the refund screens of a paid order against the test server's store, moving between the
 * user's and the expert's side through signInAs, which closes the last account's screens first.
 * Each test opens the refund screen from the order's details. It picks a route, then follows the
 * RefundStateActivity screens that each step finishes and restarts. It checks what the store then
 * holds: the order's state and quit_status, the refund row, both balances and the wallet line. The
 * helpers here wait for the server's answers before reading views, so no assertion races a
 * request.
 */
package com.prisalia.sobig.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prisalia.sobig.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/**
 * Refunds of a paid order: direct before the day, or declared with a reason, which the expert
 * agrees to with his pay password or refuses in DisagreeRefundActivity, and the user then
 * complains of. The user paid 200 of the order; the expert's balance holds it.
 */
public class OrderRefundActivityTest extends OrderTest {

    /** A paid order for in five days, the money with the expert. */
    private JsonObject paid() {
        // Zeroes the user's balance so that any refund shows as exactly the money that came back:
        // 0 + 200 = 200.
        user.addProperty("total_money", 0);
        // State 3 makes order() add pay_money 200 for two people at 100 each, and a day five days
        // ahead keeps the order before its day.
        return order(3, 1, LocalDate.now().plusDays(5));
    }

    /** The refund screen as the order's details open it, with its amount shown. */
    private OrderRefundActivity refundScreen(JsonObject order) {
        // Opens the details from the user's side (expert false) and waits until they show 待确认
        // before reading the refund button.
        OrderDetailActivity details = details(order, false, "待确认");
        assertEquals("退款", text(details, R.id.btn_order_refund));
        click(details.findViewById(R.id.btn_order_refund));
        OrderRefundActivity refund = next(details, OrderRefundActivity.class);
        // Waits for the amount to load from the server: two people at 100 gives 200.00元.
        await(() -> "200.00元".equals(text(refund, R.id.tv_refund_amount)));
        return refund;
    }

    private RefundStateActivity progress(JsonObject order, boolean expert, String title) {
        // Opens the progress screen from the intent the app itself builds, for the given side and
        // with the given title, instead of reaching it through other screens.
        return screen(RefundStateActivity.class, RefundStateActivity.getStartActIntent(caller(), id(order), expert, title));
    }

    /** The titles of the refund's steps, newest first, once there are as many. */
    private static String steps(RefundStateActivity screen, int count) {
        ListView list = (ListView) screen.findViewById(R.id.lv_refund_state);
        // Waits until the list holds exactly count rows, so the loop below never reads rows that
        // have not loaded yet.
        await(() -> list.getAdapter().getCount() == count);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // Each row is built fresh from the adapter with no recycled view, and each title ends
            // in a newline, so two steps read as "newer\nolder\n".
            titles.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_process_title)).getText()).append('\n');
        }
        return titles.toString();
    }

    private JsonObject refundOf(JsonObject order) {
        // Gives null when the order has no refund row, which the last test relies on.
        return server.store.first("refunds", "order_id", order.get("id").getAsString());
    }

    @Test
    public void aDeclaredRefundTheExpertAgreesToGoesBackToTheUsersBalance() {
        JsonObject order = paid();
        signInAs(user);
        OrderRefundActivity refund = refundScreen(order);
        // Choosing the declared route shows the supplementary field that holds the reason.
        click(refund.findViewById(R.id.rb_refund_daren));
        assertEquals(View.VISIBLE, refund.findViewById(R.id.ll_refund_supplementary).getVisibility());
        ((EditText) refund.findViewById(R.id.et_refund_supplementary)).setText("达人临时取消了活动");
        // With rb_refund_back also checked, the refund row is expected to store refund_route 2.
        click(refund.findViewById(R.id.rb_refund_back));
        click(refund.findViewById(R.id.btn_refund_ok));
        await(refund::isFinishing);
        RefundStateActivity asked = next(refund, RefundStateActivity.class);
        assertEquals("旅客申请退款，等待当地达人确认\n", steps(asked, 1));
        // While the expert decides, the user's side shows no bottom bar of actions.
        assertEquals(View.GONE, asked.findViewById(R.id.rl_order_bottom).getVisibility());
        // The test reads the order row it created and expects it to carry the server's change.
        assertEquals(2, order.get("quit_status").getAsInt());
        assertEquals("达人临时取消了活动", refundOf(order).get("refund_reason").getAsString());
        assertEquals(2, refundOf(order).get("refund_route").getAsInt());

        signInAs(expert);
        RefundStateActivity decide = progress(order, true, "退款中");
        // Called only to wait for the step to load, so the button text below reflects the loaded
        // refund.
        steps(decide, 1);
        assertEquals("同意退款", text(decide, R.id.btn_order_right));
        click(decide.findViewById(R.id.btn_order_right));
        // Agreeing asks for the pay password that both accounts share.
        enterPayPassword(PAY_PASSWORD);
        await(decide::isFinishing);
        // Agreeing finishes this screen and starts a new one, with the agreement as the newest
        // step on top.
        assertEquals("当地达人已同意退款，退款完成\n旅客申请退款，等待当地达人确认\n", steps(next(decide, RefundStateActivity.class), 2));
        assertEquals(9, state(order));
        // The 200 moves from the expert's 1000 to the user's 0, leaving 800 and 200.
        assertEquals(200.0, money(user), 0.001);
        assertEquals(800.0, money(expert), 0.001);
    }

    @Test
    public void theExpertRefusesARefundWithAReasonAndTheUserComplains() {
        JsonObject order = paid();
        signInAs(user);
        OrderRefundActivity refund = refundScreen(order);
        click(refund.findViewById(R.id.rb_refund_daren));
        ((EditText) refund.findViewById(R.id.et_refund_supplementary)).setText("下雨取消");
        click(refund.findViewById(R.id.btn_refund_ok));
        await(refund::isFinishing);

        signInAs(expert);
        RefundStateActivity decide = progress(order, true, "退款中");
        steps(decide, 1);
        // The left button refuses and opens DisagreeRefundActivity, where the reason is written.
        click(decide.findViewById(R.id.btn_order_left));
        DisagreeRefundActivity disagree = next(decide, DisagreeRefundActivity.class);
        ((EditText) disagree.findViewById(R.id.et_disagree_refund_reason)).setText("当天天气良好，活动照常");
        click(disagree.findViewById(R.id.btn_disagree_refund_submit));
        await(disagree::isFinishing);
        assertEquals(3, order.get("quit_status").getAsInt());

        signInAs(user);
        // Signed in again as the user, the refused refund opens under the title 退款失败.
        RefundStateActivity refused = progress(order, false, "退款失败");
        assertEquals("当地达人已拒绝退款\n旅客申请退款，等待当地达人确认\n", steps(refused, 2));
        assertEquals("申诉", text(refused, R.id.btn_refund_complain));
        click(refused.findViewById(R.id.btn_refund_complain));
        // The complaint goes out only after the dialog titled 确认申诉? is answered yes.
        confirm("确认申诉?");
        await(refused::isFinishing);
        assertEquals("旅客已发起申诉\n当地达人已拒绝退款\n旅客申请退款，等待当地达人确认\n",
                steps(next(refused, RefundStateActivity.class), 3));
        assertEquals(4, refundOf(order).get("status").getAsInt());
        assertEquals(4, order.get("quit_status").getAsInt());
        // A complaint returns no money: the user's balance stays at the 0 that paid() set.
        assertEquals(0.0, money(user), 0.001);
    }

    @Test
    public void aDirectRefundBeforeTheDayIsDoneAtOnce() {
        JsonObject order = paid();
        signInAs(user);
        OrderRefundActivity refund = refundScreen(order);
        // The direct refund is the preselected choice, so confirming at once takes it.
        assertTrue(((android.widget.RadioButton) refund.findViewById(R.id.rb_refund_user)).isChecked());
        click(refund.findViewById(R.id.btn_refund_ok));
        await(refund::isFinishing);
        assertEquals("退款完成\n", steps(next(refund, RefundStateActivity.class), 1));
        assertEquals(9, state(order));
        assertEquals(1, refundOf(order).get("refund_type").getAsInt());
        assertEquals(200.0, money(user), 0.001);
        assertEquals(800.0, money(expert), 0.001);
        // A statement line tells the user of it (money_source 4: 退款).
        JsonObject line = server.store.first("wallet_lines", "user_id", user.get("id").getAsString());
        assertEquals("200.00", line.get("money").getAsString());
        assertEquals(1, line.get("in_out").getAsInt());
        assertEquals(4, line.get("money_source").getAsInt());
    }

    @Test
    public void aDeclaredRefundWithoutAReasonIsNotSent() {
        JsonObject order = paid();
        signInAs(user);
        OrderRefundActivity refund = refundScreen(order);
        click(refund.findViewById(R.id.rb_refund_daren));
        click(refund.findViewById(R.id.btn_refund_ok));
        // The toast is read right after the click with no waiting, so the missing reason is caught
        // before any request.
        assertEquals("请填写补充说明", ShadowToast.getTextOfLatestToast());
        assertFalse(refund.isFinishing());
        // No refund row is stored for the order.
        assertNull(refundOf(order));
    }
}
