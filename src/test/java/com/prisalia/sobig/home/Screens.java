package com.prisalia.sobig.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.prisalia.sobig.AppTest;
import com.prisalia.sobig.R;

import org.robolectric.Robolectric;

/** Small steps that the browse tests share: the main screen, following a start, rows and pages. */
class Screens {

    /** The main screen with its home feed loaded, on a device located before (see CityListActivityTest). */
    static MainActivity main() {
        // A city left by an earlier test is kept. Only an empty one is set to 上海, so the home feed
        // always has a city to load for.
        if (TextUtils.isEmpty(MainActivity.mCurrentCity)) {
            MainActivity.mCurrentCity = "上海";
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView feed = (ListView) main.findViewById(R.id.lv_theme);
        // Returns only once the feed lists more than three titles, so callers find its rows
        // already drawn.
        AppTest.await(() -> HomeFragmentTest.titles(feed).size() > 3);
        return main;
    }

    /** The screen that from started last, built with that intent; it must be of the class. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** A tap on the view (AppTest.click). */
    static void tap(View view) {
        AppTest.click(view);
    }

    /** Row i of the list's data (after its headers), as the list draws it. */
    static View row(ListView list, int i) {
        // Headers take the first adapter positions, so data row i sits at headers + i. With two
        // headers, row 0 is position 2.
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    /** A row of the feed or an activities list by its title. */
    static View row(ListView list, String title) {
        // A title that is not listed gives -1, so the lookup lands one position before the data
        // rows.
        int i = HomeFragmentTest.titles(list).indexOf(title);
        return row(list, i);
    }

    /** The first page that a BannerPager shows, once it shows one. */
    static View firstPage(View bannerPager) {
        // A one-element array lets the lambda, which may only capture effectively final locals,
        // hand back the pager it found.
        final ViewPager[] pager = new ViewPager[1];
        // The search is repeated on every poll, so a pager that is added or filled after the
        // banner appears is still found.
        AppTest.await(() -> (pager[0] = find(bannerPager)) != null && pager[0].getChildCount() > 0);
        return pager[0].getChildAt(0);
    }

    /**
     * Depth-first search in child order, starting with the view itself. The first ViewPager wins,
     * and the result is null when there is none.
     */
    private static ViewPager find(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
