/*
 * Drives the pay-password screens end to end against the server. The tests cover setting a
 * password after a captcha, changing it after the old one is checked, refusing a wrong old one,
 * setting it again when forgotten, and binding a mobile first when the user has none. Each
 * PasswordDialog step goes through enterPayPassword. Results are read both from the user's row
 * returned by newUser and from the user saved on the device.
 */
package com.prisalia.sobig.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.User;
import com.prisalia.sobig.utils.MD5Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PayPasswordTest extends WalletAppTest {

    @Test
    public void aPayPasswordIsSetAfterTheCaptchaSentToTheMobile() {
        JsonObject user = newUser("0.00", null, true);
        String mobile = user.get("mobile").getAsString();
        SetPayPasswordActivity set = Robolectric.buildActivity(SetPayPasswordActivity.class).setup().get();
        // The screen shows the mobile only in part, so only the tail from its eighth character is
        // checked.
        assertTrue(((TextView) set.findViewById(R.id.tv_setPayPsd_mobile)).getText().toString().contains(mobile.substring(7)));
        click(set.findViewById(R.id.btn_setPayPsd_getCaptcha));
        ((EditText) set.findViewById(R.id.et_setPayPsd_captcha)).setText(awaitCaptcha(mobile));
        // The captcha typed above is the one the server sent to this mobile, as fetched by
        // awaitCaptcha.
        click(set.findViewById(R.id.btn_setPayPsd_verify));
        enterPayPassword("246810");
        // The second entry confirms the first.
        enterPayPassword("246810");
        // Waiting for the screen to close makes sure the server's answer has been handled before
        // the values are read.
        await(set::isFinishing);

        // The server keeps the MD5 of the password, and the device keeps the MD5 of that MD5.
        assertEquals(MD5Util.strToMd5("246810"), user.get("pay_password").getAsString());
        assertEquals(MD5Util.strToMd5(MD5Util.strToMd5("246810")), User.getLocationUser().getPay_password());
    }

    @Test
    public void thePayPasswordIsChangedAfterTheOldOneIsChecked() {
        JsonObject user = newUser("0.00", "123456", true);
        PayPasswordManageActivity manage = Robolectric.buildActivity(PayPasswordManageActivity.class).setup().get();
        click(manage.findViewById(R.id.rl_change_pay_password));
        // The old password is checked first; the new one is then entered and confirmed.
        enterPayPassword("123456");
        enterPayPassword("135790");
        enterPayPassword("135790");
        // The manage screen stays open, so the stored values are awaited rather than asserted at
        // once.
        await(() -> MD5Util.strToMd5("135790").equals(user.get("pay_password").getAsString()));
        await(() -> MD5Util.strToMd5(MD5Util.strToMd5("135790")).equals(User.getLocationUser().getPay_password()));
    }

    @Test
    public void aWrongOldPayPasswordIsRefused() {
        JsonObject user = newUser("0.00", "123456", true);
        PayPasswordManageActivity manage = Robolectric.buildActivity(PayPasswordManageActivity.class).setup().get();
        click(manage.findViewById(R.id.rl_change_pay_password));
        enterPayPassword("000000");
        await(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The stored password stays as it was, and the failed attempt is counted once on the row.
        assertEquals(MD5Util.strToMd5("123456"), user.get("pay_password").getAsString());
        assertEquals(1, user.get("pay_errors").getAsInt());
    }

    @Test
    public void aForgottenPayPasswordIsSetAgainWithACaptcha() {
        JsonObject user = newUser("0.00", "123456", true);
        String mobile = user.get("mobile").getAsString();
        RetrievePayPasswordActivity retrieve = Robolectric.buildActivity(RetrievePayPasswordActivity.class).setup().get();
        // The retrieve screen fills in the bound mobile by itself.
        assertEquals(mobile, ((TextView) retrieve.findViewById(R.id.et_retrieve_mobile)).getText().toString());
        click(retrieve.findViewById(R.id.btn_retrieve_getCaptcha));
        ((EditText) retrieve.findViewById(R.id.et_retrieve_captcha)).setText(awaitCaptcha(mobile));
        click(retrieve.findViewById(R.id.btn_retrieve_next));
        enterPayPassword("975310");
        enterPayPassword("975310");
        await(retrieve::isFinishing);
        assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MD5Util.strToMd5("975310"), user.get("pay_password").getAsString());

        // The device keeps it as the screens compare it: the same one is no new one.
        PayPasswordManageActivity manage = Robolectric.buildActivity(PayPasswordManageActivity.class).setup().get();
        click(manage.findViewById(R.id.rl_change_pay_password));
        // Entering the current password twice as the new one ends with the refusal toast, not a
        // change.
        enterPayPassword("975310");
        enterPayPassword("975310");
        assertEquals("新支付密码不能和原支付密码一致!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aUserWithoutAMobileBindsOneBeforeSettingAPayPassword() {
        JsonObject user = newUser("0.00", null, false);
        UserAccountActivity account = Robolectric.buildActivity(UserAccountActivity.class).setup().get();
        Dialog ask = ShadowDialog.getLatestDialog();
        // Opening the account screen without a bound mobile shows a dialog titled to bind one; its
        // positive button starts the binding screen.
        assertEquals(account.getString(R.string.binding_mobile_phone), ((TextView) ask.findViewById(R.id.tv_alert_title)).getText().toString());
        click(ask.findViewById(R.id.btn_alert_pos));
        Intent next = shadowOf(account).getNextStartedActivity();

        BindingMobileActivity bind = Robolectric.buildActivity(BindingMobileActivity.class, next).setup().get();
        String mobile = freshMobile();
        ((EditText) bind.findViewById(R.id.et_binding_mobile)).setText(mobile);
        click(bind.findViewById(R.id.btn_binding_getCaptcha));
        ((EditText) bind.findViewById(R.id.et_binding_captcha)).setText(awaitCaptcha(mobile));
        ((EditText) bind.findViewById(R.id.et_binding_password)).setText("abc123");
        click(bind.findViewById(R.id.btn_binding_ok));
        await(bind::isFinishing);

        assertEquals(mobile, user.get("mobile").getAsString());
        // Binding also sets the login password, which the server stores as its MD5.
        assertEquals(MD5Util.strToMd5("abc123"), user.get("password").getAsString());
        assertEquals(mobile, User.getLocationUser().getMobile());
    }
}
