/*
 * Checks the user's lottery records screen, opened from the promotion page's record button. The
 * codes list should show the user's ticket for a prize whose draw has passed, with a result image
 * that opens the dialog of drawn codes. The type toggle should switch to the user's spin records,
 * newest first. The data comes from a promotion made for this test, drawn two minutes ago, plus
 * spin records stamped with the current time.
 */
package com.prisalia.sobig.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prisalia.sobig.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;
import java.util.Collections;

public class LotteryRecordingActivityTest extends PromotionAppTest {

    @Test
    public void myRecordsListMyCodesWithTheirResultsAndMySpins() {
        JsonObject user = newUser("0", null);
        // The draw time is 120 seconds in the past and the seed's odds are kept, so index 0 is the
        // first prize, already drawn.
        JsonObject goods = goodsOf(newLottery(System.currentTimeMillis() / 1000 - 120, null), 0);
        addTicket(user, goods, "10000001");
        addRecord(user, "滴水湖骑行体验", "2");
        addRecord(user, "再来一次", "3");
        ActionMainActivity page = open();
        click(page.findViewById(R.id.winning_record_btn));
        Intent next = shadowOf(page).getNextStartedActivity();
        LotteryRecordingActivity records = Robolectric.buildActivity(LotteryRecordingActivity.class, next).setup().get();

        ListView codes = records.findViewById(R.id.lottery_recording_lv);
        // rows skips headers, and the await waits for the one ticket to load.
        await(() -> rows(codes).size() == 1);
        assertEquals("滴水湖环湖骑行双人名额|10000001|", rows(codes).get(0));
        // The header count is the adapter position of the first ticket row.
        ImageView result = codes.getAdapter().getView(codes.getHeaderViewsCount(), null, codes).findViewById(R.id.query_result_img);
        // The draw time has passed, so the row shows the result image.
        assertEquals(R.drawable.winning_selector, imageOf(result));
        result.performClick();
        LotteryResultDialog dialog = awaitDialog(LotteryResultDialog.class);
        assertEquals("滴水湖环湖骑行双人名额", ((TextView) dialog.findViewById(R.id.luck_code_tv)).getText().toString());
        // With one ticket, that ticket's code is the only one listed.
        assertEquals(Collections.singletonList("10000001|"), rows((ListView) dialog.findViewById(R.id.luck_code_list)));

        click(records.findViewById(R.id.type_img_btn));
        ListView spins = records.findViewById(R.id.tiger_recording_lv);
        await(() -> rows(spins).size() == 2);
        // addRecord stamps each spin with the current time, so both rows start with today's date.
        String today = LocalDate.now().toString();
        // The record added last, type 3, comes first.
        assertTrue(rows(spins).get(0).startsWith("再来一次|" + today));
        assertTrue(rows(spins).get(1).startsWith("滴水湖骑行体验|" + today));
    }
}
