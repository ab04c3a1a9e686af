/*
 * Names used with SharedPreferences: the four documented SAVE_ constants name preference files,
 * while the ones from IS_FIRST_IN on carry no note of whether they are files or keys. Stored data
 * is found only by these exact strings, so changing a value leaves data saved under the old name
 * unread.
 */
package com.prisalia.sobig.constant;

public class PreferenceKey {
    /**
     * SharedPreferences存储用户信息的文件名
     */
    public static final String SAVE_USER_INFO = "save_user_info";

    /**
     * SharedPreferences存储筛选信息的文件名
     */
    public static final String SAVE_FILTER_INFO = "save_filter_info";

    /**
     * SharedPreferences存储达人筛选信息的文件名
     */
    public static final String SAVE_DAREN_FILTER_INFO = "save_daren_filter_info";

    /**
     * SharedPreferences存储活动描述信息的文件名
     */
    public static final String SAVE_ACTIVITY_DESCRIPTION = "save_activity_description";

    public final static String IS_FIRST_IN = "is_first_in";

    public static final String UPDATE_VERSION_CODE = "update_version_code";

    public static final String LOGIN_PLATFORM_NAME = "login_platform_name";

    public static final String SAVE_PUBLISH_IMAGE = "save_publish_image";

    public static final String IS_PAY_SUCCESS = "is_pay_success";

    public static final String IS_NEED_GUIDE = "is_need_guide";
}
