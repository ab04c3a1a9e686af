/*
 * Books an activity through ReserveActivity against the test server's store, then follows the
 * order through the screens that pay for it, confirm it and comment on it. open() builds the
 * booking screen from its start intent, and fillIn() enters the contact, the mobile number and the
 * agreement box. Confirming the booking writes an order into server.store, which the tests then
 * read back and check. The seeded-buyer test changes seeded rows for users, places, coupons,
 * orders and wallet lines, and puts them back in its finally block. dayCell() finds the calendar's
 * cell for a given day by its tag.
 */
package com.prisalia.sobig.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.prisalia.sobig.R;
import com.prisalia.sobig.account.BalanceStatementActivity;
import com.prisalia.sobig.order.OrderCommentActivity;
import com.prisalia.sobig.order.OrderDetailActivity;
import com.prisalia.sobig.order.OrderPayActivity;
import com.prisalia.sobig.order.OrderTest;
import com.prisalia.sobig.utils.MD5Util;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Booking: the dates, persons and contact of ReserveActivity, then the order and its payment. */
public class ReserveActivityTest extends OrderTest {

    /** The booking screen as the activity's details open it: one person, dates with places left. */
    private ReserveActivity open() {
        // Today and tomorrow are passed as the bookable days, but no date is preselected, so a day
        // must still be chosen before confirming.
        ArrayList<String> days = new ArrayList<>(Arrays.asList(LocalDate.now().toString(), LocalDate.now().plusDays(1).toString()));
        return screen(ReserveActivity.class, ReserveActivity.getStartActIntent(caller(),
                activity.get("id").getAsString(), null, "订单测试之旅", 100f, null, 1, 5, days));
    }

    private List<JsonObject> orders() {
        // Compares the JSON elements for user_id directly, so an order only matches when its
        // stored id has the same JSON form as the user's id.
        return server.store.where("orders", o -> o.get("user_id").equals(user.get("id")));
    }

    /**
     * Fills every field that confirming needs except the day. The no-day test relies on this to
     * show that these fields alone create no order.
     */
    private static void fillIn(ReserveActivity reserve) {
        ((EditText) reserve.findViewById(R.id.et_reserve_contact)).setText("林小雨");
        ((EditText) reserve.findViewById(R.id.et_reserve_mobile)).setText("13700001111");
        ((CheckBox) reserve.findViewById(R.id.cb_agree_agreement)).setChecked(true);
    }

    /** The order goes on from its booking to its payment, its consumption and its comment. */
    @Test
    public void aDayFromTheCalendarAndTwoPersonsMakeAnOrderThatIsPaidConsumedAndCommented() {
        signInAs(user);
        ReserveActivity reserve = open();
        click(reserve.findViewById(R.id.ll_reserve_date));
        // The date row starts the calendar for a result, and that request is taken from the shadow
        // so it can be answered by hand.
        ShadowActivity.IntentForResult pick = shadowOf(reserve).getNextStartedActivityForResult();
        CalendarActivity calendar = screen(CalendarActivity.class, pick.intent);
        String day = LocalDate.now().toString();
        click(dayCell(calendar.findViewById(R.id.collect_pickerView), day));
        assertTrue(calendar.isFinishing());
        // Robolectric does not pass a finished screen's result back on its own, so the calendar's
        // result code and intent are delivered to the booking screen here.
        shadowOf(reserve).receiveResult(pick.intent, shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());
        assertEquals(day, ((TextView) reserve.findViewById(R.id.tv_reserve_date)).getText().toString());

        click(reserve.findViewById(R.id.btn_add_person));
        // One person at 100 becomes two after the tap, so the amount shows 2 × 100 = 200,
        // formatted as "200.00元".
        assertEquals("200.00元", ((TextView) reserve.findViewById(R.id.tv_order_amount)).getText().toString());
        fillIn(reserve);
        click(reserve.findViewById(R.id.tv_confirm_reservation));
        // The store is read only after the screen has finished, by which point the order row is
        // expected to be there.
        await(reserve::isFinishing);

        // get(0) takes the first of this user's orders, so the test relies on the user having no
        // other order in the store.
        JsonObject order = orders().get(0);
        OrderPayActivity pay = next(reserve, OrderPayActivity.class);
        // The order's state moves through 2 after booking, 3 after paying, 4 after the detail
        // screen's left button and 5 once the comment is saved.
        assertEquals(2, order.get("state").getAsInt());
        assertEquals(day, order.get("order_time").getAsString());
        assertEquals(2, order.get("people_num").getAsInt());
        assertEquals(200.0, order.get("total").getAsDouble(), 0.001);
        assertEquals(expert.get("id"), order.get("expert_id"));

        await(() -> "订单测试之旅".equals(text(pay, R.id.tv_activities_title)));
        // The account row is selected as the payment method before the pay button, and the pay
        // password is then entered in the dialog that follows.
        click(pay.findViewById(R.id.rl_pay_account));
        click(pay.findViewById(R.id.btn_order_pay));
        enterPayPassword(PAY_PASSWORD);
        await(pay::isFinishing);
        assertEquals(3, state(order));

        // The order's details screen reads "待确认" at this point, and its left button asks for the
        // pay password again.
        OrderDetailActivity details = details(order, false, "待确认");
        click(details.findViewById(R.id.btn_order_left));
        enterPayPassword(PAY_PASSWORD);
        await(details::isFinishing);
        assertEquals(4, state(order));

        details = details(order, false, "待评价");
        click(details.findViewById(R.id.btn_order_right));
        OrderCommentActivity comment = next(details, OrderCommentActivity.class);
        ((EditText) comment.findViewById(R.id.et_comment_content)).setText("一路都很顺利");
        click(comment.findViewById(R.id.btn_comment_ok));
        // The comment is saved without the screen being awaited, so the test waits on the stored
        // state instead of asserting it at once.
        await(() -> state(order) == 5);

        // The next booking starts from this contact.
        ReserveActivity again = open();
        // The contact of the last order is filled in after the screen opens, so the test waits for
        // it instead of reading it at once.
        await(() -> "林小雨".equals(((EditText) again.findViewById(R.id.et_reserve_contact)).getText().toString()));
        assertEquals("13700001111", ((EditText) again.findViewById(R.id.et_reserve_mobile)).getText().toString());
    }

