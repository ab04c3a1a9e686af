package com.prisalia.sobig.bean;

/**
 * The account a third-party platform handed back after authorization. loginType is 1 for QQ, 2 for
 * WeChat, 3 for Weibo; userGender follows the server's sex codes (1 male, 2 female).
 */
public class ThirdPartyInfo {
    /**
     * Same numbers as BindPlatform.type, so the two compare directly.
     */
    private int loginType;
    private String openId;
    private String userName;
    private String userIcon;
    /**
     * Stays 0 unless set, and 0 matches neither sex code.
     */
    private int userGender;

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public int getUserGender() {
        return userGender;
    }

    public void setUserGender(int userGender) {
        this.userGender = userGender;
    }
}
