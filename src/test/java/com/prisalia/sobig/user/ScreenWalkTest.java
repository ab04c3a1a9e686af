/*
 * Walks the app's ways in by simulated finger taps: from the last guide page into the main screen,
 * through its tabs, the login form, the logged-in account pages and the settings screen. Every tap
 * goes through touch(Activity, View). That method idles the main looper and scrolls any enclosing
 * ScrollView until the control is in view. It then checks the control's size and on-screen
 * rectangle, and uses reached to see which view a touch at its centre lands on. Only then does it
 * dispatch a down and an up event there. Order matters: each next call follows the tap that opens
 * that screen, and the logged-in part runs only after login has finished.
 */
package com.prisalia.sobig.user;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;

import com.google.gson.JsonObject;
import com.prisalia.sobig.R;
import com.prisalia.sobig.account.UserAccountActivity;
import com.prisalia.sobig.authentication.IdentificationStateActivity;
import com.prisalia.sobig.chat.FriendListActivity;
import com.prisalia.sobig.home.ActivitiesListActivity;
import com.prisalia.sobig.home.CityListActivity;
import com.prisalia.sobig.home.DarenSearchActivity;
import com.prisalia.sobig.home.GuideActivity;
import com.prisalia.sobig.home.HelpCenterActivity;
import com.prisalia.sobig.home.HotSearchActivity;
import com.prisalia.sobig.home.MainActivity;
import com.prisalia.sobig.order.OrderActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * The ways in from the start, by touch, on a phone of 360 by 740 dp: each control tapped is shown
 * with a size, lies on the screen (after scrolling to it) and is the view that a touch at its
 * centre reaches.
 */
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest extends AccountTest {

    @Test
    public void eachWayInFromTheStartIsOnTheScreenAndTakesATouch() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pages = (ViewPager) guide.findViewById(R.id.vp_guide);
        // Jumps straight to the last page with smooth scrolling off, so the idle that follows
        // settles it at once.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1, false);
        idle();
        touch(guide, ((android.support.v4.app.FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()).getView());
        MainActivity main = next(guide, MainActivity.class);

        ListView feed = (ListView) main.findViewById(R.id.lv_theme);
        // Waits until the feed holds more than its headers, footers and one row, so a content row
        // exists to tap further down.
        await(() -> feed.getCount() > feed.getHeaderViewsCount() + feed.getFooterViewsCount() + 1);
        touch(main, R.id.tv_theme_city);
        next(main, CityListActivity.class).finish();
        touch(main, R.id.ll_theme_search);
        next(main, HotSearchActivity.class).finish();
        // getChildAt takes an index among visible children, so subtracting the first visible
        // position turns the first content position into a child index; with 2 headers and
        // position 0 first visible, child 2 is tapped.
        touch(main, feed.getChildAt(feed.getHeaderViewsCount() - feed.getFirstVisiblePosition()));
        next(main, ActivitiesListActivity.class).finish();
        // This tab switches content inside the main screen, so no new screen is expected.
        touch(main, R.id.rl_tab_item_1);
        touch(main, R.id.ll_daren_search);
        next(main, DarenSearchActivity.class).finish();
        touch(main, R.id.rl_tab_item_4);
        touch(main, R.id.btn_mine_login);
        LoginActivity login = next(main, LoginActivity.class);
        openAndGoBack(login, R.id.tv_login_register, RegisterActivity.class);
        touch(login, R.id.tv_login_forgetPwd);
        next(login, RetrievePasswordActivity.class).finish();
        JsonObject user = newUser();
        // Each field is tapped before typing, so it gets the same on-screen and reachability
        // checks as any control.
        touch(login, R.id.et_login_account);
        type(login, R.id.et_login_account, user.get("mobile").getAsString());
        touch(login, R.id.et_login_password);
        type(login, R.id.et_login_password, PASSWORD);
        touch(login, R.id.btn_login_ok);
        // The walk goes on only once the login screen is finishing, which the logged-in part below
        // relies on.
        await(login::isFinishing);

        touch(main, R.id.rl_tab_item_4);
        openAndGoBack(main, R.id.tv_mine_account, UserAccountActivity.class);
        openAndGoBack(main, R.id.tv_order_all, OrderActivity.class);
        openAndGoBack(main, R.id.tv_wait_pay, OrderActivity.class);
        openAndGoBack(main, R.id.tv_mine_collection, CollectListActivity.class);
        openAndGoBack(main, R.id.tv_mine_friend, FriendListActivity.class);
        openAndGoBack(main, R.id.tv_help_center, HelpCenterActivity.class);
        touch(main, R.id.tv_system_setting);
        SettingActivity setting = next(main, SettingActivity.class);
        touch(setting, R.id.tv_setting_logout);
        Dialog ask = ShadowDialog.getLatestDialog();
        // The dialog's button has the dialog window as its root view, so the position and hit
        // checks run against that window rather than the setting screen.
        touch(setting, ask.findViewById(R.id.btn_alert_neg));
        assertFalse(ask.isShowing());
        touch(main, R.id.rl_tab_item_3);
        touch(main, R.id.rl_tab_item_2);
        next(main, IdentificationStateActivity.class);
    }

    /** Opens a screen by the control and leaves it by its back button. */
    private static void openAndGoBack(Activity from, int id, Class<? extends Activity> screen) {
        touch(from, id);
        Activity next = next(from, screen);
        // Every screen opened this way must use the title bar's left image as its back control,
        // and tapping it must finish the screen.
        touch(next, R.id.iv_titlebar_left);
        assertTrue(next.isFinishing());
    }

    /** Taps the view as a finger would, after checking that it shows and that a touch reaches it. */
    private static void touch(Activity screen, int id) {
        View view = screen.findViewById(id);
        assertNotNull(screen.getLocalClassName() + " has no view " + id, view);
        touch(screen, view);
    }

    private static void touch(Activity screen, View view) {
        idle();
        // Failure messages name the view by its resource entry name; a view whose id is not
        // positive is named by its toString instead.
        String name = screen.getLocalClassName() + "/" + (view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view);
        assertTrue(name + " is not shown", view.isShown());
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() instanceof ScrollView) {
                ScrollView scroll = (ScrollView) v.getParent();
                Rect where = new Rect(0, 0, view.getWidth(), view.getHeight());
                scroll.offsetDescendantRectToMyCoords(view, where);
                // Scrolls just far enough that the view's bottom meets the scroll view's bottom: a
                // bottom at 900 px in a 600 px scroll view gives scrollTo(0, 300), while a view
                // already in the first screenful gives max(0, negative), so 0.
                scroll.scrollTo(0, Math.max(0, where.bottom - scroll.getHeight()));
                idle();
            }
        }
        View root = view.getRootView();
        Rect shown = new Rect();
        assertTrue(name + " is " + view.getWidth() + "x" + view.getHeight() + " px", view.getWidth() > 0 && view.getHeight() > 0);
        // The visible part must equal the whole view and end inside the root, so a control clipped
        // by even one pixel fails.
        assertTrue(name + " lies outside the screen: only " + shown + " of it shows", view.getGlobalVisibleRect(shown)
                && shown.width() == view.getWidth() && shown.height() == view.getHeight()
                && shown.right <= root.getWidth() && shown.bottom <= root.getHeight());
        float x = shown.exactCenterX(), y = shown.exactCenterY();
        View reached = reached(root, x, y);
        // A hit on the view or on one of its children counts, and so does a ListView that contains
        // the view, because reached stops at a ListView.
        assertTrue(name + " is covered by " + reached, within(reached, view) || reached instanceof ListView && within(view, reached));
        // Butter Knife's debouncing listener drops clicks while this static flag is false, so it
        // is set before every tap to keep quick successive taps from being swallowed.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // Clears the started-activity record so it holds only what this tap starts.
        shadowOf(screen).clearNextStartedActivities();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down, with the same down time, so it counts as a short tap
        // and not a long press.
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Advances the main looper's clock by 500 ms so that work the click posts with a delay
        // also runs before the next check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        idle();
    }

    /** The view that takes a touch at x, y: the topmost clickable one there, as dispatch finds it. */
    private static View reached(View view, float x, float y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried from last to first because later children are drawn over earlier
            // ones.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                Rect shown = new Rect();
                if (child.getVisibility() == View.VISIBLE && child.getGlobalVisibleRect(shown) && shown.contains((int) x, (int) y)) {
                    View found = reached(child, x, y);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        // Returns null when neither this view nor any child under the point takes the touch, so
        // the caller's loop goes on to the sibling below.
        return view.isClickable() || view instanceof ListView ? view : null;
    }

    private static boolean within(View view, View ancestor) {
        // Climbs the parent chain until a parent is not a View; the view itself counts as its own
        // ancestor.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == ancestor) {
                return true;
            }
        }
        return false;
    }

    private static void idle() {
        await(() -> true);
    }
}
