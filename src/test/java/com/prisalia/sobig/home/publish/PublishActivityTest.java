/*
 * Follows an expert through the four publishing steps: theme, area and place, content with its
 * picture and dates, then features, costs and details. Each step's screen is built from the intent
 * the previous one started, and any result is handed back with Screens.back(). The test then
 * checks the activity row that the server stored. The other tests check that missing areas,
 * addresses and pictures stop the flow, both on screen and at the server. pickPicture() stands in
 * for the gallery and the crop screen by answering their requests and writing the cropped file
 * itself.
 */
package com.prisalia.sobig.home.publish;

import static com.prisalia.sobig.home.publish.Screens.back;
import static com.prisalia.sobig.home.publish.Screens.click;
import static com.prisalia.sobig.home.publish.Screens.next;
import static com.prisalia.sobig.home.publish.Screens.popup;
import static com.prisalia.sobig.home.publish.Screens.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prisalia.sobig.AppTest;
import com.prisalia.sobig.R;
import com.prisalia.sobig.constant.AppConstants;
import com.prisalia.sobig.home.CalendarActivity;
import com.prisalia.sobig.home.CropImageActivity;
import com.prisalia.sobig.home.MainActivity;
import com.prisalia.sobig.user.PublishListActivity;
import com.prisalia.sobig.user.PublishListActivityTest;
import com.prisalia.sobig.widget.coverflow.FeatureCoverFlow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

public class PublishActivityTest extends AppTest {

