/*
 * Drives the main screen's tab bar under Robolectric with no one signed in. The page tabs move the
 * content pager to their page. The chat tab and the second tab leave the pager where it is and
 * start LoginActivity instead.
 */
package com.prisalia.sobig.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;

import com.prisalia.sobig.AppTest;
import com.prisalia.sobig.R;
import com.prisalia.sobig.user.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTest {

    @Test
    public void tabsSwitchPagesAndTheChatTabAsksAGuestToLogIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pages = (ViewPager) main.findViewById(R.id.vp_main_content);
        assertEquals(0, pages.getCurrentItem());

        // The tabs are not numbered like the pages: tab item 4 selects page 3, while tab item 1
        // (below) selects page 1.
        main.findViewById(R.id.tv_tab_item_4).performClick();
        assertEquals(3, pages.getCurrentItem());
        main.findViewById(R.id.rl_tab_item_1).performClick();
        assertEquals(1, pages.getCurrentItem());
        // Neither page tab has started a screen, so the next started activity checked below can
        // only come from the tab tapped after this.
        assertNull(shadowOf(main).getNextStartedActivity());

        main.findViewById(R.id.iv_tab_item_3).performClick();
        // The pager stays on page 1, because for a guest the chat tab opens the login screen
        // instead of a page.
        assertEquals(1, pages.getCurrentItem());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.tv_tab_item_2).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
