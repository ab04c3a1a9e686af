/*
 * Drives the order details screen from both sides. The user cancels an unpaid order, deletes it
 * once cancelled, and confirms consuming a paid one with the pay password, after which the
 * expert's bill list shows it. The seeded expert with id 1 accepts one waiting booking and refuses
 * another, and both rows are set back afterwards since they belong to the shared seed.
 */
package com.prisalia.sobig.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.ListView;

import com.google.gson.JsonObject;
import com.prisalia.sobig.R;
import com.prisalia.sobig.home.SuccessInfoActivity;
import com.prisalia.sobig.user.BillListActivity;

import org.junit.Test;

import java.time.LocalDate;
import java.util.List;

/** Handling an order on its details: the user cancels, confirms consumption, deletes; the expert accepts or refuses. */
public class OrderDetailActivityTest extends OrderTest {

    @Test
    public void theUserCancelsAnOrderToPayDeletesItAndConfirmsConsumingAPaidOne() {
        JsonObject toPay = order(2, 0, LocalDate.now().plusDays(3));
        JsonObject paid = order(3, 1, LocalDate.now());
        signInAs(user);

        OrderDetailActivity details = details(toPay, false, "待付款");
        assertEquals("付款", text(details, R.id.btn_order_right));
        click(details.findViewById(R.id.btn_order_left));
        confirm("确定取消订单？");
        await(details::isFinishing);
        // Cancelling leaves state 6, and the same row is reopened below, now shown as 已取消.
        assertEquals(6, state(toPay));

        details = details(toPay, false, "已取消");
        click(details.findViewById(R.id.btn_order_left));
        confirm("确定删除订单？");
        await(details::isFinishing);
        // Deleting removes the row from the store entirely rather than changing its state.
        assertNull(server.store.first("orders", "id", toPay.get("id").getAsString()));

        details = details(paid, false, "待确认");
        assertEquals("200.00元", text(details, R.id.tv_order_realPay));
        click(details.findViewById(R.id.btn_order_left));
        // Confirming consumption asks for the pay password before it goes through.
        enterPayPassword(PAY_PASSWORD);
        await(details::isFinishing);
        SuccessInfoActivity success = next(details, SuccessInfoActivity.class);
        assertEquals(success.getString(R.string.success_trade), text(success, R.id.tv_success_title));
        // Confirmation moves the paid order from state 3 to 4.
        assertEquals(4, state(paid));

        // The consumed order is on the expert's bills.
        signInAs(expert);
        BillListActivity bills = screen(BillListActivity.class, null);
        ListView year = bills.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.lv_bill);
        await(() -> year.getAdapter().getCount() > year.getHeaderViewsCount() + year.getFooterViewsCount());
        // The bill row shows count 2, unit price 100.00, the confirm time the server stamped, the
        // title and the total 200.00 (2 × 100.00).
        assertEquals("2|100.00|" + paid.get("sure_pay_time").getAsString() + "|订单测试之旅|200.00|",
                texts(year.getAdapter().getView(year.getHeaderViewsCount(), null, year)));
    }

    /** The seed's bookings that wait for its expert, since nothing in the app makes one. */
    @Test
    public void theSeededExpertAcceptsOneWaitingBookingAndRefusesAnother() {
        // Waiting bookings have state 1; expert 1 needs at least two of them, or get(1) throws.
        List<JsonObject> waiting = server.store.where("orders", o -> o.get("expert_id").getAsString().equals("1") && state(o) == 1);
        JsonObject accepted = waiting.get(0);
        JsonObject refused = waiting.get(1);
        signIn("1");
        try {
            OrderDetailActivity details = details(accepted, true, "待接单");
            assertEquals("接单", text(details, R.id.btn_order_right));
            click(details.findViewById(R.id.btn_order_right));
            confirm("确认接单?");
            await(details::isFinishing);
            assertEquals(2, state(accepted));

            details = details(refused, true, "待接单");
            click(details.findViewById(R.id.btn_order_left));
            confirm("确认拒单?");
            await(details::isFinishing);
            assertEquals(7, state(refused));
        } finally {
            // state() above sees the app's changes through these objects, so they are the store's
            // own rows; setting state back to 1 restores the seed even when an assertion fails.
            accepted.addProperty("state", 1);
            refused.addProperty("state", 1);
        }
    }
}
