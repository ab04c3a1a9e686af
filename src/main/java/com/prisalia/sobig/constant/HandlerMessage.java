package com.prisalia.sobig.constant;

/**
 * Handler 消息码配置
 */
public class HandlerMessage {
    /**
     * 短信认证回调
     */
    public static final int MSG_SMSSDK_CALLBACK = 1001;

    /**
     * 第三方登录 - 取消
     */
    public static final int MSG_AUTH_CANCEL = 1002;

    /**
     * 第三方登录 - 错误
     */
    public static final int MSG_AUTH_ERROR = 1003;

    /**
     * 第三方登录 - 成功
     */
    public static final int MSG_AUTH_COMPLETE = 1004;

    /**
     * 添加好友
     */
    public static final int MSG_ADD_FRIEND = 1005;

    /**
     * 未读消息数
     */
    public static final int UNREAD_MESSAGE_COUNT = 1006;

    /**
     * 活动描述刷新
     */
    public static final int ACTIVITY_DESCRIPTION_REFRESH = 1007;

    /**
     * 启动页
     */
    public static final int ACTIVITY_SPLASH = 1008;

    /**
     * 删除好友
     */
    public static final int MSG_DELETE_FRIEND = 1009;

    /**
     * 启动新的聊天
     */
    public static final int MSG_NEW_CHAT = 1009;

    /**
     * 图片加载 - 完成
     */
    public static final int IMAGE_LOADING_COMPLETE = 1010;

    /**
     * 强力模糊 - 结束
     */
    public static final int IMAGE_FASTBLUR_COMPLETE = 1011;

    /**
     * 保存图片 - 结束
     */
    public static final int IMAGE_SAVE_COMPLETE = 1012;

    /**
     * 网络图片 - 加载失败
     */
    public static final int IMAGE_DEFAULT_BACKGROUND = 1013;

    /**
     * 评论结果
     */
    public static final int MSG_COMMENT_RESULT = 1014;

}
