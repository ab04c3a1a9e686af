package com.prisalia.sobig.order;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.prisalia.sobig.R;
import com.prisalia.sobig.home.MineFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

/** One's orders: the counts on the mine tab, and OrderActivity's tabs, for a user and an expert. */
public class OrderActivityTest extends OrderTest {

    /**
     * The mine tab of the main screen, on a screen of its own: the main screen shows one
     * MineFragment for the whole process (getInstance), which another test's main screen may hold.
     */
    private FragmentActivity mineTab() {
        // A bare FragmentActivity holding a new MineFragment, so this test's badges cannot come
        // from a fragment another test's main screen still holds.
        FragmentActivity host = screen(FragmentActivity.class, null);
        // commitNow adds the fragment at once, so its view exists before the badges are read.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        return host;
    }

    /** The count on the badge over a line of the mine tab ("" when none shows). */
    private static String badge(Activity main, int id) {
        ViewGroup frame = (ViewGroup) main.findViewById(id).getParent();
        // The badge is the second child of the line's parent, so this relies on that layout order.
        TextView badge = (TextView) frame.getChildAt(1);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    /** The list of the tab, once it has its orders. */
    private static ListView list(OrderActivity orders, int index, int count) {
        ViewPager pager = (ViewPager) orders.findViewById(R.id.vp_order);
        // The line clicked on the mine tab picks the tab; a wrong starting page fails here, not
        // later.
        assertEquals(index, pager.getCurrentItem());
        ListView list = (ListView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView().findViewById(R.id.lv_order);
        // With headers the list's adapter counts them and the footers too, so the wait is for
        // exactly count orders besides them.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == list.getHeaderViewsCount() + count + list.getFooterViewsCount());
        return list;
    }

    /** A row as state: title price buttons. */
    private static String row(View row) {
        return ((TextView) row.findViewById(R.id.tv_order_state)).getText() + ": "
                + ((TextView) row.findViewById(R.id.tv_order_title)).getText() + ' '
                + ((TextView) row.findViewById(R.id.tv_order_price)).getText() + ' '
                + texts(row.findViewById(R.id.btn_order_operation1)) + texts(row.findViewById(R.id.btn_order_operation2)) + '\n';
    }

    /** The rows of the tab's list, once it has its orders. */
    private static String tab(OrderActivity orders, int index, int count) {
        ListView list = list(orders, index, count);
        StringBuilder rows = new StringBuilder();
        // Positions start after the headers.
        for (int i = list.getHeaderViewsCount(); i < list.getHeaderViewsCount() + count; i++) {
            rows.append(row(list.getAdapter().getView(i, null, list)));
        }
        return rows.toString();
    }

    @Test
    public void theUserAndTheExpertSeeTheirOrdersByStateWithTheirCounts() {
        // To pay (state 2), refund asked (state 3, quit_status 2), and one of three days ago
        // (state 5).
        order(2, 0, LocalDate.now().plusDays(3));
        order(3, 2, LocalDate.now().plusDays(3));
        order(5, 0, LocalDate.now().minusDays(3));

        signInAs(user);
        FragmentActivity main = mineTab();
        await(() -> "1".equals(badge(main, R.id.tv_wait_pay)) && "1".equals(badge(main, R.id.tv_wait_confirm)));
        // The past order (state 5) counts on no line: awaiting a comment is state 4.
        assertEquals("", badge(main, R.id.tv_wait_comment));
        click(main.findViewById(R.id.tv_wait_pay));
        OrderActivity mine = next(main, OrderActivity.class);
        assertEquals("待付款: 订单测试之旅 ¥100.00×2  共¥200.00 付款|取消预定|\n", tab(mine, 0, 1));

        signInAs(expert);
        FragmentActivity expertMain = mineTab();
        // Switching the module shows the expert's counts on the same lines.
        click(expertMain.findViewById(R.id.btn_switch_module));
        await(() -> "1".equals(badge(expertMain, R.id.tv_wait_comment)) && "1".equals(badge(expertMain, R.id.tv_wait_pay)));
        assertEquals("", badge(expertMain, R.id.tv_wait_confirm));
        click(expertMain.findViewById(R.id.tv_wait_comment));
        OrderActivity refunds = next(expertMain, OrderActivity.class);
        // On the expert's side the tv_wait_comment line opens tab 2, which lists the order whose
        // refund is asked.
        assertEquals("待退款: 订单测试之旅 ¥100.00×2  共¥200.00 同意退款|拒绝退款|\n", tab(refunds, 2, 1));
        // An order that offers the expert no action shows no button.
        click(expertMain.findViewById(R.id.tv_wait_pay));
        assertEquals("待付款: 订单测试之旅 ¥100.00×2  共¥200.00 \n", tab(next(expertMain, OrderActivity.class), 0, 1));
    }

    @Test
    public void aRowThatShowedAWaitingBookingShowsNoButtonForAPaidOrder() {
        // A waiting booking (state 1) and a paid one (state 3, quit_status 1): tab 3 of the expert
        // lists both.
        order(1, 0, LocalDate.now().plusDays(3));
        order(3, 1, LocalDate.now().plusDays(4));
        signInAs(expert);
        OrderActivity orders = screen(OrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class)
                .putExtra("extra_is_expert", true).putExtra("extra_order_type", 3));
        ListView list = list(orders, 3, 2);
        int first = list.getHeaderViewsCount();
        View[] rows = {list.getAdapter().getView(first, null, list), list.getAdapter().getView(first + 1, null, list)};
        // The list's order is not fixed, so the waiting booking is found by its accept button.
        int waiting = row(rows[0]).contains("接单") ? 0 : 1;
        assertEquals("待接单: 订单测试之旅 ¥100.00×2  共¥200.00 接单|拒单|\n", row(rows[waiting]));
        // The list hands the waiting booking's row back for the paid order.
        View reused = list.getAdapter().getView(first + 1 - waiting, rows[waiting], list);
        assertEquals("待确认: 订单测试之旅 ¥100.00×2  共¥200.00 \n", row(reused));
    }
}
