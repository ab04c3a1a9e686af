// Stand-in for the sharing and third-party sign-in SDK (cn.sharesdk, onekeyshare), written for this project.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the sharing SDK's entry point, written for this project. No platform app or
 * server can be reached here: a platform only has a user when a test has set one with
 * {@link #setUser}; sign-in on a platform without one is refused.
 */
public class ShareSDK {
    /** The user signed in to each platform's app, by platform name (set by tests). */
    static final Map<String, PlatformDb> sUsers = new HashMap<>();
    /** Platforms this app holds an authorized account of. */
    static final Set<String> sAuthorized = new HashSet<>();

    public static void initSDK(Context context) {
    }

    public static Platform getPlatform(Context context, String name) {
        if (QQ.NAME.equals(name)) {
            return new QQ(context);
        } else if (Wechat.NAME.equals(name)) {
            return new Wechat(context);
        } else if (SinaWeibo.NAME.equals(name)) {
            return new SinaWeibo(context);
        }
        return null;
    }

    /**
     * For tests: signs a user in to the named platform's app (QQ.NAME, Wechat.NAME,
     * SinaWeibo.NAME), so that sign-in there succeeds with this user (gender "m", "f" or null); a
     * null id signs out.
     */
    public static void setUser(String platformName, String userId, String userName, String userIcon,
                               String userGender) {
        if (userId == null) {
            sUsers.remove(platformName);
            sAuthorized.remove(platformName);
        } else {
            sUsers.put(platformName, new PlatformDb(userId, userName, userIcon, userGender));
        }
    }
}
