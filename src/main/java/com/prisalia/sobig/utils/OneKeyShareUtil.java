/*
 * Opens the OnekeyShare dialog with the classic theme in dialog mode, using the fixed label SOBIG
 * as site and title, the given url as site, title and link target, plus the given text and network
 * image URL. The second overload does the same and then attaches a success callback. Any exception
 * during setup or show is printed and swallowed, so callers get no sign of failure.
 */
package com.prisalia.sobig.utils;

import android.content.Context;

import onekeyshare.OnekeyShare;
import onekeyshare.OnekeyShareTheme;

public class OneKeyShareUtil {

    public static void showShare(Context context,String text,String url, String imageUrl) {
        try {
            final OnekeyShare oks = new OnekeyShare();
            oks.setTheme(OnekeyShareTheme.CLASSIC);
            oks.setDialogMode();
            //关闭sso授权
            oks.disableSSOWhenAuthorize();
            oks.setSite("SOBIG");

            // The same url fills the site URL, the title URL and the share URL.
            String shareUrl = url;
            oks.setSiteUrl(shareUrl);

            oks.setShareFromQQAuthSupport(false);
            oks.setTitle("SOBIG");

            oks.setTitleUrl(shareUrl);
            oks.setText(text);

            oks.setUrl(shareUrl);
            // 分享网络图片
            oks.setImageUrl(imageUrl);

            oks.setSilent(false);

            // 启动分享
            oks.show(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showShare(Context context, String text,String url, String imageUrl,
                                 final OnekeyShare.ShareSuccessCallBack callBack) {
        try {
            final OnekeyShare oks = new OnekeyShare();
            oks.setTheme(OnekeyShareTheme.CLASSIC);
            oks.setDialogMode();
            //关闭sso授权
            oks.disableSSOWhenAuthorize();
            oks.setSite("SOBIG");

            String shareUrl = url;
            oks.setSiteUrl(shareUrl);

            oks.setShareFromQQAuthSupport(false);
            oks.setTitle("SOBIG");

            oks.setTitleUrl(shareUrl);
            oks.setText(text);

            oks.setUrl(shareUrl);
            // 分享网络图片
            oks.setImageUrl(imageUrl);

            oks.setSilent(false);
            // 启动分享
            oks.show(context);
            // The callback is attached only after show() has opened the dialog.
            oks.setSuccessCallBack(callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
