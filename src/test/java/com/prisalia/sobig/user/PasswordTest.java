/*
 * Robolectric tests of the two password flows against the test server. A guest resets a forgotten
 * password through RetrievePasswordActivity and ResetPasswordActivity after a captcha check, and a
 * signed-in user changes it on ChangePasswordActivity. Stored passwords are compared with
 * MD5Util.strToMd5 of the typed text, because the server keeps what the app sends unchanged. The
 * refusal cases assert that the stored row and the login state stay as they were.
 */
package com.prisalia.sobig.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonObject;
import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.User;
import com.prisalia.sobig.utils.MD5Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Retrieving a forgotten password, and changing it when logged in. */
public class PasswordTest extends AccountTest {

    /**
     * Reads from the object newUser returned; the tests expect it to reflect the server's later
     * changes to that user.
     */
    private static String password(JsonObject user) {
        return user.get("password").getAsString();
    }

    @Test
    public void aForgottenPasswordIsResetWithACaptchaFromTheLoginScreen() {
        JsonObject user = newUser();
        String mobile = user.get("mobile").getAsString();
        LoginActivity login = openLogin();
        click(login, R.id.tv_login_forgetPwd);
        RetrievePasswordActivity retrieve = next(login, RetrievePasswordActivity.class);
        type(retrieve, R.id.et_register_mobile, mobile);
        click(retrieve, R.id.btn_register_getCaptcha);
        type(retrieve, R.id.et_register_captcha, awaitCaptcha(mobile));
        click(retrieve, R.id.btn_register_ok);
        ResetPasswordActivity reset = nextForResult(retrieve, ResetPasswordActivity.class);

        type(reset, R.id.et_register_password, "new456");
        type(reset, R.id.et_confirm_password, "new456");
        click(reset, R.id.btn_register_ok);
        await(reset::isFinishing);
        // The reset screen sends the hash, not the plain text, and the server's forget_password
        // handler stores it as given.
        assertEquals(MD5Util.strToMd5("new456"), password(user));
        returnTo(retrieve, reset);
        assertTrue(retrieve.isFinishing());
    }

    @Test
    public void retrievingRefusesAMalformedMobileAndAWrongCaptchaOrOneSentToAnotherMobile() {
        RetrievePasswordActivity retrieve = Robolectric.buildActivity(RetrievePasswordActivity.class).setup().get();
        click(retrieve, R.id.btn_register_getCaptcha);
        // With no mobile typed, the app refuses by itself, so the toast is there at once without
        // awaitToast.
        assertEquals("请输入正确的手机号", toast());

        String mobile = newUser().get("mobile").getAsString();
        type(retrieve, R.id.et_register_mobile, mobile);
        click(retrieve, R.id.btn_register_getCaptcha);
        String captcha = awaitCaptcha(mobile);
        type(retrieve, R.id.et_register_captcha, "000000");
        click(retrieve, R.id.btn_register_ok);
        awaitToast("验证码错误");
        assertNull(shadowOf(retrieve).getNextStartedActivity());

        // The code texted to one mobile does not reset another's password.
        type(retrieve, R.id.et_register_mobile, newUser().get("mobile").getAsString());
        // The second mobile never asked for a captcha, so the server finds no captcha row for it
        // at all and refuses with the same message.
        type(retrieve, R.id.et_register_captcha, captcha);
        // Clears the earlier identical toast, which could otherwise satisfy the wait below before
        // the new answer arrives.
        ShadowToast.reset();
        click(retrieve, R.id.btn_register_ok);
        awaitToast("验证码错误");
        assertNull(shadowOf(retrieve).getNextStartedActivity());
    }

    @Test
    public void aLoggedInUserChangesThePasswordAndLogsInAgain() {
        JsonObject user = newUser();
        signIn(user.get("id").getAsString());
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(change, R.id.et_changePsd_old, PASSWORD);
        type(change, R.id.et_changePsd_new, "new456");
        type(change, R.id.et_changePsd_confirm, "new456");
        click(change, R.id.btn_changePsd_ok);
        await(change::isFinishing);
        assertEquals("密码修改成功,请重新登陆", toast());

        assertEquals(MD5Util.strToMd5("new456"), password(user));
        // The server's reset_password blanks the token; the app must also drop its own login and
        // send the user to LoginActivity.
        assertFalse(User.isUserLogin());
        assertEquals(LoginActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongOldPasswordOrAMismatchedConfirmationIsRefused() {
        JsonObject user = newUser();
        signIn(user.get("id").getAsString());
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(change, R.id.et_changePsd_old, PASSWORD);
        type(change, R.id.et_changePsd_new, "new456");
        type(change, R.id.et_changePsd_confirm, "new789");
        click(change, R.id.btn_changePsd_ok);
        // The mismatch is caught by the app before any request, hence toast rather than
        // awaitToast.
        assertEquals("两次输入不一致!", toast());

        type(change, R.id.et_changePsd_old, "wrong99");
        // The confirmation is set to match new456 again so that only the old password is wrong.
        type(change, R.id.et_changePsd_confirm, "new456");
        click(change, R.id.btn_changePsd_ok);
        awaitToast("原密码错误");
        // A refused change throws before the handler touches the row, so both the stored hash and
        // the token stay as they were.
        assertEquals(MD5Util.strToMd5(PASSWORD), password(user));
        assertTrue(User.isUserLogin());
    }
}
