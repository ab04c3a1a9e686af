package com.prisalia.sobig.order;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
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

import java.time.LocalDate;

/** One's orders: the counts on the mine tab, and OrderActivity's tabs, for a user and an expert. */
public class OrderActivityTest extends OrderTest {

    /**
     * The mine tab of the main screen, on a screen of its own: the main screen shows one
     * MineFragment for the whole process (getInstance), which another test's main screen may hold.
     */
    private FragmentActivity mineTab() {
        FragmentActivity host = screen(FragmentActivity.class, null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        return host;
    }

    /** The count on the badge over a line of the mine tab ("" when none shows). */
    private static String badge(Activity main, int id) {
        ViewGroup frame = (ViewGroup) main.findViewById(id).getParent();
        TextView badge = (TextView) frame.getChildAt(1);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    /** The rows (state: title price buttons) of the tab's list, once it has its orders. */
    private static String tab(OrderActivity orders, int index, int count) {
        ViewPager pager = (ViewPager) orders.findViewById(R.id.vp_order);
        assertEquals(index, pager.getCurrentItem());
        ListView list = (ListView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView().findViewById(R.id.lv_order);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == list.getHeaderViewsCount() + count + list.getFooterViewsCount());
        StringBuilder rows = new StringBuilder();
        for (int i = list.getHeaderViewsCount(); i < list.getHeaderViewsCount() + count; i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.append(((TextView) row.findViewById(R.id.tv_order_state)).getText()).append(": ")
                    .append(((TextView) row.findViewById(R.id.tv_order_title)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.tv_order_price)).getText()).append(' ')
                    .append(texts(row.findViewById(R.id.btn_order_operation1))).append(texts(row.findViewById(R.id.btn_order_operation2))).append('\n');
        }
        return rows.toString();
    }

    @Test
    public void theUserAndTheExpertSeeTheirOrdersByStateWithTheirCounts() {
        order(2, 0, LocalDate.now().plusDays(3));
        order(3, 2, LocalDate.now().plusDays(3));
        order(5, 0, LocalDate.now().minusDays(3));

        signInAs(user);
        FragmentActivity main = mineTab();
        await(() -> "1".equals(badge(main, R.id.tv_wait_pay)) && "1".equals(badge(main, R.id.tv_wait_confirm)));
        assertEquals("", badge(main, R.id.tv_wait_comment));
        click(main.findViewById(R.id.tv_wait_pay));
        OrderActivity mine = next(main, OrderActivity.class);
        assertEquals("待付款: 订单测试之旅 ¥100.00×2  共¥200.00 付款|取消预定|\n", tab(mine, 0, 1));

        signInAs(expert);
        FragmentActivity expertMain = mineTab();
        click(expertMain.findViewById(R.id.btn_switch_module));
        await(() -> "1".equals(badge(expertMain, R.id.tv_wait_comment)) && "1".equals(badge(expertMain, R.id.tv_wait_pay)));
        assertEquals("", badge(expertMain, R.id.tv_wait_confirm));
        click(expertMain.findViewById(R.id.tv_wait_comment));
        OrderActivity refunds = next(expertMain, OrderActivity.class);
        assertEquals("待退款: 订单测试之旅 ¥100.00×2  共¥200.00 同意退款|拒绝退款|\n", tab(refunds, 2, 1));
        // An order that offers the expert no action shows no button.
        click(expertMain.findViewById(R.id.tv_wait_pay));
        assertEquals("待付款: 订单测试之旅 ¥100.00×2  共¥200.00 \n", tab(next(expertMain, OrderActivity.class), 0, 1));
    }
}
