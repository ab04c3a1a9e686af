/*
 * Checks that the coupon screen splits a user's coupons between its two pages. Three coupons are
 * stored on the server for a new user, and the test waits until the first page lists one and the
 * second lists two. The usable row's texts are compared as a whole. Tapping the second radio
 * button must move the pager to page 1.
 */
package com.prisalia.sobig.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.prisalia.sobig.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CouponsActivityTest extends WalletAppTest {

    @Test
    public void theCouponsAreListedAsUsableOrNot() {
        JsonObject user = newUser("0.00", null, true);
        // Only this coupon has a future end date and state 0; the others are past their end or
        // have state 1.
        coupon(user, "新人券", 20, 100, "2099-12-31", 0);
        coupon(user, "过期券", 10, 50, "2020-10-31", 0);
        coupon(user, "已用券", 5, 30, "2099-12-31", 1);
        CouponsActivity coupons = Robolectric.buildActivity(CouponsActivity.class).setup().get();
        ViewPager pages = coupons.findViewById(R.id.vp_authentication_content);
        ListView usable = list(coupons, 0);
        ListView unusable = list(coupons, 1);
        await(() -> rowCount(usable) == 1 && rowCount(unusable) == 2);

        // The row shows the limit line, the name, the notes, the value and the start and end
        // dates.
        assertEquals("满100可用|新人券|全场可用|20元|2026-01-01至2099-12-31|\n", rows(usable));
        assertTrue(rows(unusable), rows(unusable).contains("过期券") && rows(unusable).contains("已用券"));
        coupons.findViewById(R.id.rb_authentication_company).performClick();
        assertEquals(1, pages.getCurrentItem());
    }

    private static ListView list(CouponsActivity coupons, int page) {
        // Takes the page's fragment by its place in the fragment manager's list.
        Fragment fragment = coupons.getSupportFragmentManager().getFragments().get(page);
        return fragment.getView().findViewById(R.id.lv_order);
    }

    private static void coupon(JsonObject user, String name, int value, int limit, String end, int state) {
        JsonObject coupon = new JsonObject();
        coupon.addProperty("user_id", user.get("id").getAsString());
        coupon.addProperty("coupon_name", name);
        coupon.addProperty("coupon", value);
        coupon.addProperty("money_limit", limit);
        coupon.addProperty("time_start", "2026-01-01");
        coupon.addProperty("time_end", end);
        coupon.addProperty("notes", "全场可用");
        coupon.addProperty("state", state);
        server.store.insert("coupons", coupon);
    }
}
