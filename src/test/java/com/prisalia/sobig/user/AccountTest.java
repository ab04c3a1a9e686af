package com.prisalia.sobig.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prisalia.sobig.AppTest;
import com.prisalia.sobig.R;
import com.prisalia.sobig.home.CropImageActivity;
import com.prisalia.sobig.home.MainActivity;
import com.prisalia.sobig.utils.MD5Util;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

/** The account screens' tests: fresh users, typing and clicking, following screens, pictures. */
public abstract class AccountTest extends AppTest {
    static final String PASSWORD = "abc123";

    /** A mobile number no user has. */
    static String freshMobile() {
        String mobile;
        do {
            mobile = "137" + String.format("%08d", new Random().nextInt(100000000));
        } while (server.store.first("users", "mobile", mobile) != null);
        return mobile;
    }

    /** A new user of the store with a fresh mobile and PASSWORD, as registration makes one. */
    static JsonObject newUser() {
        JsonObject user = new JsonObject();
        user.addProperty("mobile", freshMobile());
        user.addProperty("password", MD5Util.strToMd5(PASSWORD));
        user.addProperty("username", "新用户");
        user.addProperty("sex", 1);
        user.addProperty("area", "杭州");
        user.addProperty("is_expert", 0);
        user.addProperty("token", "");
        server.store.insert("users", user);
        user.addProperty("hx_username", "sobig_" + user.get("id").getAsString());
        user.addProperty("hx_password", user.get("password").getAsString());
        return user;
    }

    /** The login screen as the main screen opens it for a guest. */
    static LoginActivity openLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_item_2).performClick();
        return next(main, LoginActivity.class);
    }

    /**
     * Builds the screen that from started last, once the requests on their way are answered; it
     * must be of the given class.
     */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        await(() -> true);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Builds the screen that from started last for a result, once the requests on their way are
     * answered; it must be of the given class.
     */
    static <T extends Activity> T nextForResult(Activity from, Class<T> screen) {
        await(() -> true);
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Hands the result that the finished screen set back to the screen that started it. */
    static void returnTo(Activity from, Activity finished) {
        shadowOf(from).receiveResult(new Intent(from, finished.getClass()),
                shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** A view of the list headers of a user's page (the profile). */
    static View header(UserCenterActivity page, int id) {
        HeaderViewListAdapter list = (HeaderViewListAdapter) ((ListView) page.findViewById(R.id.lv_zoom_userCenter)).getAdapter();
        for (int i = 0; i < list.getHeadersCount(); i++) {
            View view = list.getView(i, null, null).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a toast with this text. */
    static void awaitToast(String text) {
        await(() -> text.equals(toast()));
    }

    /** Waits until the server has texted a captcha to the mobile, and returns it as its SMS would. */
    static String awaitCaptcha(String mobile) {
        await(() -> server.store.first("captchas", "mobile", mobile) != null);
        return captcha(mobile);
    }

    private static String captcha(String mobile) {
        return server.store.first("captchas", "mobile", mobile).get("captcha").getAsString();
    }

    /** Clicks the item with this text ("相册", "照相") of the photo sheet that the screen shows. */
    static void choosePhoto(String item) {
        ViewGroup items = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_actionsheet_content);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (item.equals(((TextView) items.getChildAt(i)).getText().toString())) {
                items.getChildAt(i).performClick();
            }
        }
    }

    /** A picture file on the device, as the gallery hands it back. */
    static Uri galleryPicture() throws Exception {
        File file = File.createTempFile("picked", ".png");
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * After the screen asked the gallery (the photo sheet's "相册"): picks a picture, crops it in
     * CropImageActivity and hands the crop back to the screen.
     */
    static void pickAndCrop(Activity screen) throws Exception {
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(galleryPicture()));
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        click(cropper, R.id.tv_titlebar_right);
        await(cropper::isFinishing);
        shadowOf(screen).receiveResult(crop, shadowOf(cropper).getResultCode(), null);
    }
}
