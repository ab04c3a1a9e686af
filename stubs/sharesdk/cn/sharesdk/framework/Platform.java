// Stand-in for the sharing and third-party sign-in SDK (cn.sharesdk, onekeyshare), written for this project.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Stand-in for the sharing SDK's platform (a third-party sign-in service), written for this
 * project: authorize and showUser succeed only with the user a test set through
 * {@link ShareSDK#setUser}, and otherwise report an error; the answer comes on the main thread.
 */
public abstract class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;

    private final String mName;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private PlatformActionListener mListener;

    protected Platform(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    /** There is no platform app here to hand sign-in to, so the choice changes nothing. */
    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    /** Whether this app holds an authorized account of the platform. */
    public boolean isValid() {
        return ShareSDK.sAuthorized.contains(mName);
    }

    public void removeAccount() {
        ShareSDK.sAuthorized.remove(mName);
    }

    /** The authorized account, or an empty record when there is none. */
    public PlatformDb getDb() {
        PlatformDb db = isValid() ? ShareSDK.sUsers.get(mName) : null;
        return db != null ? db : new PlatformDb(null, null, null, null);
    }

    public void authorize() {
        signIn(ACTION_AUTHORIZING);
    }

    /** Signs in if needed and reports the user's id, nickname, icon and gender in the result map. */
    public void showUser(String account) {
        signIn(ACTION_USER_INFOR);
    }

    private void signIn(final int action) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                PlatformDb user = ShareSDK.sUsers.get(mName);
                if (mListener == null) {
                    return;
                }
                if (user == null) {
                    mListener.onError(Platform.this, action, new Throwable("no " + mName + " user signed in"));
                    return;
                }
                ShareSDK.sAuthorized.add(mName);
                HashMap<String, Object> res = new HashMap<>();
                if (action == ACTION_USER_INFOR) {
                    res.put("id", user.getUserId());
                    res.put("nickname", user.getUserName());
                    res.put("icon", user.getUserIcon());
                    res.put("gender", user.getUserGender());
                }
                mListener.onComplete(Platform.this, action, res);
            }
        });
    }
}
