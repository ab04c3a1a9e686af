/*
 * Walks through the app's first screens as a user would. The guide pager is moved to its last
 * page, that page's view is tapped, and the activity it starts is built as the main screen. Once
 * the home feed holds rows from the server, the tab labels and each feed row are written out and
 * printed. The printed text must include an activity title from the server's data.
 */
package com.prisalia.sobig;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.prisalia.sobig.home.GuideActivity;
import com.prisalia.sobig.home.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start (README): launches the launcher screen against the stand-in backend, moves through
 * the guide to the main screen and prints what it shows.
 */
public class StartTest extends AppTest {

    @Test
    public void startShowsTheMainScreenWithTheServersActivities() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pages = (ViewPager) guide.findViewById(R.id.vp_guide);
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        // Runs the posted work so the last page's fragment has its view before it is tapped.
        shadowOf(guide.getMainLooper()).idle();
        ((android.support.v4.app.FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()).getView().performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        final ListView feed = (ListView) main.findViewById(R.id.lv_theme);
        // Header and footer views count in the adapter, so only a count above them means data has
        // arrived.
        await(() -> feed.getAdapter() != null && feed.getAdapter().getCount() > feed.getHeaderViewsCount() + feed.getFooterViewsCount());

        StringBuilder screen = new StringBuilder("Main screen tabs:");
        for (int id : new int[]{R.id.tv_tab_item_0, R.id.tv_tab_item_1, R.id.tv_tab_item_2, R.id.tv_tab_item_3, R.id.tv_tab_item_4}) {
            screen.append(" [").append(((TextView) main.findViewById(id)).getText()).append(']');
        }
        screen.append("\nHome feed:");
        for (int i = feed.getHeaderViewsCount(); i < feed.getAdapter().getCount() - feed.getFooterViewsCount(); i++) {
            View row = feed.getAdapter().getView(i, null, feed);
            TextView title = (TextView) row.findViewById(R.id.tv_activities_title);
            // Rows with an activity title show the title and address; other rows show only their
            // theme, marked with '#'.
            screen.append("\n  ").append(title == null ? "# " + ((TextView) row.findViewById(R.id.tv_activity_theme)).getText()
                    : title.getText() + " (" + ((TextView) row.findViewById(R.id.tv_activities_address)).getText() + ")");
        }
        System.out.println(screen);
        assertTrue(screen.toString().contains("滴水湖环湖骑行"));
    }
}
