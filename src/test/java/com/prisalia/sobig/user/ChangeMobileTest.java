/*
 * Robolectric tests that drive the two-step mobile change through the app's screens against the
 * test server. confirmOldMobile signs the user in and passes the captcha check on
 * ConfirmMobileActivity, and each test then continues on the ChangeMobileActivity opened from it
 * for a result. Captchas are read with awaitCaptcha rather than from any answer. Outcomes are
 * checked both on screen (toasts, finishing activities) and in the user's stored row.
 */
package com.prisalia.sobig.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prisalia.sobig.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Changing the mobile number: a captcha to the old one, then one to the new. */
public class ChangeMobileTest extends AccountTest {

    /** The user confirms the old mobile with its captcha, which leads to the new-mobile screen. */
    private static ConfirmMobileActivity confirmOldMobile(JsonObject user) {
        signIn(user.get("id").getAsString());
        ConfirmMobileActivity confirm = Robolectric.buildActivity(ConfirmMobileActivity.class).setup().get();
        String mobile = user.get("mobile").getAsString();
        // The confirm screen must show the number now on record, the same one awaitCaptcha then
        // reads the code for.
        assertEquals(mobile, ((TextView) confirm.findViewById(R.id.tv_changeMobile_mobile)).getText().toString());
        click(confirm, R.id.btn_changeMobile_getCaptcha);
        type(confirm, R.id.et_changeMobile_captcha, awaitCaptcha(mobile));
        click(confirm, R.id.btn_changeMobile_next);
        return confirm;
    }

    @Test
    public void aLoggedInUserMovesToANewMobile() {
        JsonObject user = newUser();
        ConfirmMobileActivity confirm = confirmOldMobile(user);
        ChangeMobileActivity change = nextForResult(confirm, ChangeMobileActivity.class);
        String mobile = freshMobile();
        type(change, R.id.et_changeMobile_mobile, mobile);
        click(change, R.id.btn_changeMobile_getCaptcha);
        type(change, R.id.et_changeMobile_captcha, awaitCaptcha(mobile));
        click(change, R.id.btn_changeMobile_ok);
        await(change::isFinishing);
        assertEquals("手机号修改成功", toast());

        // user is not fetched again, so this check relies on it being the stored row that the
        // server's change_mobile handler edits in place.
        assertEquals(mobile, user.get("mobile").getAsString());
        // Handing the result back to the confirm screen must close it too, so the user does not
        // land back on the old-number step.
        returnTo(confirm, change);
        assertTrue(confirm.isFinishing());
        // The device keeps the new number: the confirm screen shows (and texts) it next time.
        ConfirmMobileActivity again = Robolectric.buildActivity(ConfirmMobileActivity.class).setup().get();
        assertEquals(mobile, ((TextView) again.findViewById(R.id.tv_changeMobile_mobile)).getText().toString());
    }

    @Test
    public void aMalformedOrTakenMobileAndAWrongCaptchaAreRefused() {
        JsonObject user = newUser();
        ChangeMobileActivity change = nextForResult(confirmOldMobile(user), ChangeMobileActivity.class);
        type(change, R.id.et_changeMobile_mobile, "1370000");
        click(change, R.id.btn_changeMobile_getCaptcha);
        assertEquals("请输入正确的手机号", toast());

        // The server checks the captcha before it checks whether the number is taken, so the wrong
        // code below is reported first and the taken number only once the real code is sent.
        String taken = "13900000002";
        type(change, R.id.et_changeMobile_mobile, taken);
        click(change, R.id.btn_changeMobile_getCaptcha);
        String captcha = awaitCaptcha(taken);
        type(change, R.id.et_changeMobile_captcha, "000000");
        click(change, R.id.btn_changeMobile_ok);
        awaitToast("验证码错误");

        // A wrong code leaves the stored captcha in place, so the real one still works on this
        // second try.
        type(change, R.id.et_changeMobile_captcha, captcha);
        click(change, R.id.btn_changeMobile_ok);
        awaitToast("手机号已经被注册");
        assertFalse(change.isFinishing());
        // Read from the store by id rather than from user, to show the old number was kept.
        assertEquals(user.get("mobile").getAsString(), server.store.first("users", "id", user.get("id").getAsString()).get("mobile").getAsString());
    }
}
