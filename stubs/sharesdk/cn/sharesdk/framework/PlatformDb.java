// Stand-in for the sharing and third-party sign-in SDK (cn.sharesdk, onekeyshare), written for this project.
package cn.sharesdk.framework;

/**
 * Stand-in for the sharing SDK's account record of a platform, written for this project: the id,
 * name, icon and gender ("m", "f" or null) of the user signed in there.
 */
public class PlatformDb {
    private final String mUserId;
    private final String mUserName;
    private final String mUserIcon;
    private final String mUserGender;

    PlatformDb(String userId, String userName, String userIcon, String userGender) {
        mUserId = userId;
        mUserName = userName;
        mUserIcon = userIcon;
        mUserGender = userGender;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getUserName() {
        return mUserName;
    }

    public String getUserIcon() {
        return mUserIcon;
    }

    public String getUserGender() {
        return mUserGender;
    }
}
