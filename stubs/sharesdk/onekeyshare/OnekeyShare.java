// Stand-in for the sharing and third-party sign-in SDK (cn.sharesdk, onekeyshare), written for this project.
package onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the sharing SDK's one-step share sheet, written for this project: there is no
 * platform to share to here, so the content and look are accepted and dropped, and show() takes
 * the share as done and tells the success callback, on the main thread after show() returns (the
 * callback may be set right after show()). The last share shown is kept for tests.
 */
public class OnekeyShare {
    private static OnekeyShare sLastShown;
    /** Told when a share has gone out. */
    public interface ShareSuccessCallBack {
        void onShareSuccess();
    }

    private ShareSuccessCallBack mCallBack;
    private String mText, mUrl, mImageUrl;

    /** The share shown last, or null. */
    public static OnekeyShare lastShown() {
        return sLastShown;
    }

    public String getText() {
        return mText;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setTheme(OnekeyShareTheme theme) {
    }

    public void setDialogMode() {
    }

    public void disableSSOWhenAuthorize() {
    }

    public void setShareFromQQAuthSupport(boolean support) {
    }

    public void setSilent(boolean silent) {
    }

    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public void setTitle(String title) {
    }

    public void setText(String text) {
        mText = text;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setSuccessCallBack(ShareSuccessCallBack callBack) {
        mCallBack = callBack;
    }

    public void show(Context context) {
        sLastShown = this;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mCallBack != null) {
                    mCallBack.onShareSuccess();
                }
            }
        });
    }
}
