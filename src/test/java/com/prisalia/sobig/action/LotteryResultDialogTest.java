/*
 * Checks that after a prize's draw time has passed, its join button shows the result image and
 * opens a dialog with the prize name and the drawn code. The drawn code must be one of the user's
 * two tickets. The drawn value is read back from the goods row that the test holds.
 */
package com.prisalia.sobig.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prisalia.sobig.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class LotteryResultDialogTest extends PromotionAppTest {

    @Test
    public void afterTheDrawTimeAPrizeShowsTheCodeDrawnAmongItsTickets() {
        JsonObject user = newUser("0", null);
        // The draw time is 120 seconds in the past, so opening the page finds the draw already
        // due.
        JsonObject goods = goodsOf(newLottery(System.currentTimeMillis() / 1000 - 120, null), 0);
        addTicket(user, goods, "10000001");
        addTicket(user, goods, "10000002");
        ActionMainActivity page = open();
        assertEquals(R.drawable.luckydraw_yikaijiang, imageOf(joinButton(page, 0)));
        joinButton(page, 0).performClick();

        LotteryResultDialog result = awaitDialog(LotteryResultDialog.class);
        assertEquals("滴水湖环湖骑行双人名额", ((TextView) result.findViewById(R.id.luck_code_tv)).getText().toString());
        // lottery_num is read after the dialog has opened, when the goods row holds the code that
        // was drawn.
        String drawn = goods.get("lottery_num").getAsString();
        assertTrue(Arrays.asList("10000001", "10000002").contains(drawn));
        assertEquals(Collections.singletonList(drawn + "|"), rows((ListView) result.findViewById(R.id.luck_code_list)));
    }
}
