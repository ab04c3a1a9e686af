/*
 * Exercises the picture screen reached from the own user center page. It replaces a user's avatar
 * with a cropped gallery picture, and an expert's album picture with a gallery picture. Each test
 * taps a header picture and receives the picture screen started for result, then chooses the
 * gallery in the photo dialog. It checks the stored row, the result handed back, and the return to
 * the page.
 */
package com.prisalia.sobig.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.User;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The pictures of the own page: avatar and album, picked from the gallery. */
public class UserImageActivityTest extends AccountTest {

    /** The own page of the user, logged in, once it shows the profile. */
    private static UserCenterActivity ownPage(JsonObject user) {
        signIn(user.get("id").getAsString());
        UserCenterActivity page = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        await(() -> page.findViewById(R.id.btn_user_add).isEnabled());
        return page;
    }

    private static UserImageActivity changeOpened(UserCenterActivity page, String button) {
        // The page must have started the picture screen for result, and the change button must be
        // visible with the expected label before it is tapped.
        UserImageActivity image = nextForResult(page, UserImageActivity.class);
        Button change = (Button) image.findViewById(R.id.btn_change_image);
        assertEquals(View.VISIBLE, change.getVisibility());
        assertEquals(button, change.getText().toString());
        click(image, R.id.btn_change_image);
        choosePhoto("相册");
        return image;
    }

    @Test
    public void theAvatarIsReplacedByACroppedGalleryPicture() throws Exception {
        JsonObject user = newUser();
        UserCenterActivity page = ownPage(user);
        header(page, R.id.iv_userCenter_avatar).performClick();
        UserImageActivity image = changeOpened(page, "更换头像");
        pickAndCrop(image);
        awaitToast("修改成功");

        String avatar = user.get("user_pic").getAsString();
        // The stored avatar now points to a new upload under the avatar path, and the local user's
        // picture URL ends with it.
        assertTrue(avatar.startsWith("/Public/avatar/"));
        assertTrue(User.getLocationUser().getUser_pic().endsWith(avatar));
        // The picture screen hands RESULT_OK back to the page.
        assertEquals(Activity.RESULT_OK, shadowOf(image).getResultCode());
        returnTo(page, image);
    }

    @Test
    public void anAlbumPictureIsReplacedByAGalleryPicture() throws Exception {
        JsonObject expert = newUser();
        expert.addProperty("is_expert", 1);
        JsonArray pics = new JsonArray();
        pics.add(server.url() + "/Public/userpics/old.png");
        expert.add("user_pics", pics);
        UserCenterActivity page = ownPage(expert);
        header(page, R.id.iv_user_picture1).performClick();
        UserImageActivity image = changeOpened(page, "更换图片");
        // Answers the gallery pick that the screen started with a picture URI; the screen finishes
        // without the crop step the avatar needs.
        Intent pick = shadowOf(image).getNextStartedActivityForResult().intent;
        shadowOf(image).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(galleryPicture()));
        await(image::isFinishing);

        // The stored album entry was replaced, and its new URL is handed back under
        // extra_image_url.
        String url = pics.get(0).getAsString();
        assertNotEquals(server.url() + "/Public/userpics/old.png", url);
        assertEquals(url, shadowOf(image).getResultIntent().getStringExtra("extra_image_url"));
        returnTo(page, image);
    }
}
