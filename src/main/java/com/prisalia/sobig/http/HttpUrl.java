/*
 * Builds the server's endpoint URLs by joining a host, a script path and a controller query such
 * as c=Login/Login. The host comes from getRootURL, and the path comes from the static debug flag
 * at the moment an instance is constructed. Each getter then appends its own controller string to
 * ROOT_URL. The public SHARE_ constants are fixed full addresses that do not go through ROOT_URL.
 */
package com.prisalia.sobig.http;

import com.prisalia.sobig.constant.AppConstants;

public class HttpUrl {

    private static final String TAG = HttpUrl.class.getSimpleName();

    private static final String API_HOST_ORIGIN = "http://app.publisher.example";
    private static final String API_HOST_DEBUG = "http://203.0.113.200:8001";

    public static String SHARE_URL = "http://app.publisher.example/index.php/app3?c=Activity/Share&a=share_info&id=%s";
    public static String SHARE_REGISTER_URL = "http://app.publisher.example/index.php/app3?c=index&a=share_reg&user_id=%s";
    public static String SHARE_ACTION_URL = "http://app.publisher.example/Public/activity/";
    public static String SHARE_IMAGE_URL = "http://app.publisher.example/Public/defaults/logo.png";

    private String ROOT_URL_V2 = "/index.php/app2?";
    private String ROOT_URL_V3 = "/index.php/app3?";
    private String ROOT_URL_V1 = "/index.php?";
    /**
     * This initializer reads debug when the instance is created, so setDebug only affects HttpUrl
     * objects built afterwards. With debug on the plain index.php path is used, otherwise the app3
     * path.
     */
    private String ROOT_URL = HttpUrl.debug ? ROOT_URL_V1 : ROOT_URL_V3;

    private static final String LOGIN = "c=Login/Login";
    private static final String BIND = "c=User/Bind";
    private static final String CENTER = "c=Center/Center";
    private static final String ACTIVITY = "c=Activity/Activity";
    private static final String EXPERT_INFO = "c=User/ExpertInfo";
    private static final String WALLET = "c=Wallet/Wallet";
    private static final String MY = "c=My/My";
    private static final String SYSTEM = "c=System/System";
    private static final String CREDIT = "c=Credit/Credit";
    private static final String LOTTERY = "c=Lottery/Activity";
    private static final String ORDER = "c=Activity/Order";
    private static final String DOWN = "c=Down/Down";
    private static final String ORDER_LIST = "c=Activity/Olist";
    private static final String SEARCH = "c=Activity/Search";
    private static final String REFUND = "c=Activity/Refund";
    private static final String SO_SO = "c=Activity/Soso";
    private static final String RECHARGE = "c=Wallet/Recharge";
    private static final String PAY = "c=Activity/pay";
    private static final String LOTTERY_RANK = "c=Lottery/Rank";
    private static final String LOTTERY_SHARE = "c=Lottery/Share";
    private static final String LOTTERY_PAY = "c=Lottery/Pay";
    private static final String FEEDBACK = "c=System/Feedback";

    /**
     * Starts as AppConstants.DEBUG and can be changed at run time through setDebug. It picks both
     * the default host and the script path.
     */
    private static boolean debug = AppConstants.DEBUG;

    public HttpUrl(String rootUrl) {
        // Field initializers run before this body, so ROOT_URL already holds the script path and
        // the host is prefixed to it: with debug off, a host H gives H + "/index.php/app3?".
        ROOT_URL = rootUrl + ROOT_URL;
    }

    public HttpUrl() {
        this(getRootURL());
    }

    public static void setDebug(boolean debug) {
        HttpUrl.debug = debug;
    }

    /**
     * The setting "sobig.api.host" (a system property, e.g. "http://127.0.0.1:8080") points the
     * app at a server on this machine.
     */
    public static String getRootURL() {
        // The system property overrides only the host; the script path still follows debug. With
        // the property set and debug off, login goes to the property's host +
        // "/index.php/app3?c=Login/Login".
        return System.getProperty("sobig.api.host", debug ? API_HOST_DEBUG : API_HOST_ORIGIN);
    }

    /**
     * Getters concatenate without a separator. Every controller string starts with c=, so it
     * follows the ? that ends the path directly.
     */
    public String getLoginUrl() {
        return ROOT_URL + LOGIN;
    }

    public String getBindUrl() {
        return ROOT_URL + BIND;
    }

    public String getCenterUrl() {
        return ROOT_URL + CENTER;
    }

    public String getActivityUrl() {
        return ROOT_URL + ACTIVITY;
    }

    public String getExpertInfoUrl() {
        return ROOT_URL + EXPERT_INFO;
    }

    public String getWalletUrl() {
        return ROOT_URL + WALLET;
    }

    public String getMyUrl() {
        return ROOT_URL + MY;
    }

    public String getSystemUrl() {
        return ROOT_URL + SYSTEM;
    }

    public String getCreditUrl() {
        return ROOT_URL + CREDIT;
    }

    public String getLotteryUrl() {
        return ROOT_URL + LOTTERY;
    }

    public String getOrderUrl() {
        return ROOT_URL + ORDER;
    }

    public String getOrderListUrl() {
        return ROOT_URL + ORDER_LIST;
    }

    public String getDownLoadUrl() {
        return ROOT_URL + DOWN;
    }

    public String getSearchUrl() {
        return ROOT_URL + SEARCH;
    }

    public String getRefundUrl() {
        return ROOT_URL + REFUND;
    }

    public String getSoSoUrl() {
        return ROOT_URL + SO_SO;
    }

    public String getRechargeUrl() {
        return ROOT_URL + RECHARGE;
    }

    public String getPayUrl() {
        return ROOT_URL + PAY;
    }

    public String getLotteryRankUrl() {
        return ROOT_URL + LOTTERY_RANK;
    }

    public String getLotteryShareUrl() {
        return ROOT_URL + LOTTERY_SHARE;
    }

    public String getLotteryPayUrl() {
        return ROOT_URL + LOTTERY_PAY;
    }

    public String getFeedbackUrl() {
        return ROOT_URL + FEEDBACK;
    }
}