    @Test
    public void anExpertPublishesAnActivityThatWaitsForReview() throws Exception {
        // User 1 is signed in, and the stored activity is later expected to carry user_id "1".
        signIn("1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // When someone is signed in, the second tab starts the publishing type screen instead of
        // login.
        click(main.findViewById(R.id.iv_tab_item_2));

        // 1/4: the theme in the cover flow, then one of its sub-themes.
        PublishTypeActivity type = next(main, PublishTypeActivity.class);
        final FeatureCoverFlow themes = (FeatureCoverFlow) type.findViewById(R.id.lv_type_tab);
        // The themes load later, so the test waits until the cover flow's adapter holds all three.
        await(() -> themes.getAdapter() != null && themes.getAdapter().getCount() == 3);
        // Position 1 is the second theme, and it is stored as theme_type "2". Its first sub-theme
        // below is stored as sub_type "21".
        themes.performItemClick(themes.getAdapter().getView(1, null, themes), 1, 1);
        ListView subThemes = (ListView) type.findViewById(R.id.lv_publish_type);
        assertEquals("小吃", rowText(subThemes.getAdapter(), subThemes, 0, R.id.tv_theme_name));
        subThemes.performItemClick(subThemes.getAdapter().getView(0, null, subThemes), 0, 0);

        // 2/4: the area (the wheels' first district, 北京 东城区) and the place, found on the map.
        PublishMapActivity map = next(type, PublishMapActivity.class);
        click(map.findViewById(R.id.tv_publish_location));
        // Confirming the area popup without turning any wheel takes the first province, city and
        // district.
        popup().getContentView().findViewById(R.id.tv_makesure).performClick();
        assertEquals("北京市 北京市 东城区", ((TextView) map.findViewById(R.id.tv_publish_location)).getText().toString());
        ((EditText) map.findViewById(R.id.et_publish_address)).setText("天安门");
        click(map.findViewById(R.id.btn_publish_orientation));
        // The next step refuses a place that was not located, so the success toast must appear
        // before moving on.
        await(() -> "定位成功".equals(ShadowToast.getTextOfLatestToast()));
        click(map.findViewById(R.id.btn_publish_next));

        // 3/4: the picture, the title, the price, the dates and the duration.
        PublishContentActivity content = next(map, PublishContentActivity.class);
        click(content.findViewById(R.id.tv_publish_photo));
        String picture = pickPicture(content);
        PublishImageActivity images = next(content, PublishImageActivity.class);
        // The image screen receives the very path that the cropped file was written to.
        assertEquals(picture, images.getIntent().getStringExtra("extra_image_path"));
        shadowOf(Looper.getMainLooper()).idle(); // the screen reads the picture in a posted task
        click(images.findViewById(R.id.btn_picture_ok));
        // The image screen must have finished, and its result goes back to the content screen.
        back(content, images);
        ((EditText) content.findViewById(R.id.et_publish_title)).setText("故宫角楼夜拍");
        ((EditText) content.findViewById(R.id.et_publish_price)).setText("66");
        ((EditText) content.findViewById(R.id.et_publish_duration)).setText("3小时");
        click(content.findViewById(R.id.tv_publish_calendar));
        CalendarActivity calendar = next(content, CalendarActivity.class);
        ListView months = (ListView) calendar.findViewById(R.id.collect_pickerView);
        // Row 1 of the month list is next month's grid.
        ViewGroup nextMonth = (ViewGroup) months.getAdapter().getView(1, null, months);
        withText(nextMonth, "4").performClick();
        withText(nextMonth, "10").performClick();
        // The two taps open a dialog, and its confirm button applies the chosen days to the
        // calendar.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_week_ok));
        back(content, calendar);
        // The calendar row reads "已编辑" once dates have been set.
        assertEquals("已编辑", ((TextView) content.findViewById(R.id.tv_publish_calendar)).getText().toString());
        click(content.findViewById(R.id.btn_publish_submit));

        // 4/4: features, costs and details, each on its own screen.
        PublishContentEditActivity edit = next(content, PublishContentEditActivity.class);
        click(edit.findViewById(R.id.rl_tese));
        DestinationFeaturesActivity features = next(edit, DestinationFeaturesActivity.class);
        ((EditText) features.findViewById(R.id.et_cost_description)).setText("看夕阳下的护城河");
        // Each sub-screen saves with its title bar's right button, and its result is then handed
        // back to the edit screen.
        click(features.findViewById(R.id.tv_titlebar_right));
        back(edit, features);
        click(edit.findViewById(R.id.rl_feiyong));
        CostEditActivity costs = next(edit, CostEditActivity.class);
        ((EditText) costs.findViewById(R.id.et_cost_description)).setText("讲解费");
        click(costs.findViewById(R.id.tv_titlebar_right));
        back(edit, costs);
        click(edit.findViewById(R.id.rl_xiangqing));
        DetailActivity details = next(edit, DetailActivity.class);
        ((EditText) details.findViewById(R.id.et_detail_tye)).setText("集合");
        ((EditText) details.findViewById(R.id.et_detail_con)).setText("东华门外");
        click(details.findViewById(R.id.tv_titlebar_right));
        back(edit, details);
        assertEquals("已编辑", ((TextView) edit.findViewById(R.id.tv_act_detail)).getText().toString());
        click(edit.findViewById(R.id.btn_publish_submit));

        // The submission answers later, so the test polls until the latest dialog contains the
        // success message.
        await(() -> ShadowDialog.getLatestDialog() != null && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "提交成功，3个工作日内，我们通宵达旦为您审核完毕！") != null);
        List<JsonObject> mine = server.store.where("activities", a -> a.get("title").getAsString().equals("故宫角楼夜拍"));
        // Exactly one activity with this title must exist, which is why the finally block below
        // deletes it for later runs.
        assertEquals(1, mine.size());
        JsonObject act = mine.get(0);
        try {
            assertEquals("1", act.get("user_id").getAsString());
            assertEquals("2", act.get("theme_type").getAsString());
            assertEquals("21", act.get("sub_type").getAsString());
            // The city comes from the first district on the wheels, the one in 北京.
            assertEquals("北京", act.get("city").getAsString());
            assertEquals("天安门", act.get("destination").getAsString());
            assertEquals(3, act.get("status").getAsInt());
            assertEquals(66.0, act.get("capita_money").getAsDouble(), 0);
            // Seven reserve dates, the number of days from 4 to 10 inclusive that were tapped in
            // the calendar.
            assertEquals(7, act.getAsJsonArray("reserve_time").size());
            assertEquals("[\"讲解费\"]", act.get("money_yes").toString());
            assertEquals("看夕阳下的护城河", act.get("destination_desc").getAsString());
            assertEquals("东华门外", act.getAsJsonArray("con").get(0).getAsJsonObject().get("con").getAsString());
            assertEquals(1, act.getAsJsonArray("picpath").size());
            // The uploaded picture is stored under the new activity's id, with the suffix _1.jpg.
            assertTrue(server.store.first("pictures", "path", "/Public/act/" + act.get("id").getAsString() + "_1.jpg") != null);

            // The publisher's list shows it among those waiting for review.
            PublishListActivity list = Robolectric.buildActivity(PublishListActivity.class,
                    PublishListActivity.getStartActIntent(main, PublishListActivity.CHECK_PENDING)).setup().get();
            ListView rows = (ListView) list.findViewById(R.id.lv_collect);
            await(() -> PublishListActivityTest.titles(rows).equals(Collections.singletonList("故宫角楼夜拍")));
        } finally {
            server.store.delete("activities", act);
        }
    }

