/*
 * Drives the company tab of the verification screen. The form is filled, its captcha is read from
 * the server store, pictures are picked and the agreement is ticked. The submission is then
 * checked both through the success dialog and through the request the server stored. The second
 * test shows the order of the checks on submit: a wrong captcha is refused first, and with the
 * right captcha the missing licence picture is refused next, leaving no request and no expert
 * record behind.
 */
package com.prisalia.sobig.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prisalia.sobig.R;
import com.prisalia.sobig.home.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The company form has the server check the captcha texted to the contact mobile before it sends
 * the form; the tests read that captcha from the server's store, as the SMS would show it.
 */
public class CompanyAuthenticationFragmentTest extends VerificationScreens {

    @Test
    public void aCompanySendsItsLicenceContactAreaAndPicturesAndAwaitsTheReview() throws Exception {
        JsonObject user = newUser();
        AuthenticationActivity screen = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        View form = companyForm(screen);
        // The agreement link opens a web page screen rather than submitting the form.
        click(form.findViewById(R.id.tv_company_agreement));
        Intent agreement = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());

        // fill also sends the captcha request and types the captcha that the server stored.
        String area = fill(form);
        pickPicture(screen, form.findViewById(R.id.iv_license_picture));
        pickPicture(screen, form.findViewById(R.id.iv_company_picture1));
        pickPicture(screen, form.findViewById(R.id.iv_company_picture2));
        agree(form);
        click(form.findViewById(R.id.btn_certificate_submit));

        // The success dialog appears only after the server has answered the submission.
        Dialog done = awaitSuccessDialog();
        assertEquals(SUCCESS, ((TextView) done.findViewById(R.id.tv_alert_msg)).getText().toString());
        click(done.findViewById(R.id.btn_alert_pos));
        assertTheRunningMainScreenComesBack(screen);

        // The first request stored for this user holds what the form sent.
        JsonObject request = requests(user).get(0);
        assertEquals("company", request.get("type").getAsString());
        assertEquals("上海小巷文化有限公司", request.get("company_name").getAsString());
        assertEquals("310000000123456", request.get("company_code").getAsString());
        assertEquals("11010519491231002X", request.get("legal_idcard").getAsString());
        assertEquals("13700005678", request.get("contacts_mobile").getAsString());
        assertEquals(area, request.get("area").getAsString());
        assertFalse(request.get("company_idcard").getAsString().isEmpty());
        // There are two company pictures, one for each of the two company picture slots picked
        // above.
        assertEquals(2, request.getAsJsonArray("company_pics").size());
        // is_check 0 marks the review as still pending.
        assertEquals(0, user.getAsJsonObject("expert").get("is_check").getAsInt());
    }

    @Test
    public void aWrongCaptchaOrAMissingLicencePictureIsRefused() {
        JsonObject user = newUser();
        AuthenticationActivity screen = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        View form = companyForm(screen);
        fill(form);
        agree(form);
        // Keeps the correct captcha that fill typed, so it can be restored later.
        String captcha = ((TextView) form.findViewById(R.id.et_check_captach)).getText().toString();
        type(form, R.id.et_check_captach, "1111");
        click(form.findViewById(R.id.btn_certificate_submit));
        // The pictures are missing as well, yet the captcha error comes first.
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(form, R.id.et_check_captach, captcha);
        click(form.findViewById(R.id.btn_certificate_submit));
        // With the captcha right, the missing licence picture is the next refusal.
        await(() -> "请上传营业执照照片".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(requests(user).isEmpty());
        // No expert record was created for the user.
        assertFalse(user.has("expert"));
    }

    /** The company tab's form. */
    private static View companyForm(AuthenticationActivity screen) {
        click(screen.findViewById(R.id.rb_authentication_company));
        // The company form is page 1 of the pager.
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.vp_authentication_content)).getCurrentItem());
        return page(screen, 1);
    }

    /**
     * Types the company form's fields, with the captcha that was sent to the contact mobile, and
     * picks its area; returns the area shown.
     */
    private static String fill(View form) {
        type(form, R.id.et_company_name, "上海小巷文化有限公司");
        type(form, R.id.et_license_id, "310000000123456");
        type(form, R.id.et_principal_name, "林大川");
        type(form, R.id.et_principal_idNo, ID_NUMBER);
        type(form, R.id.et_user_name, "林小雨");
        type(form, R.id.et_user_mobile, "13700005678");
        click(form.findViewById(R.id.btn_get_captcha));
        // Lets the captcha request reach the server before the store is read. Without this the
        // captcha row may be absent, first would return null and the next line would fail.
        await(() -> true);
        type(form, R.id.et_check_captach, server.store.first("captchas", "mobile", "13700005678").get("captcha").getAsString());
        type(form, R.id.et_company_intro, "带大家走街串巷");
        // The picked area is returned so the test can compare it with what was sent.
        return pickArea(form.findViewById(R.id.tv_company_address));
    }
}
