/*
 * Drives the comment list of the first seeded activity through Robolectric against the in-process
 * test server, whose store the tests seed and then clean up. The main test inserts ten comments
 * and reaches the list through comments(), which signs in, opens the home feed, then the detail
 * screen, then taps the comment count. It then pages through the list, opens a picture, and posts
 * a comment with a picked image, checking both the store and the reloaded first page. The second
 * test checks that blank text is refused with a toast and nothing is stored. contents() reads each
 * row's text, and picture() writes a real PNG for the picker result.
 */
package com.prisalia.sobig.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prisalia.sobig.AppTest;
import com.prisalia.sobig.R;
import com.prisalia.sobig.widget.multiImageSelector.MultiImageSelectorActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class AllCommentActivityTest extends AppTest {

    @Test
    public void theCommentsPageAndANewOneWithAPictureComesFirst() throws Exception {
        // The ten inserted rows fill a first page of ten, which pushes the seed's own comments for
        // the activity onto the next page. Each inserted row is kept so the finally block can
        // remove it.
        List<JsonObject> added = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("act_id", "1");
            row.addProperty("daren_id", "1");
            row.addProperty("user_id", "1");
            // Contents run from 第1条 to 第10条, and the test expects 第10条 on top, so the last
            // inserted comment is listed first.
            row.addProperty("content", "第" + i + "条");
            row.add("picpath", new JsonArray());
            row.addProperty("pubtime", "2026-12-22 10:00");
            added.add(server.store.insert("comments", row));
        }
        // Declared outside the try so the finally block can delete the posted comment. It stays
        // null if the test fails before posting.
        JsonObject mine = null;
        try {
            AllCommentActivity comments = comments();
            final ListView list = (ListView) comments.findViewById(R.id.lv_comment);
            // This total covers the seed's comments plus the inserted ones for activity 1. Both
            // the header count and the fully loaded list must equal it.
            int all = server.store.where("comments", c -> c.get("act_id").getAsString().equals("1")).size();
            await(() -> contents(list).size() == 10);
            assertEquals("第10条", contents(list).get(0));
            assertEquals(all + "次评论", ((TextView) comments.findViewById(R.id.tv_comment_number)).getText().toString());
            assertEquals("4.5", ((TextView) comments.findViewById(R.id.tv_comment_grade)).getText().toString());

            // The next page ends with the first comment and its two pictures.
            comments.findViewById(R.id.xlistview_footer_content).performClick();
            // Waiting on the full total also shows that the second page brings in all the
            // remaining comments in one load.
            await(() -> contents(list).size() == all);
            assertEquals("湖边的风很舒服，路线安排得很好。", contents(list).get(all - 1));
            ViewGroup pictures = (ViewGroup) Screens.row(list, all - 1).findViewById(R.id.nl_comment_images);
            assertEquals(2, pictures.getChildCount());
            // Tapping the second of the two pictures must open the photo pager at index 1, not at
            // the first photo.
            pictures.getChildAt(1).performClick();
            PhotoViewActivity photo = Screens.follow(comments, PhotoViewActivity.class);
            assertEquals(1, ((ViewPager) photo.findViewById(R.id.vp_photos_view)).getCurrentItem());

            // A comment with a picture from the picker.
            ((EditText) comments.findViewById(R.id.et_comment_content)).setText("下次还来");
            Screens.tap(comments.findViewById(R.id.iv_comment_gallery));
            // The gallery tap starts the image picker for a result. The test answers it itself
            // with one file path under the select_result key.
            Intent picker = shadowOf(comments).getNextStartedActivity();
            assertEquals(MultiImageSelectorActivity.class.getName(), picker.getComponent().getClassName());
            ArrayList<String> chosen = new ArrayList<>();
            chosen.add(picture());
            shadowOf(comments).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
            final TextView count = (TextView) comments.findViewById(R.id.tv_image_count);
            // The counter text confirms the activity took the picker result before publishing.
            await(() -> count.getText().toString().equals("已选1/6张"));
            Screens.tap(comments.findViewById(R.id.btn_publish_comment));
            // The first page again, with the new comment on top.
            await(() -> contents(list).get(0).equals("下次还来"));
            // There are still ten rows, because publishing reloads only the first page and one
            // older comment drops off it.
            assertEquals(10, contents(list).size());
            mine = server.store.first("comments", "content", "下次还来");
            // User 2 is the one comments() signs in, so the stored comment belongs to the
            // session's user.
            assertEquals("2", mine.get("user_id").getAsString());
            assertEquals(1, mine.getAsJsonArray("picpath").size());
            assertEquals("小雨", ((TextView) Screens.row(list, 0).findViewById(R.id.tv_comment_name)).getText().toString());
            assertEquals(1, ((ViewGroup) Screens.row(list, 0).findViewById(R.id.nl_comment_images)).getChildCount());
        } finally {
            // Cleanup runs even on failure, so later tests see the seed's own comment count.
            for (JsonObject row : added) {
                server.store.delete("comments", row);
            }
            if (mine != null) {
                server.store.delete("comments", mine);
            }
        }
    }

    @Test
    public void aCommentWithoutTextIsNotSent() {
        AllCommentActivity comments = comments();
        int before = server.store.all("comments").size();
        ((EditText) comments.findViewById(R.id.et_comment_content)).setText("   ");
        Screens.tap(comments.findViewById(R.id.btn_publish_comment));
        assertEquals("评论内容不能为空!", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.store.all("comments").size());
    }

    /** The comments of the first activity, from its detail screen, for user 2. */
    static AllCommentActivity comments() {
        // Signs in as user 2 before the main screen is built, so the detail and comment screens
        // run in that session.
        signIn("2");
        MainActivity main = Screens.main();
        Screens.row((ListView) main.findViewById(R.id.lv_theme), "滴水湖环湖骑行").performClick();
        // The detail screen is started from the main one and taken over by its own test class's
        // helper.
        ActivitiesDetailActivity detail = ActivitiesDetailActivityTest.opened(main);
        Screens.tap(detail.findViewById(R.id.tv_activities_commentsNum));
        return Screens.follow(detail, AllCommentActivity.class);
    }

    static List<String> contents(ListView list) {
        List<String> contents = new ArrayList<>();
        // Counts only the rows between header and footer views, so the load-more footer is never
        // read as a comment. A null adapter gives an empty list, which the await calls rely on
        // while loading.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount(); i++) {
            contents.add(((TextView) Screens.row(list, i).findViewById(R.id.tv_comment_content)).getText().toString());
        }
        return contents;
    }

    /** A small picture file, as the picker hands back paths. */
    static String picture() throws Exception {
        // The file holds a real 8 by 8 PNG, so anything that decodes the picked path gets a valid
        // image. deleteOnExit removes the file when the JVM stops.
        File file = File.createTempFile("comment", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
