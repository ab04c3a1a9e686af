/*
 * Tests the local-resident verification screen from a filled form to the stored request, using the
 * helpers of VerificationScreens. Pictures reach the screen as a user gives them: action sheet,
 * gallery result, then the crop screen's result. The success test checks the dialog, the return to
 * the running main screen, the request's fields and the expert object left on the user. The
 * refusal test checks the order of the screen's checks: the ID photo first, then three life
 * photos, with nothing sent to the server.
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

public class CertificateIndigeneActivityTest extends VerificationScreens {

    @Test
    public void aLocalSendsNameIdNumberAreaAndThreeLifePhotosAndAwaitsTheReview() throws Exception {
        JsonObject user = newUser();
        CertificateIndigeneActivity screen = Robolectric.buildActivity(CertificateIndigeneActivity.class).setup().get();
        // The form is filled first; the returned area is what the request's address must equal.
        String area = fill(screen);
        pickPicture(screen, screen.findViewById(R.id.iv_certificate_IDCard));
        pickPicture(screen, screen.findViewById(R.id.iv_user_picture1));
        pickPicture(screen, screen.findViewById(R.id.iv_user_picture2));
        pickPicture(screen, screen.findViewById(R.id.iv_user_picture3));
        click(screen.findViewById(R.id.btn_certificate_submit));

        Dialog done = awaitSuccessDialog();
        assertEquals(SUCCESS, ((TextView) done.findViewById(R.id.tv_alert_msg)).getText().toString());
        click(done.findViewById(R.id.btn_alert_pos));
        assertTrue(screen.isFinishing());
        assertTheRunningMainScreenComesBack(screen);

        JsonObject request = requests(user).get(0);
        assertEquals("王阿婆", request.get("realname").getAsString());
        assertEquals(area, request.get("address").getAsString());
        // The "30" typed into the years field is sent as address_age.
        assertEquals("30", request.get("address_age").getAsString());
        assertFalse(request.get("card_pic1").getAsString().isEmpty());
        // This screen sends all three life photos; the personal page sends one.
        assertEquals(3, request.getAsJsonArray("user_pics").size());
        // The submit marks the user's expert object as submitted, the state the verification state
        // screen reads as waiting for review.
        assertTrue(user.getAsJsonObject("expert").get("is_submit").getAsBoolean());
    }

    @Test
    public void aMissingIdPhotoOrFewerThanThreeLifePhotosAreRefused() throws Exception {
        JsonObject user = newUser();
        CertificateIndigeneActivity screen = Robolectric.buildActivity(CertificateIndigeneActivity.class).setup().get();
        fill(screen);
        // With only the form filled, the first refusal names the missing ID photo.
        click(screen.findViewById(R.id.btn_certificate_submit));
        assertEquals("请上传身份证照片", ShadowToast.getTextOfLatestToast());

        // The ID photo and one life photo are given, so the next refusal names the three life
        // photos.
        pickPicture(screen, screen.findViewById(R.id.iv_certificate_IDCard));
        pickPicture(screen, screen.findViewById(R.id.iv_user_picture1));
        click(screen.findViewById(R.id.btn_certificate_submit));
        assertEquals("请上传三张生活照", ShadowToast.getTextOfLatestToast());
        // Neither refusal reached the server.
        assertTrue(requests(user).isEmpty());
    }

    /** Types the form's fields, picks its area and ticks the agreement; returns the area shown. */
    private static String fill(CertificateIndigeneActivity screen) {
        View form = screen.getWindow().getDecorView();
        type(form, R.id.et_certificate_name, "王阿婆");
        type(form, R.id.et_certificate_idNo, ID_NUMBER);
        type(form, R.id.et_certificate_mobile, "13700004321");
        type(form, R.id.et_certificate_year, "30");
        type(form, R.id.et_certificate_intro, "老城厢土生土长");
        agree(form);
        // The area confirmed in the wheels is read back from the field, so the caller can compare
        // it with what was sent.
        return pickArea(screen.findViewById(R.id.tv_certificate_address));
    }
}