    @Test
    public void aRequiredPlaceLeftEmptyIsRefused() {
        // No one is signed in here, and the screen is built straight from its start intent,
        // without the earlier steps.
        PublishMapActivity map = Robolectric.buildActivity(PublishMapActivity.class,
                PublishMapActivity.getStartActIntent(Robolectric.buildActivity(Activity.class).get(), "1", "11")).setup().get();
        click(map.findViewById(R.id.btn_publish_next));
        // With no area chosen, "next" is refused first for the area.
        assertEquals("目的地地区不能为空!", ShadowToast.getTextOfLatestToast());
        click(map.findViewById(R.id.tv_publish_location));
        popup().getContentView().findViewById(R.id.tv_makesure).performClick();
        click(map.findViewById(R.id.btn_publish_next));
        // With the area set, it is then refused for the empty address.
        assertEquals("目的地详细地址不能为空!", ShadowToast.getTextOfLatestToast());
        // Both refusals leave the flow on this screen, so no screen is started.
        assertNull(shadowOf(map).getNextStartedActivity());
    }

    @Test
    public void anActivityWithoutAPictureGoesNoFurtherAndTheServerRefusesIt() {
        signIn("1");
        Activity from = Robolectric.buildActivity(Activity.class).get();
        // The content screen is built directly with a place already set, so only the missing
        // picture is being tested.
        PublishContentActivity content = Robolectric.buildActivity(PublishContentActivity.class,
                PublishContentActivity.getStartActIntent(from, "1", "310101", "11", "外滩", "31.24", "121.49")).setup().get();
        ((EditText) content.findViewById(R.id.et_publish_title)).setText("外滩晨跑");
        click(content.findViewById(R.id.btn_publish_submit));
        assertEquals("主图照片不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(content).getNextStartedActivity());

        // Without an image path extra, the image screen has no picture to confirm.
        PublishImageActivity images = Robolectric.buildActivity(PublishImageActivity.class, new Intent(from, PublishImageActivity.class)).setup().get();
        click(images.findViewById(R.id.btn_picture_ok));
        assertEquals("活动主图不能为空", ShadowToast.getTextOfLatestToast());
        // The refused screen stays open instead of returning a result.
        assertFalse(images.isFinishing());

        // Whatever reaches the server without a picture is refused there as well.
        PublishContentEditActivity edit = Robolectric.buildActivity(PublishContentEditActivity.class, PublishContentEditActivity.getStartActIntent(
                from, "1", "11", "310101", "外滩", "31.24", "121.49", "外滩晨跑", "30", "[\"2027-01-09\"]", "1小时", 5)).setup().get();
        click(edit.findViewById(R.id.btn_publish_submit));
        await(() -> "请上传活动图片".equals(ShadowToast.getTextOfLatestToast()));
        // The server's refusal leaves no activity with this title in the store.
        assertNull(server.store.first("activities", "title", "外滩晨跑"));
    }

    /**
     * Chooses "相册" in the screen's photo sheet, picks a picture and lets the crop screen write it:
     * returns the cropped file's path.
     */
    static String pickPicture(Activity screen) throws Exception {
        // Picks the "相册" option in the latest dialog, which is the photo sheet the screen has just
        // opened.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册").performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answers the gallery request as if a picture had been chosen, with a content URI.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        // The screen then starts the crop screen, whose extra names the output file under
        // IMAGE_CACHE_PATH.
        Intent crop = shadowOf(screen).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        // The crop screen is never run, so the test writes a 60×40 PNG at that path itself,
        // creating the cache folder first if it is missing.
        File file = new File(AppConstants.IMAGE_CACHE_PATH, crop.getStringExtra("extra_image_path"));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A RESULT_OK with no data tells the screen that cropping has finished.
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, null);
        return file.getPath();
    }
}
