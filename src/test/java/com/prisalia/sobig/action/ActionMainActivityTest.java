/*
 * Checks the one-yuan promotion page, reached from the home feed's banner. The page should show
 * three prizes, join buttons shown before the draw, a day countdown to the seed draw time, the
 * free spin, a list of winners and the rules dialog. A second test checks that without a login,
 * both joining a prize and spinning start LoginActivity. Pages come from the inherited open
 * helper, which waits for the prizes and registers each page to be destroyed after the test.
 */
package com.prisalia.sobig.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.User;
import com.prisalia.sobig.home.MainActivity;
import com.prisalia.sobig.user.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ActionMainActivityTest extends PromotionAppTest {

    @Test
    public void thePageShowsThePrizesTheCountdownToTheDrawTheWinnersAndTheRules() {
        JsonObject winner = newUser("0", null);
        // One spin record of type 1 for the winner, which later appears as a row in the winners
        // list.
        addRecord(winner, "20元优惠券", "1");
        // The home feed's banner of the promotion opens the page.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The pager's first child is taken as the container that holds the banner pages.
        ViewGroup banners = (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner_pager)).getChildAt(0);
        // banner returns null until the feed has loaded this banner, so the await keeps polling.
        await(() -> banner(banners, "一元抽好礼") != null);
        banner(banners, "一元抽好礼").performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ActionMainActivity.class.getName(), next.getComponent().getClassName());
        ActionMainActivity page = open(next);

        LinearLayout prizes = page.findViewById(R.id.ll_luckdraw_content);
        assertEquals(3, prizes.getChildCount());
        assertEquals("滴水湖环湖骑行双人名额|", texts(prizes.getChildAt(0)));
        assertEquals("老城厢小吃一日游名额|", texts(prizes.getChildAt(2)));
        // Before the draw time the join button uses the join image.
        assertEquals(R.drawable.luckydraw_canyu, imageOf(joinButton(page, 0)));
        // DRAW_TIME is in seconds and the clock in milliseconds; dividing by the 86,400,000
        // milliseconds in a day floors the result, so 2.5 days left gives 2.
        long days = (DRAW_TIME * 1000 - System.currentTimeMillis()) / 86400000;
        assertTrue(((TextView) page.findViewById(R.id.cv_countdownViewTest1)).getText().toString().startsWith(days + "天"));
        assertEquals("抽奖次数1次", ((TextView) page.findViewById(R.id.tgv_center_btn)).getText().toString());
        ListView winners = page.findViewById(R.id.lv_lottery_rank);
        await(() -> !rows(winners).isEmpty());
        // A winner row is the username, the fixed words and the prize name, ending with the "|"
        // separator.
        assertEquals(winner.get("username").getAsString() + "上一段时间中了20元优惠券|", rows(winners).get(0));

        click(page.findViewById(R.id.action_tips_img));
        assertTrue(texts(awaitDialog(ActionTipsDialog.class).getWindow().getDecorView()).startsWith("活动说明|"));
    }

    @Test
    public void withoutLoginJoiningOrSpinningOpensTheLogin() {
        User.logout();
        // Opened after logout, so the page has no user.
        ActionMainActivity page = open();
        joinButton(page, 0).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // A new user's free chance shows, and the spin asks for the login first.
        TextView spin = page.findViewById(R.id.tgv_center_btn);
        // The free chance is shown even without a login.
        assertEquals("抽奖次数1次", spin.getText().toString());
        spin.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** The page of the banner pager that shows this banner name. */
    private static View banner(ViewGroup pages, String name) {
        for (int i = 0; i < pages.getChildCount(); i++) {
            // Matching the name followed by "|" stops a name from matching a longer banner text
            // that begins with it.
            if (texts(pages.getChildAt(i)).contains(name + "|")) {
                return pages.getChildAt(i);
            }
        }
        // null here lets the caller's await poll again until the feed has loaded.
        return null;
    }
}
