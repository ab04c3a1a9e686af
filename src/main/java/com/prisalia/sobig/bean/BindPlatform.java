package com.prisalia.sobig.bean;

/**
 * One third-party account bound to the current user; type 1 is QQ, 2 WeChat, 3 Weibo.
 */
public class BindPlatform {
    /**
     * Same codes as ThirdPartyInfo.loginType, so the two compare directly.
     */
    private int type;
    private String openid;
    private String name;

    public int getType() {
        return type;
    }

    public String getOpenid() {
        return openid;
    }

    public String getName() {
        return name;
    }
}
