/*
 * Exercises the login screen against the test server. It covers a new user logging in with mobile
 * and password, the refusal of a malformed number and of a wrong password, and QQ sign-in through
 * ShareSDK. QQ sign-in fails until a QQ user is set, then creates a bind and a user row on the
 * server. After each successful login, the saved local user, its token and the IM user name are
 * compared with the server's row.
 */
package com.prisalia.sobig.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonObject;
import com.prisalia.sobig.R;
import com.prisalia.sobig.SoBigApplication;
import com.prisalia.sobig.bean.User;

import org.junit.Test;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

public class LoginActivityTest extends AccountTest {

    /** Logs in on the login screen; it closes once the user is saved and in the IM. */
    static LoginActivity logIn(LoginActivity login, String mobile, String password) {
        type(login, R.id.et_login_account, mobile);
        type(login, R.id.et_login_password, password);
        click(login, R.id.btn_login_ok);
        // Login completes asynchronously, so the helper blocks until the screen finishes, and
        // callers can read the saved user as soon as it returns.
        await(login::isFinishing);
        return login;
    }

    @Test
    public void aGuestLogsInWithMobileAndPassword() {
        JsonObject row = newUser();
        logIn(openLogin(), row.get("mobile").getAsString(), PASSWORD);

        User saved = User.getLocationUser();
        assertEquals(row.get("id").getAsString(), saved.getUser_id());
        assertEquals(row.get("token").getAsString(), saved.getToken());
        // The token must be non-empty as well as equal, so an empty token on both sides cannot
        // pass.
        assertNotEquals("", saved.getToken());
        assertNull(saved.getPassword());
        assertEquals(row.get("hx_username").getAsString(), SoBigApplication.getInstance().getUserName());
    }

    @Test
    public void aMalformedMobileOrAWrongPasswordIsRefused() {
        LoginActivity login = openLogin();
        type(login, R.id.et_login_account, "1390000");
        type(login, R.id.et_login_password, PASSWORD);
        click(login, R.id.btn_login_ok);
        // The malformed number's toast is read at once, while the wrong password's toast below has
        // to be awaited.
        assertEquals("请输入正确的手机号", toast());

        type(login, R.id.et_login_account, newUser().get("mobile").getAsString());
        type(login, R.id.et_login_password, "wrong99");
        click(login, R.id.btn_login_ok);
        awaitToast("密码错误");
        // After the refusal the screen stays open and no user counts as logged in.
        assertFalse(login.isFinishing());
        assertFalse(User.isUserLogin());
    }

    @Test
    public void qqSignInIsRefusedUntilAUserIsSignedInThereThenLogsIn() {
        LoginActivity login = openLogin();
        click(login, R.id.iv_login_qq);
        awaitToast("授权失败");

        String openId = "qq-" + freshMobile();
        // The QQ user set here would stay in ShareSDK after the test, so the finally block clears
        // it even when the login fails.
        ShareSDK.setUser(QQ.NAME, openId, "QQ小鱼", server.url() + "/Public/qq/1.png", "f");
        try {
            click(login, R.id.iv_login_qq);
            await(login::isFinishing);
        } finally {
            ShareSDK.setUser(QQ.NAME, null, null, null, null);
        }
        JsonObject bind = server.store.first("binds", "openid", openId);
        assertEquals("1", bind.get("login_type").getAsString());
        JsonObject row = server.store.first("users", "id", bind.get("user_id").getAsString());
        assertEquals("QQ小鱼", row.get("username").getAsString());
        // The sex expected here follows from the "f" passed to setUser above.
        assertEquals(2, row.get("sex").getAsInt());
        User saved = User.getLocationUser();
        assertEquals(row.get("token").getAsString(), saved.getToken());
        assertEquals(row.get("hx_username").getAsString(), SoBigApplication.getInstance().getUserName());
    }
}
