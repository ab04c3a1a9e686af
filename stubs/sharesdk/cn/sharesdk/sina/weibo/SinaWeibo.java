// Stand-in for the sharing and third-party sign-in SDK (cn.sharesdk, onekeyshare), written for this project.
package cn.sharesdk.sina.weibo;

import android.content.Context;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for the sharing SDK's SinaWeibo platform, written for this project (see Platform).
 */
public class SinaWeibo extends Platform {
    public static final String NAME = "SinaWeibo";

    public SinaWeibo(Context context) {
        super(NAME);
    }
}
