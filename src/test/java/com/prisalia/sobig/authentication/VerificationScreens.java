package com.prisalia.sobig.authentication;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prisalia.sobig.AppTest;
import com.prisalia.sobig.R;
import com.prisalia.sobig.adapter.SoBigPagerAdapter;
import com.prisalia.sobig.home.CropImageActivity;
import com.prisalia.sobig.home.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

/** What the verification screens' tests share: a fresh user and a user's ways of filling a form. */
abstract class VerificationScreens extends AppTest {
    /** A valid ID number (its check character X typed in lower case) and one that fails its check. */
    static final String ID_NUMBER = "11010519491231002x";
    static final String BAD_ID_NUMBER = "110105194912310021";
    /**
     * The line break is part of the text, since the dialog's message is compared exactly.
     */
    static final String SUCCESS = "上传成功，工作人员通宵达旦为您审核，\n将在3个工作日内审核完毕";

    /** A new ordinary user with no verification, logged in on this device. */
    static JsonObject newUser() {
        // A deep copy, so removing expert and changing mobile leaves user 2's row untouched.
        JsonObject row = server.store.first("users", "id", "2").deepCopy();
        row.remove("expert");
        // Unique as long as the store grows. For example, with 5 users the number is
        // "13700001005"; it stays 11 digits while the count is under 9000.
        row.addProperty("mobile", "1370000" + (server.store.all("users").size() + 1000));
        server.store.insert("users", row);
        return signIn(row.get("id").getAsString());
    }

    /** The user's verification requests that the server stored. */
    static List<JsonObject> requests(JsonObject user) {
        // JsonElement equality, so the request's user_id must have the same JSON type as the
        // user's id.
        return server.store.where("expert_requests", r -> r.get("user_id").equals(user.get("id")));
    }

    /** The personal (0) or company (1) form of the verification screen. */
    static View page(AuthenticationActivity screen, int index) {
        ViewPager pages = (ViewPager) screen.findViewById(R.id.vp_authentication_content);
        return ((SoBigPagerAdapter) pages.getAdapter()).getItem(index).getView();
    }

    static void type(View form, int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    static void agree(View form) {
        ((CheckBox) form.findViewById(R.id.cb_agree_agreement)).setChecked(true);
    }

    /** Opens the area wheels from this field and confirms the area shown first. */
    static String pickArea(View field) {
        click(field);
        // Confirms without turning the wheels, so the area is whatever the wheels show first. The
        // caller reads it back from the field.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_makesure).performClick();
        return ((TextView) field).getText().toString();
    }

    /**
     * Gives this picture view a picture as a user does: "相册" in the sheet, a photo from the
     * gallery, then "完成" on the crop screen.
     */
    static void pickPicture(Activity screen, View picture) throws IOException {
        click(picture);
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_actionsheet_content)).getChildAt(1).performClick();
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("photo", ".png");
        photo.deleteOnExit();
        // An 80 by 60 PNG is enough for the crop screen to load.
        ImageIO.write(new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        click(cropper.findViewById(R.id.tv_titlebar_right));
        await(cropper::isFinishing);
        // Passes on the crop screen's own result code, with no data.
        shadowOf(screen).receiveResult(crop, shadowOf(cropper).getResultCode(), null);
    }

    /**
     * After the success dialog's OK: the main screen is started, and being singleTask, the running
     * one (whose Mine tab shows the user) comes back instead of a second one.
     */
    static void assertTheRunningMainScreenComesBack(Activity screen) {
        Intent main = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The launch mode is read from the manifest, which is what makes the running main screen
        // return.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, main.resolveActivityInfo(screen.getPackageManager(), 0).launchMode);
    }

    /** Waits for the dialog that tells of a successful upload and returns its text. */
    static Dialog awaitSuccessDialog() {
        // The latest dialog can still be the picture sheet, so only one with a tv_alert_msg
        // counts.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_msg) != null);
        return ShadowDialog.getLatestDialog();
    }
}
