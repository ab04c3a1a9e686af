/*
 * Tests the activity detail screen against the server's fixture data. The first test opens an
 * activity from the home feed and checks its fields, similar activities, bookable dates, picture
 * album and the expert's page. The second collects and uncollects it from the feed, the detail and
 * a theme list, with the count and the collections table changing in step. The third opens it from
 * a view link through the launcher and then shares it. opened waits until the detail's title is
 * filled, so each test reads fields only after the activity has loaded.
 */
package com.prisalia.sobig.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prisalia.sobig.AppTest;
import com.prisalia.sobig.R;
import com.prisalia.sobig.utils.encrypt.AES;
import com.prisalia.sobig.http.HttpUrl;
import com.prisalia.sobig.user.UserCenterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import onekeyshare.OnekeyShare;

public class ActivitiesDetailActivityTest extends AppTest {

    @Test
    public void theDetailShowsTheActivityItsDatesCostsSimilarOnesAndPictures() {
        MainActivity main = Screens.main();
        Screens.row((ListView) main.findViewById(R.id.lv_theme), "滴水湖环湖骑行").performClick();
        // opened both takes the detail screen that the row click started and waits for its data.
        ActivitiesDetailActivity detail = opened(main);

        assertEquals("¥ 88.0", text(detail, R.id.tv_activities_price));
        assertEquals("目的地: 上海浦东滴水湖", text(detail, R.id.tv_activities_destination));
        assertEquals("户外-骑行", text(detail, R.id.tv_project_name));
        assertEquals("阿杰", text(detail, R.id.tv_activities_userName));
        assertEquals("        骑行十年的老玩家，带你认识滴水湖的四季。", text(detail, R.id.tv_daren_description));
        assertEquals("可预订时间:2026-12-20-2027-01-03", text(detail, R.id.tv_order_time));
        assertEquals("8人", text(detail, R.id.tv_number_limited));
        // The expected count is taken from the store's comments for activity 1, so changes to the
        // comment fixtures do not break this line.
        assertEquals("评论" + server.store.where("comments", c -> c.get("act_id").getAsString().equals("1")).size(),
                text(detail, R.id.tv_activities_commentsNum));
        // The content area is expected to hold two child views.
        assertEquals(2, ((LinearLayout) detail.findViewById(R.id.ll_activities_content)).getChildCount());
        LinearLayout similar = (LinearLayout) detail.findViewById(R.id.ll_similar_trivial);
        assertEquals(1, similar.getChildCount());
        assertEquals("西湖群山徒步", ((TextView) similar.getChildAt(0).findViewById(R.id.tv_trivial_name)).getText().toString());
        // Only the dates with places left can be booked.
        assertEquals(Arrays.asList("2026-12-20", "2027-01-03"), detail.getCanOrderList());

        // The pictures: the album, then one picture.
        Screens.firstPage(detail.findViewById(R.id.vp_activities_img)).performClick();
        PhotoGridActivity album = Screens.follow(detail, PhotoGridActivity.class);
        GridView grid = (GridView) album.findViewById(R.id.gv_photo_view);
        assertEquals(2, grid.getAdapter().getCount());
        // Tapping the second picture in the grid opens the viewer on index 1.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.iv_publish_img).performClick();
        PhotoViewActivity photo = Screens.follow(album, PhotoViewActivity.class);
        assertEquals(1, ((ViewPager) photo.findViewById(R.id.vp_photos_view)).getCurrentItem());

        // The expert's page.
        Screens.tap(detail.findViewById(R.id.iv_activities_avatar));
        Intent expert = shadowOf(detail).getNextStartedActivity();
        assertEquals(UserCenterActivity.class.getName(), expert.getComponent().getClassName());
        assertEquals("1", expert.getStringExtra("extra_user_id"));
    }