    /**
     * The seeded buyer books the seeded activity on a day with five places left: six are refused,
     * two take their places; they are paid from the seeded balance and the statement shows it.
     */
    @Test
    public void theSeededBuyerBooksWithinTheDaysPlacesAndPaysFromTheSeededBalance() {
        // These are live store objects: the changes made through buyer and places below act on the
        // seeded data itself, which is why the finally block puts them back.
        JsonObject buyer = server.store.first("users", "id", "2");
        JsonArray places = server.store.first("activity_details", "act_id", "1").getAsJsonArray("last_people");
        // The MD5 of PAY_PASSWORD is stored so that the password entered at payment matches what
        // the buyer has on record.
        buyer.addProperty("pay_password", MD5Util.strToMd5(PAY_PASSWORD));
        try {
            signInAs(buyer);
            // The booking asks for 6 persons on a seeded date.
            ReserveActivity reserve = screen(ReserveActivity.class, ReserveActivity.getStartActIntent(caller(),
                    "1", null, "滴水湖环湖骑行", 88f, "2027-01-03", 6, 8, null));
            fillIn(reserve);
            click(reserve.findViewById(R.id.tv_confirm_reservation));
            // Six persons against the 5 places left on the day is refused with "剩余名额不足", and no
            // order is placed.
            await(() -> "剩余名额不足".equals(ShadowToast.getTextOfLatestToast()));
            ((EditText) reserve.findViewById(R.id.tv_activities_personNum)).setText("2");
            click(reserve.findViewById(R.id.tv_confirm_reservation));
            await(reserve::isFinishing);
            // Booking 2 of the 5 places leaves 3 in the day's entry at index 2.
            assertEquals(3, places.get(2).getAsInt());

            OrderPayActivity pay = next(reserve, OrderPayActivity.class);
            await(() -> "滴水湖环湖骑行".equals(text(pay, R.id.tv_activities_title)));
            click(pay.findViewById(R.id.rl_pay_account));
            click(pay.findViewById(R.id.btn_order_pay));
            enterPayPassword(PAY_PASSWORD);
            await(pay::isFinishing);
            // 2 persons × 88 = 176, less the 20 coupon, is 156 paid, and the seeded balance of 200
            // minus 156 leaves 44.
            assertEquals(44.0, money(buyer), 0.001); // 176 less the seeded 20 coupon

            ListView lines = screen(BalanceStatementActivity.class, null).findViewById(R.id.lv_balance_statement);
            await(() -> lines.getAdapter() != null && lines.getAdapter().getCount() > lines.getHeaderViewsCount());
            // The newest statement line shows the 156 paid as -156.00, this month, and "消费-"
            // followed by the activity's title.
            assertTrue(texts(lines.getAdapter().getView(lines.getHeaderViewsCount(), null, lines))
                    .endsWith("|-156.00|" + LocalDate.now().getMonthValue() + "月|消费-滴水湖环湖骑行|"));
        } finally {
            // Puts back the seeded values this test changed: the password, both users' balances,
            // the day's 5 places and the coupon's state. It also removes the buyer's paid orders
            // and today's wallet lines for users 1 and 2.
            buyer.remove("pay_password");
            buyer.addProperty("total_money", "200.00");
            server.store.first("users", "id", "1").addProperty("total_money", "298.00");
            places.set(2, new JsonPrimitive(5));
            server.store.first("coupons", "id", "1").addProperty("state", 0);
            server.store.where("orders", o -> o.get("user_id").getAsString().equals("2") && state(o) == 3).forEach(o -> server.store.delete("orders", o));
            server.store.where("wallet_lines", l -> l.get("user_id").getAsString().matches("[12]")
                    && l.get("pubtime").getAsString().startsWith(LocalDate.now().toString())).forEach(l -> server.store.delete("wallet_lines", l));
        }
    }

    @Test
    public void withoutADayNothingIsBooked() {
        // open() preselects no date, so only the day is missing when the other fields are filled
        // in.
        signInAs(user);
        ReserveActivity reserve = open();
        fillIn(reserve);
        click(reserve.findViewById(R.id.tv_confirm_reservation));
        assertEquals("预定日期不能为空", ShadowToast.getTextOfLatestToast());
        // The refusal comes before any request, so the user's orders in the store stay empty.
        assertTrue(orders().isEmpty());
    }

    /** The calendar's cell of this day (yyyy-MM-dd). */
    private static View dayCell(View view, String day) {
        // Searches depth first, in child order, and returns the first view whose tag's text equals
        // the day. It returns null when no view matches, and clicking that null would fail the
        // test.
        if (view.getTag() != null && day.equals(view.getTag().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View cell = dayCell(((ViewGroup) view).getChildAt(i), day);
                if (cell != null) {
                    return cell;
                }
            }
        }
        return null;
    }
}
