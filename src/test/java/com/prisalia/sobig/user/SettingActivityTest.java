/*
 * Exercises the settings screen. It covers the chat notification switches kept in the IM helper's
 * model, the image disk cache size and clearing, the about screen, binding and unbinding
 * third-party accounts against the server's binds store, the update check through an Umeng
 * response set by the test, and logout. ShareSDK users, binds, users and update responses set by a
 * test are reset or deleted in finally blocks. next, clickInDialog and text read started
 * activities and the latest dialog through Robolectric shadows.
 */
package com.prisalia.sobig.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prisalia.sobig.AppTest;
import com.prisalia.sobig.R;
import com.prisalia.sobig.SoBigApplication;
import com.prisalia.sobig.bean.User;
import com.prisalia.sobig.chat.applib.controller.HXSDKHelper;
import com.prisalia.sobig.chat.applib.model.HXSDKModel;
import com.prisalia.sobig.home.AboutUsActivity;
import com.prisalia.sobig.home.MainActivity;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class SettingActivityTest extends AppTest {

    @Test
    public void theSwitchesKeepTheChatNotificationSettings() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        HXSDKModel model = HXSDKHelper.getInstance().getModel();
        // The sound switch must be visible at the start, for the hide check below to mean
        // anything.
        assertTrue(setting.findViewById(R.id.switch_setting_voice).isShown());

        // Turning receive off clears the notification flag; turning it on again must show the
        // sound switch again.
        setting.findViewById(R.id.switch_setting_receive).performClick();
        assertFalse(model.getSettingMsgNotification());
        // Sound and vibration hide with their switches.
        assertFalse(setting.findViewById(R.id.switch_setting_voice).isShown());
        assertFalse(setting.findViewById(R.id.switch_setting_vibrate).isShown());
        setting.findViewById(R.id.switch_setting_receive).performClick();
        assertTrue(model.getSettingMsgNotification());
        assertTrue(setting.findViewById(R.id.switch_setting_voice).isShown());

        // The sound switch changes sound only; vibration stays on.
        setting.findViewById(R.id.switch_setting_voice).performClick();
        assertFalse(model.getSettingMsgSound());
        assertTrue(model.getSettingMsgVibrate());
        // A later visit shows what was kept.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // One click on the new screen turns sound back on, which holds only if this screen started
        // from the off state kept in the model.
        again.findViewById(R.id.switch_setting_voice).performClick();
        assertTrue(model.getSettingMsgSound());
    }

    @Test
    public void theImageCacheSizeShowsAndClearingEmptiesIt() throws Exception {
        // Empties the cache and writes one 5000-byte file into its directory, so the shown size is
        // exactly that file's.
        File dir = ImageLoader.getInstance().getDiskCache().getDirectory();
        ImageLoader.getInstance().clearDiskCache();
        // mkdirs lets the file be written even if clearing left no directory.
        dir.mkdirs();
        File picture = new File(dir, "cached-picture");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[5000]);
        }
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView size = (TextView) setting.findViewById(R.id.tv_setting_cacheSize);
        // The expected text is built with the platform Formatter on the same context, so the test
        // does not depend on its units or rounding.
        assertEquals(Formatter.formatFileSize(setting, 5000), size.getText().toString());

        setting.findViewById(R.id.rl_setting_clear).performClick();
        // Clearing finishes asynchronously, so the done toast is awaited before the file and the
        // label are checked.
        clickInDialog(R.id.btn_alert_pos);
        await(() -> "清除缓存完成".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(picture.exists());
        assertEquals(Formatter.formatFileSize(setting, 0), size.getText().toString());
    }

    @Test
    public void aboutUsOpensFromTheSettings() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.tv_setting_about).performClick();
        AboutUsActivity about = next(setting, AboutUsActivity.class);
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.tv_titlebar_title)).getText().toString());
    }

    @Test
    public void qqIsBoundThroughItsSignInAndUnboundAgain() {
        // A Weibo bind for user 2 is stored first, so the sina icon must show as selected and stay
        // selected after QQ is unbound.
        JsonObject weibo = bind("2", 3, "weibo-xiaoyu", "小雨的微博");
        // ShareSDK reports this QQ user on sign-in; the finally block resets it and deletes the
        // Weibo bind.
        ShareSDK.setUser(QQ.NAME, "qq-xiaoyu", "小雨的QQ", null, "f");
        try {
            signIn("2");
            SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
            View qq = setting.findViewById(R.id.iv_bind_qq);
            // Bind states come from the server, so the selection is awaited.
            await(() -> setting.findViewById(R.id.iv_bind_sina).isSelected());
            assertFalse(qq.isSelected());
            assertFalse(setting.findViewById(R.id.iv_bind_wechat).isSelected());

            // Clicking an unbound icon signs in and binds; the stored bind takes its name from the
            // ShareSDK user.
            qq.performClick();
            await(qq::isSelected);
            JsonObject bound = server.store.first("binds", "openid", "qq-xiaoyu");
            assertEquals("2", bound.get("user_id").getAsString());
            assertEquals("小雨的QQ", bound.get("name").getAsString());

            // Clicking a bound icon asks for confirmation and names the bound account in the
            // message.
            qq.performClick();
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertEquals("QQ账户解绑", text(confirm, R.id.tv_alert_title));
            assertEquals("确认您要从当前账号中解绑账户小雨的QQ", text(confirm, R.id.tv_alert_msg));
            clickInDialog(R.id.btn_alert_pos);
            await(() -> !qq.isSelected());
            assertNull(server.store.first("binds", "openid", "qq-xiaoyu"));
            assertTrue(setting.findViewById(R.id.iv_bind_sina).isSelected());
        } finally {
            ShareSDK.setUser(QQ.NAME, null, null, null, null);
            server.store.delete("binds", weibo);
        }
    }

    @Test
    public void aRefusedSignInBindsNothingAndTheOnlyWayToLogInStaysBound() {
        // Signed up through WeChat, without a mobile number; its QQ account is all it has left.
        JsonObject user = new JsonObject();
        user.addProperty("username", "微信用户");
        user.addProperty("login_type", 2);
        server.store.insert("users", user);
        String id = user.get("id").getAsString();
        JsonObject qqBind = bind(id, 1, "qq-only", "唯一的QQ");
        try {
            signIn(id);
            SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
            // The icon for the channel the user signed up through is hidden.
            assertEquals(View.GONE, setting.findViewById(R.id.iv_bind_wechat).getVisibility());
            View qq = setting.findViewById(R.id.iv_bind_qq);
            await(qq::isSelected);

            // No Weibo user is signed in on this device: the sign-in refuses.
            setting.findViewById(R.id.iv_bind_sina).performClick();
            await(() -> "授权失败".equals(ShadowToast.getTextOfLatestToast()));
            // After the refused sign-in the user still has exactly one bind.
            assertEquals(1, server.store.where("binds", b -> b.get("user_id").getAsString().equals(id)).size());

            // Unbinding the last way to log in is refused with a toast, the icon stays selected,
            // and the stored bind still equals the one inserted.
            qq.performClick();
            clickInDialog(R.id.btn_alert_pos);
            await(() -> "这是您唯一的登录方式，请先绑定手机号".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(qq.isSelected());
            assertEquals(qqBind, server.store.first("binds", "openid", "qq-only"));
        } finally {
            server.store.delete("binds", qqBind);
            server.store.delete("users", user);
        }
    }

    @Test
    public void aNewerVersionIsOfferedAndCanBeLeftForLater() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.tv_setting_update).performClick();
        // Before a response is set, the check is expected to report being up to date.
        await(() -> "当前已为最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // The set response is cleared in finally so later checks see none.
        UmengUpdateAgent.setUpdateResponse(new UpdateResponse("9.0.0", "新的引导页", "http://127.0.0.1/sobig.apk", "2097152"));
        try {
            setting.findViewById(R.id.tv_setting_update).performClick();
            // The offer dialog shows asynchronously, so both its presence and its showing state
            // are awaited.
            await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog offer = ShadowDialog.getLatestDialog();
            assertEquals("发现新版本", text(offer, R.id.tv_alert_title));
            assertTrue(text(offer, R.id.tv_alert_msg).startsWith("最新版本: 9.0.0\n"));
            assertTrue(text(offer, R.id.tv_alert_msg).endsWith("更新内容:\n新的引导页"));
            // Choosing later closes the dialog without starting any activity.
            clickInDialog(R.id.btn_alert_neg);
            assertFalse(offer.isShowing());
            assertNull(shadowOf(setting).getNextStartedActivity());
        } finally {
            UmengUpdateAgent.setUpdateResponse(null);
        }
    }

    @Test
    public void loggingOutClearsTheUserOnTheDeviceTheServerAndTheImAndTellsEveryScreen() {
        signIn("2");
        // An IM id is set so that its clearing on logout can be seen.
        HXSDKHelper.getInstance().getModel().setHXId("sobig_2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();

        setting.findViewById(R.id.tv_setting_logout).performClick();
        assertEquals("您确定要退出当前账号吗？", text(ShadowDialog.getLatestDialog(), R.id.tv_alert_title));
        clickInDialog(R.id.btn_alert_pos);
        // Logout reaches the server when the stored token is empty. The main looper is then idled,
        // so the posted local clearing runs before the asserts.
        await(() -> server.store.first("users", "id", "2").get("token").getAsString().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(User.getLocationUser());
        assertNull(HXSDKHelper.getInstance().getModel().getHXId());
        assertTrue(setting.isFinishing());
        // The server session for the app's token no longer has a user.
        assertNull(server.session(SoBigApplication.token).userId);
        // The main screen was told: its chat tab now asks to log in.
        main.findViewById(R.id.iv_tab_item_3).performClick();
        // The chat tab's click starts the login screen rather than the chat.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Inserts a bind with login_type stored as a string, and returns the stored row so the test
     * can delete it later.
     */
    private static JsonObject bind(String userId, int type, String openid, String name) {
        JsonObject bind = new JsonObject();
        bind.addProperty("user_id", userId);
        bind.addProperty("login_type", String.valueOf(type));
        bind.addProperty("openid", openid);
        bind.addProperty("name", name);
        return server.store.insert("binds", bind);
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Takes the activity the screen last started and asserts its class. It then builds that
        // screen from the same intent, so extras carry over.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return (T) Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void clickInDialog(int id) {
        // Acts on the most recent dialog only, so it must run right after the dialog it targets is
        // shown.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
