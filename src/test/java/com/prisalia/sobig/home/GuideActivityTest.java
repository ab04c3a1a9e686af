/*
 * Covers both faces of the launch screen, chosen by the is_first_in preference. On first launch it
 * is a three-page pager with a dot indicator, whose last page opens the main screen. On later
 * launches it is a splash that starts the main screen after a delay. The first test idles the main
 * looper after each page change so the page listener can update the dots. The second advances the
 * looper clock in two steps to pin the delay between 1800 and 1900 ms.
 */
package com.prisalia.sobig.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.prisalia.sobig.AppTest;
import com.prisalia.sobig.R;
import com.prisalia.sobig.utils.PreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class GuideActivityTest extends AppTest {

    @Test
    public void firstLaunchShowsThreePagesWithTheirDotsAndTheLastLeadsOn() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pages = (ViewPager) guide.findViewById(R.id.vp_guide);
        LinearLayout dots = (LinearLayout) guide.findViewById(R.id.guide_point_layout);
        assertEquals(3, pages.getAdapter().getCount());
        // The first dot is selected before any page change.
        assertEquals(true, dots.getChildAt(0).isSelected());

        pages.setCurrentItem(1);
        shadowOf(guide.getMainLooper()).idle();
        assertEquals(false, dots.getChildAt(0).isSelected());
        assertEquals(true, dots.getChildAt(1).isSelected());

        pages.setCurrentItem(2);
        shadowOf(guide.getMainLooper()).idle();
        // On the last page the whole dot row is hidden.
        assertEquals(View.INVISIBLE, dots.getVisibility());
        ((FragmentPagerAdapter) pages.getAdapter()).getItem(2).getView().performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterLaunchShowsTheSplashAndOpensTheMainScreenAfter1900ms() {
        // Marks the app as launched before, so the splash layout is used, and it has no pager.
        PreferenceHelper.putBoolean("is_first_in", false);
        GuideActivity splash = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertNull(splash.findViewById(R.id.vp_guide));

        // Nothing has started at 1800 ms but the main screen has by 1900 ms, so the delay is over
        // 1800 and at most 1900 ms.
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofMillis(1800));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
