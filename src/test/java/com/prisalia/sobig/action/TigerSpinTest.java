/*
 * Drives the promotion page's slot machine against the server the tests share, with helpers
 * inherited from PromotionAppTest. One test spins with a fresh user and then spins again with no
 * chance left. The other test starts from a chances row with nothing unused and earns a chance by
 * sharing. Each test checks both the screen (dialog, button text, toast) and the rows the server
 * stored, so what the user sees is tied to what was recorded.
 */
package com.prisalia.sobig.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prisalia.sobig.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The slot machine on the promotion page: spins, the result and the share that earns a chance. */
public class TigerSpinTest extends PromotionAppTest {

    @Test
    public void aSpinStopsOnThePrizeTheServerDrewWhichIsRecordedAndThenNoChanceIsLeft() {
        JsonObject user = newUser("0", null);
        // The prize name given to the lottery is the one the dialog and the record must both show,
        // so the result comes from the server's draw.
        newLottery(DRAW_TIME, "10元优惠券");
        ActionMainActivity page = open();
        TextView spin = page.findViewById(R.id.tgv_center_btn);
        spin.performClick();

        TigerResultDialog result = awaitDialog(TigerResultDialog.class);
        assertEquals("10元优惠券", ((TextView) result.findViewById(R.id.luck_code_tv)).getText().toString());
        assertTrue(page.findViewById(R.id.tgv3).isSelected());
        // After the spin the centre button's count reads 0, the state the second spin below
        // depends on.
        assertEquals("抽奖次数0次", spin.getText().toString());
        List<JsonObject> records = rowsOf("rotary_records", user);
        assertEquals(1, records.size());
        assertEquals("10元优惠券", records.get(0).get("prize_name").getAsString());
        // The record points to its coupon by coupon_id; that coupon must belong to this user and
        // hold 10, the value of the prize.
        JsonObject coupon = server.store.first("coupons", "id", records.get(0).get("coupon_id").getAsString());
        assertEquals(user.get("id"), coupon.get("user_id"));
        assertEquals(10, coupon.get("coupon").getAsInt());

        // With no chance left the click only raises a toast, and the record count stays at 1, so a
        // refused spin writes nothing.
        spin.performClick();
        await(() -> "您的抽奖次数已用完，分享活动可再获得抽奖机会".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, rowsOf("rotary_records", user).size());
    }

    @Test
    public void withNoChanceLeftTheTipsAskForAShareWhichEarnsOne() {
        JsonObject user = newUser("0", null);
        // The chances row is inserted by hand so the user starts with one chance already used:
        // total 1, unused 0, shares 0.
        JsonObject chances = new JsonObject();
        chances.add("user_id", user.get("id"));
        chances.addProperty("lottery_id", "1");
        chances.addProperty("total_num", 1);
        chances.addProperty("unused_num", 0);
        chances.addProperty("share_num", 0);
        server.store.insert("lottery_chances", chances);
        ActionMainActivity page = open();
        TextView spin = page.findViewById(R.id.tgv_center_btn);
        assertEquals("抽奖次数0次", spin.getText().toString());
        spin.performClick();

        TigerShareTipsDialog tips = awaitDialog(TigerShareTipsDialog.class);
        assertEquals("抽奖次数已用完，分享活动可再获得一次抽奖机会|", texts(tips.getWindow().getDecorView()));
        tips.findViewById(R.id.share_btn).performClick();
        await(() -> "抽奖次数1次".equals(spin.getText().toString()));
        // These asserts read the same object that was handed to the store and expect the share to
        // have raised both counters on it, unused 0 to 1 and shares 0 to 1.
        assertEquals(1, chances.get("unused_num").getAsInt());
        assertEquals(1, chances.get("share_num").getAsInt());
    }
}
