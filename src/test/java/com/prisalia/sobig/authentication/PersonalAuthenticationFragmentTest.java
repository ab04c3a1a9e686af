/*
 * Tests the personal page of the verification screen, page 0 of its pager, reached through the
 * view of the pager's fragment. The success test checks every field of the stored request and the
 * exact expert object left on the user. The refusal test shows that the ID number's check runs
 * before the ID photo check, and that neither refusal reaches the server or marks the user.
 */
package com.prisalia.sobig.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prisalia.sobig.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PersonalAuthenticationFragmentTest extends VerificationScreens {

    @Test
    public void aUserSendsNameIdNumberAreaAndPicturesAndAwaitsTheReview() throws Exception {
        JsonObject user = newUser();
        AuthenticationActivity screen = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        // Fields live in the fragment's view, so every lookup below goes through form rather than
        // the activity.
        View form = page(screen, 0);
        String area = fill(form);
        pickPicture(screen, form.findViewById(R.id.iv_certificate_IDCard));
        pickPicture(screen, form.findViewById(R.id.iv_user_picture1));
        // Unlike the local screen's fill, this fill leaves the agreement unticked, so it is ticked
        // here.
        agree(form);
        click(form.findViewById(R.id.btn_certificate_submit));

        Dialog done = awaitSuccessDialog();
        assertEquals(SUCCESS, ((TextView) done.findViewById(R.id.tv_alert_msg)).getText().toString());
        click(done.findViewById(R.id.btn_alert_pos));
        assertTrue(screen.isFinishing());
        assertTheRunningMainScreenComesBack(screen);

        JsonObject request = requests(user).get(0);
        assertEquals("personal", request.get("type").getAsString());
        assertEquals("林小雨", request.get("realname").getAsString());
        // The number typed with a lower-case x arrives with an upper-case X: "11010519491231002x"
        // is sent as "11010519491231002X".
        assertEquals("11010519491231002X", request.get("idcard_number").getAsString());
        assertEquals(area, request.get("address").getAsString());
        assertEquals("5", request.get("address_age").getAsString());
        assertEquals("13700001234", request.get("mobile").getAsString());
        assertFalse(request.get("card_pic1").getAsString().isEmpty());
        // One life photo is enough on this page.
        assertEquals(1, request.getAsJsonArray("user_pics").size());
        // The whole expert object is compared: submitted, is_check 0, empty check_time, the shape
        // the state test sets by hand for the waiting state.
        assertEquals("{\"is_submit\":true,\"is_check\":0,\"check_time\":\"\"}", user.get("expert").toString());
    }

    @Test
    public void anIdNumberThatFailsItsCheckOrAMissingIdPhotoIsRefused() {
        JsonObject user = newUser();
        AuthenticationActivity screen = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        View form = page(screen, 0);
        fill(form);
        agree(form);
        // BAD_ID_NUMBER fails its check and is refused with a format toast before any photo is
        // asked for.
        type(form, R.id.et_certificate_idNo, BAD_ID_NUMBER);
        click(form.findViewById(R.id.btn_certificate_submit));
        assertEquals("身份证号格式不正确", ShadowToast.getTextOfLatestToast());

        type(form, R.id.et_certificate_idNo, ID_NUMBER);
        click(form.findViewById(R.id.btn_certificate_submit));
        // With a valid number the next refusal is the missing ID photo.
        await(() -> "请上传身份证照片".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(requests(user).isEmpty());
        // No expert object means the user was never marked as submitted.
        assertFalse(user.has("expert"));
    }

    /** Types the personal form's fields and picks its area; returns the area shown. */
    private static String fill(View form) {
        type(form, R.id.et_certificate_name, "林小雨");
        type(form, R.id.et_certificate_idNo, ID_NUMBER);
        type(form, R.id.et_certificate_mobile, "13700001234");
        type(form, R.id.et_certificate_year, "5");
        type(form, R.id.et_certificate_intro, "在上海住了五年，熟悉老城厢");
        return pickArea(form.findViewById(R.id.tv_certificate_address));
    }
}
