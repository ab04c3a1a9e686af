package com.prisalia.sobig.constant;

import com.prisalia.sobig.utils.EnvironmentStateUtils;

/**
 * ExternalStorageRootPath and every path built from it are computed once, when this class is
 * initialized, by calling EnvironmentStateUtils; they keep that value for the life of the process
 * even if storage changes later.
 */
public class AppConstants {

    /**
     * DEBUG and NEED_WECHAT_PAY are not final, so any code can reassign them at run time, and as
     * non-constants their reads are not inlined into other classes.
     */
    public static boolean DEBUG = true;

    /**
     * 调试配置项
     */
    public static boolean NEED_WECHAT_PAY = false;

    /**
     * Bugtags key
     */
    public static final String BUGTAGS_API_KEY = "YOUR_BUGTAGS_API_KEY";

    /**
     * 订单状态 - 接单
     */
    public static final String ACCEPT = "接单";

    /**
     * 订单状态 - 拒单
     */
    public static final String REFUSE = "拒单";

    /**
     * 订单状态 - 删除
     */
    public static final String DELETE = "删除";

    /**
     * 订单状态 - 付款
     */
    public static final String PAY = "付款";

    /**
     * 订单状态 - 申诉
     */
    public static final String COMPLAIN = "申诉";

    /**
     * 订单状态 - 评价
     */
    public static final String COMMENT = "评价";

    /**
     * 订单状态 - 取消预定
     */
    public static final String CANCEL_ORDER = "取消预定";

    /**
     * 订单状态 - 确认消费
     */
    public static final String CONFIRM_CONSUME = "确认消费";
    /**
     * 订单状态 - 退款
     */
    public static final String REFUND = "退款";

    /**
     * 申请退款用户类型（达人、商家）
     */
    public static final int REFUND_TYPE_USER = 1;

    /**
     * 申请退款用户类型（用户）
     */
    public static final int REFUND_TYPE_OTHERS = 2;

    /**
     * 同意退款
     */
    public static final String AGREED_REFUND = "同意退款";

    /**
     * 拒绝退款
     */
    public static final String REFUSE_REFUND = "拒绝退款";

    /**
     * 退款路线------账户
     */
    public static final int REFUND_ROUTE_ACCOUNT = 1;

    /**
     * 退款路线------原路
     */
    public static final int REFUND_ROUTE_BACK = 2;

    /**
     * 服务协议 - 普通注册协议
     */
    public static final String REGISTER_AGREEMENT = "file:///android_asset/service_agreement_register.html";

    /**
     * 服务协议 - 达人认证协议
     */
    public static final String DAREN_AGREEMENT = "file:///android_asset/service_agreement_authentication.html";

    /**
     * 退款提示信息
     */
    public static final String REFUND_STATE_INFO = "refund_state_info";

    /**
     * 退款提示时间
     */
    public static final String REFUND_STATE_TIME = "refund_state_time";

    /**
     * 服务协议 - 优惠券
     */
    public static final String COUPON_AGREEMENT = "file:///android_asset/service_agreement_coupon.html";

    /**
     * 服务协议 - 企业认证服务
     */
    public static final String ENTERPRISE_AGREEMENT = "file:///android_asset/service_enterprise_authentication.html";

    /**
     * 服务协议 - 预定
     */
    public static final String RESERVE_AGREEMENT = "file:///android_asset/service_agreement_reserve.html";

    /**
     * 服务协议 - 活动
     */
    public static final String ACTION_AGREEMENT = "file:///android_asset/service_agreement_action.html";

    /**
     * 积分规则
     */
    public static final String RULE_AGREEMENT = "file:///android_asset/rule_integrate.html";

    /**
     * 用户行为规范
     */
    public static final String GUEST_RULERS_CONDUCT = "file:///android_asset/guest_rulers_conduct.html";

    /**
     * 达人行为规范
     */
    public static final String EXPERT_RULERS_CONDUCT = "file:///android_asset/expert_rulers_conduct.html";

    /**
     * 外部存储的根路径
     */
    public static final String ExternalStorageRootPath = EnvironmentStateUtils.getExternalStorageDirectory().getPath();

    /**
     * App默认创建路径的根目录
     */
    public static final String BasePath = ExternalStorageRootPath + "/sobig/";

    /**
     * 文件缓存路径
     */
    public static final String FILE_CACHE_PATH = BasePath + "filecache/";

    /**
     * 图片缓存路径
     */
    public static final String IMAGE_CACHE_PATH = BasePath + "imagecache/";

    /**
     * 下载路径
     */
    public static final String DOWNLOAD_PATH = BasePath + "download/";

}
