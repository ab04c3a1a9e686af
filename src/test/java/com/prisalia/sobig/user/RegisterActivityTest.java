/*
 * Robolectric tests of registration from the login screen. RegisterActivity takes mobile, captcha
 * and password, RegisterInfoActivity adds photo, nickname and gender, and RegisterSuccessActivity
 * leads to MainActivity. getCaptcha waits for the toast saying a code was sent before reading the
 * code. The first test then checks the new row in the server's store, and that a fresh login with
 * the same mobile and password succeeds.
 */
package com.prisalia.sobig.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.prisalia.sobig.R;
import com.prisalia.sobig.SoBigApplication;
import com.prisalia.sobig.bean.User;
import com.prisalia.sobig.home.MainActivity;
import com.prisalia.sobig.home.WebViewActivity;
import com.prisalia.sobig.utils.MD5Util;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RegisterActivityTest extends AccountTest {

    /** Asks for a captcha for the mobile and waits for the server's answer. */
    private static String getCaptcha(RegisterActivity register, String mobile) {
        type(register, R.id.et_register_mobile, mobile);
        click(register, R.id.btn_register_getCaptcha);
        awaitToast("验证码已发送");
        return awaitCaptcha(mobile);
    }

    @Test
    public void aGuestRegistersFromTheLoginScreenAndCanThenLogIn() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.tv_login_register);
        RegisterActivity register = next(login, RegisterActivity.class);
        click(register, R.id.tv_register_agreement);
        // Only the intent is checked; the agreement page itself is not opened.
        assertEquals(WebViewActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());

        String mobile = freshMobile();
        type(register, R.id.et_register_captcha, getCaptcha(register, mobile));
        type(register, R.id.et_register_password, PASSWORD);
        type(register, R.id.et_confirm_password, PASSWORD);
        ((CheckBox) register.findViewById(R.id.cb_agree_agreement)).setChecked(true);
        click(register, R.id.btn_register_ok);
        RegisterInfoActivity info = nextForResult(register, RegisterInfoActivity.class);

        click(info, R.id.iv_register_camera);
        choosePhoto("相册");
        pickAndCrop(info);
        type(info, R.id.et_register_nickname, "阿青");
        ((RadioButton) info.findViewById(R.id.rb_gender_woman)).setChecked(true);
        click(info, R.id.btn_register_ok);
        await(info::isFinishing);
        Intent success = shadowOf(info).getNextStartedActivity();
        assertEquals(RegisterSuccessActivity.class.getName(), success.getComponent().getClassName());
        RegisterSuccessActivity done = Robolectric.buildActivity(RegisterSuccessActivity.class, success).setup().get();
        click(done, R.id.iv_titlebar_left);
        assertEquals(MainActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());

        JsonObject row = server.store.first("users", "mobile", mobile);
        assertEquals(MD5Util.strToMd5(PASSWORD), row.get("password").getAsString());
        assertEquals("阿青", row.get("username").getAsString());
        // The woman radio button is sent as sex 2.
        assertEquals(2, row.get("sex").getAsInt());
        // The server names a non-empty uploaded avatar /Public/avatar/<id>-<random>.png and gives
        // "" for an empty one, so this also shows the cropped photo reached it.
        assertTrue(row.get("user_pic").getAsString().startsWith("/Public/avatar/"));
        // The app keeps the token that the server's login step put on the row during registration.
        assertEquals(row.get("token").getAsString(), User.getLocationUser().getToken());

        // Each screen of the way closes, and the new user logs in.
        returnTo(register, info);
        returnTo(login, register);
        assertTrue(login.isFinishing());
        User.logout();
        // Logging in again puts a new token on the row, so the comparison after it reads the row
        // once more.
        LoginActivityTest.logIn(openLogin(), mobile, PASSWORD);
        assertEquals(row.get("token").getAsString(), User.getLocationUser().getToken());
        // The IM account name is sobig_ plus the new user's id, set by the server at registration.
        assertEquals(row.get("hx_username").getAsString(), SoBigApplication.getInstance().getUserName());
    }

    @Test
    public void aMalformedOrTakenMobileAndAWrongCaptchaAreRefused() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_register_mobile, "1380000");
        click(register, R.id.btn_register_getCaptcha);
        // Seven digits are refused by the app before any request, so no wait is needed.
        assertEquals("请输入正确的手机号", toast());

        type(register, R.id.et_register_mobile, "13900000002");
        click(register, R.id.btn_register_getCaptcha);
        // The existing number is refused by the server, hence the wait.
        awaitToast("手机号已经被注册");

        String mobile = freshMobile();
        getCaptcha(register, mobile);
        type(register, R.id.et_register_captcha, "000000");
        type(register, R.id.et_register_password, PASSWORD);
        type(register, R.id.et_confirm_password, PASSWORD);
        ((CheckBox) register.findViewById(R.id.cb_agree_agreement)).setChecked(true);
        click(register, R.id.btn_register_ok);
        awaitToast("验证码错误");
        // A wrong code must not move on to the profile screen.
        assertEquals(null, shadowOf(register).getNextStartedActivity());
    }
}