    @Test
    public void anActivityCollectedOnTheHomeListAndDetailScreensShowsCollected() {
        // The collection row checked below has the key 2:1, and its user_id must be the id of this
        // signed-in user.
        JsonObject user = signIn("2");
        // act is held so the finally block can put its collect_num back to 12.
        JsonObject act = server.store.first("activities", "id", "1");
        try {
            MainActivity main = Screens.main();
            final ListView feed = (ListView) main.findViewById(R.id.lv_theme);
            Screens.row(feed, "滴水湖环湖骑行").findViewById(R.id.ll_activities_collect).performClick();
            // The click goes through a request, so await polls until the row's icon is selected.
            // The count then reads 13, up from 12.
            await(() -> Screens.row(feed, "滴水湖环湖骑行").findViewById(R.id.iv_activities_collect).isSelected());
            assertEquals("13", ((TextView) Screens.row(feed, "滴水湖环湖骑行").findViewById(R.id.tv_activities_collect)).getText().toString());
            assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
            assertNotNull(server.store.first("collections", "key", "2:1"));

            // The detail shows it collected; its button takes it out again.
            Screens.row(feed, "滴水湖环湖骑行").performClick();
            ActivitiesDetailActivity detail = opened(main);
            final View collected = detail.findViewById(R.id.iv_activities_collect);
            assertTrue(collected.isSelected());
            assertEquals("13", text(detail, R.id.tv_activities_collect));
            Screens.tap(detail.findViewById(R.id.ll_activities_collect));
            // Uncollecting brings the count back from 13 to 12 and removes the 2:1 row.
            await(() -> !collected.isSelected());
            assertEquals("12", text(detail, R.id.tv_activities_collect));
            assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
            assertNull(server.store.first("collections", "key", "2:1"));

            // And the theme's list collects it again.
            ActivitiesListActivity acts = ActivitiesListActivityTest.theme("# 户外");
            final ListView list = (ListView) acts.findViewById(R.id.lv_activities_list);
            await(() -> HomeFragmentTest.titles(list).contains("滴水湖环湖骑行"));
            assertFalse(Screens.row(list, "滴水湖环湖骑行").findViewById(R.id.iv_activities_collect).isSelected());
            Screens.row(list, "滴水湖环湖骑行").findViewById(R.id.ll_activities_collect).performClick();
            await(() -> Screens.row(list, "滴水湖环湖骑行").findViewById(R.id.iv_activities_collect).isSelected());
            assertEquals(user.get("id").getAsString(), server.store.first("collections", "key", "2:1").get("user_id").getAsString());
        } finally {
            // The cleanup runs even after a failed assertion. It removes any row that is left and
            // resets collect_num, so later tests see the fixture unchanged.
            JsonObject row = server.store.first("collections", "key", "2:1");
            if (row != null) {
                server.store.delete("collections", row);
            }
            act.addProperty("collect_num", "12");
        }
    }

    @Test
    public void aLinkOpensTheDetailWhoseShareButtonSharesItsPage() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("sobig://act_id=2"));
        // The key is read before the launcher starts. A changed key then shows that the launcher's
        // key exchange has finished.
        String heldKey = AES.aesKey;
        GuideActivity launcher = Robolectric.buildActivity(GuideActivity.class, link).setup().get();
        // The launcher always makes a new key exchange: the detail's request waits for it.
        await(() -> !AES.aesKey.equals(heldKey));
        ActivitiesDetailActivity detail = opened(launcher);
        assertEquals("老城厢小吃一日游", text(detail, R.id.tv_activities_title));

        Screens.tap(detail.findViewById(R.id.iv_titlebar_right));
        OnekeyShare share = OnekeyShare.lastShown();
        // The shared URL is SHARE_URL formatted with the activity id, and the shared text is the
        // title.
        assertEquals(String.format(HttpUrl.SHARE_URL, "2"), share.getUrl());
        assertEquals("老城厢小吃一日游", share.getText());
    }

    /** The detail screen that from opened, once its activity has come. */
    static ActivitiesDetailActivity opened(android.app.Activity from) {
        ActivitiesDetailActivity detail = Screens.follow(from, ActivitiesDetailActivity.class);
        final TextView title = (TextView) detail.findViewById(R.id.tv_activities_title);
        await(() -> title.getText().length() > 0);
        return detail;
    }

    /**
     * Reads a view's text by id. It throws ClassCastException if that view is not a TextView.
     */
    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
