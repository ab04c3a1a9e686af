/*
 * Turns a completed third-party sign-in into a ThirdPartyInfo for the registered OnLoginListener.
 * authorize either reuses the account the platform already holds or asks the platform for the
 * user's own info with mActionListener attached. When that finishes, onAuthorized reads the
 * platform's PlatformDb and maps gender and platform name to the server's codes. The listener must
 * be set before authorize, because a result that arrives with none set is dropped; errors and
 * cancels only show a toast.
 */
package com.prisalia.sobig.openplatform;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.prisalia.sobig.SoBigApplication;
import com.prisalia.sobig.bean.ThirdPartyInfo;
import com.prisalia.sobig.utils.ToastUtils;

import java.util.HashMap;

/**
 * Third-party sign-in through the sharing SDK: signs in on a platform, reads the account and
 * passes it on as a ThirdPartyInfo with the login type (1 QQ, 2 WeChat, 3 Weibo) and gender (1 male,
 * 2 female, 0 not given) codes the server uses.
 */
public class LoginHelper {

    private OnLoginListener mLoginListener;

    private final PlatformActionListener mActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
            // Only the user-info action started by authorize leads on; other completed actions are
            // ignored.
            if (action == Platform.ACTION_USER_INFOR) {
                onAuthorized(platform);
            }
        }

        @Override
        public void onError(Platform platform, int action, Throwable t) {
            ToastUtils.toast("授权失败");
        }

        @Override
        public void onCancel(Platform platform, int action) {
            ToastUtils.toast("授权已取消");
        }
    };

    public void setLoginListener(OnLoginListener listener) {
        mLoginListener = listener;
    }

    /** Uses the account already authorized on the platform, or signs in there first. */
    public void authorize(Platform platform) {
        if (platform == null) {
            return;
        }
        // A valid platform with a stored user id already holds an account, so no sign-in screen is
        // shown.
        if (platform.isValid() && !TextUtils.isEmpty(platform.getDb().getUserId())) {
            onAuthorized(platform);
            return;
        }
        platform.setPlatformActionListener(mActionListener);
        platform.showUser(null);
    }

    /** Drops the accounts authorized on every platform. */
    public void logout() {
        for (String name : new String[]{QQ.NAME, Wechat.NAME, SinaWeibo.NAME}) {
            Platform platform = ShareSDK.getPlatform(SoBigApplication.getInstance(), name);
            // Only platforms that still hold an authorization are cleared.
            if (platform.isValid()) {
                platform.removeAccount();
            }
        }
    }

    private void onAuthorized(Platform platform) {
        PlatformDb db = platform.getDb();
        ThirdPartyInfo info = new ThirdPartyInfo();
        info.setOpenId(db.getUserId());
        info.setUserName(db.getUserName());
        info.setUserIcon(db.getUserIcon());
        // "m" gives 1, "f" gives 2, and anything else, null included, gives 0.
        info.setUserGender("m".equals(db.getUserGender()) ? 1 : "f".equals(db.getUserGender()) ? 2 : 0);
        info.setLoginType(getLoginType(platform.getName()));
        if (mLoginListener != null) {
            mLoginListener.onAuthcomplete(info);
        }
    }

    private static int getLoginType(String platformName) {
        if (QQ.NAME.equals(platformName)) {
            return 1;
        } else if (Wechat.NAME.equals(platformName)) {
            return 2;
        } else if (SinaWeibo.NAME.equals(platformName)) {
            return 3;
        }
        // A platform other than the three gives 0.
        return 0;
    }
}
