/*
 * Holds string constants, most named EXTRA_, plus two nested holders: Broadcast with action
 * strings and RequestCode with int codes. A sender and a receiver match only when they use exactly
 * the same string, so going through these constants rather than retyping values keeps both sides
 * aligned. Both nested classes are inner rather than static, yet their members are static
 * constants, reached as IntentExtra.Broadcast.NAME without any instance.
 */
package com.prisalia.sobig.constant;

public final class IntentExtra
{
  public static final String EXTRA_ACTIVITY_CONTENT = "extra_activity_content";
  public static final String EXTRA_ACTIVITY_ID = "extra_activity_id";
  public static final String EXTRA_ACTIVITY_NAME = "extra_activity_name";
  public static final String EXTRA_ACTIVITY_ORDERTIME = "extra_activity_ordertime";
  public static final String EXTRA_ACTIVITY_PRICE = "extra_activity_price";
  public static final String EXTRA_ACTIVITY_TITLE = "extra_activity_title";
  public static final String EXTRA_APPEAL_FAIL = "extra_appeal_fail";
  public static final String EXTRA_AREA_ID = "extra_area_id";
  public static final String EXTRA_BANKNAME = "extra_bankname";
  public static final String EXTRA_CAPTCHA = "extra_captcha";
  public static final String EXTRA_CARDHOLDER = "extra_cardholder";
  public static final String EXTRA_CARDNUMBER = "extra_cardnumber";
  public static final String EXTRA_CHOOSE_COUPON = "extra_choose_coupon";
  /**
   * Unlike most keys here, this value is upper case, the same as the field name; a hand-typed
   * lowercase "extra_city_name" would not match it.
   */
  public static final String EXTRA_CITY_NAME = "EXTRA_CITY_NAME";
  public static final String EXTRA_COST_DESCRIPTION = "extra_cost_description";
  public static final String EXTRA_COST_RESULT = "extra_cost_result";
  public static final String EXTRA_COST_TYPE = "extra_cost_type";
  public static final String EXTRA_COUPON_AVAILABLE = "extra_coupon_available";
  public static final String EXTRA_COUPON_PRICE = "extra_coupon_price";
  public static final String EXTRA_CROP_SCALE = "extra_crop_scale";
  public static final String EXTRA_DESTINATION = "extra_destination";
  public static final String EXTRA_DESTINATION_DESC = "extra_destination_desc";
  public static final String EXTRA_DESTINATION_FEATURE = "extra_destination_feature";
  public static final String EXTRA_DISTRICT_ID = "extra_district_id";
  public static final String EXTRA_END_TIME = "extra_end_time";
  public static final String EXTRA_FILTER_RESULT = "extra_filter_result";
  public static final String EXTRA_HAS_BANKCARD = "extra_has_bankcard";
  public static final String EXTRA_IMAGE_PATH = "extra_image_path";
  public static final String EXTRA_IMAGE_POSITION = "extra_image_position";
  public static final String EXTRA_IMAGE_TYPE = "extra_image_type";
  public static final String EXTRA_IMAGE_URL = "extra_image_url";
  public static final String EXTRA_IS_AVATAR = "extra_is_avatar";
  /**
   * Also upper case, and distinct from EXTRA_IS_EXPERT ("extra_is_expert"): a flag stored under
   * one key is not seen under the other.
   */
  public static final String EXTRA_IS_DARREN = "EXTRA_IS_DARREN";
  public static final String EXTRA_IS_EXPERT = "extra_is_expert";
  public static final String EXTRA_IS_SET_PAY = "extra_is_set_pay";
  public static final String EXTRA_KEYWORD = "extra_keyword";
  public static final String EXTRA_LATITUDE = "extra_latitude";
  public static final String EXTRA_LOCATION = "extra_location";
  public static final String EXTRA_LONGITUDE = "extra_longitude";
  public static final String EXTRA_MAP_REGEO = "extra_map_regeo";
  public static final String EXTRA_MAP_TYPE = "extra_map_type";
  public static final String EXTRA_MAX_PERSON = "extra_max_person";
  public static final String EXTRA_MOBILE = "extra_mobile";
  public static final String EXTRA_ORDER_ID = "extra_order_id";
  public static final String EXTRA_ORDER_TYPE = "extra_order_type";
  public static final String EXTRA_PASSWORD = "extra_password";
  public static final String EXTRA_PEOPLE_NUM = "extra_people_num";
  public static final String EXTRA_PUBLISH_TYPE = "extra_publish_type";
  public static final String EXTRA_REFUND_STATE = "extra_refund_state";
  public static final String EXTRA_RESERVE_TIME = "extra_reserve_time";
  public static final String EXTRA_RESIDUE_LIST = "extra_residue_list";
  public static final String EXTRA_SEARCH_RESULT = "extra_search_result";
  public static final String EXTRA_SIGN_TIME = "extra_sign_time";
  public static final String EXTRA_START_END = "extra_start_end";
  public static final String EXTRA_START_TIME = "extra_start_time";
  public static final String EXTRA_SUB_ID = "extra_sub_id";
  public static final String EXTRA_SUCCESS_TYPE = "extra_success_type";
  public static final String EXTRA_THEME_ID = "extra_theme_id";
  public static final String EXTRA_USER_AVATAR = "extra_user_avatar";
  public static final String EXTRA_USER_BALANCE = "extra_user_balance";
  /**
   * Same field name as HXConstant.EXTRA_USER_ID but a different value ("extra_user_id" versus
   * "userId"), so a value put with one constant cannot be read back with the other.
   */
  public static final String EXTRA_USER_ID = "extra_user_id";
  public static final String EXTRA_USER_NAME = "extra_user_name";
  public static final String EXTRA_WEB_URL = "extra_web_url";
  public static final String EXTRA_WEEK = "extra_week";
  /**
   * GUIDE_POSITION and SERVER_AGREEMENT_TITLE drop the extra_ prefix in both name and value; they
   * are still plain keys like the rest.
   */
  public static final String GUIDE_POSITION = "guide_position";
  public static final String SERVER_AGREEMENT_TITLE = "server_agreement_title";

  /**
   * Actions are compared as exact text, so a sender and every receiver filter must use the same
   * constant; these carry no package prefix, so the exact string is all that tells them apart.
   */
  public class Broadcast
  {
    public static final String ACTION_ACTIVITY_FINISH = "action_activity_finish";
    public static final String ACTION_BANKCARD_CHANGE = "action_bankcard_change";
    public static final String ACTION_FRIEND_CHANGE = "action_friend_change";
    public static final String ACTION_LOCATION_SUCCESS = "action_location_success";
    public static final String ACTION_LOGIN_STATE_CHANGE = "action_login_state_change";
    public static final String ACTION_MESSAGE_CHANGE = "action_message_change";
    public static final String ACTION_RECHARGE_SUCCESS = "action_recharge_success";

    /**
     * The constructor takes no arguments and does nothing; as an inner class it still needs an
     * enclosing IntentExtra instance to be created.
     */
    public Broadcast()
    {
    }
  }

  /**
   * All 27 codes are distinct and fill 1 through 27 with no gaps, so a switch over them has no
   * ambiguous case. Fields are ordered by name, not value (COST_NOT_CONTAIN at 23 is followed by
   * DAREN_SEARCH_RESULT at 12), so the next free code is 28.
   */
  public class RequestCode
  {
    public static final int ACTIVITIES_DETAIL = 21;
    public static final int ACTIVITIES_LIST_SEARCH = 16;
    public static final int ACTIVITY_DESCRIPTION_CONTENT = 4;
    public static final int ACTIVITY_WEEK = 5;
    public static final int CHANGE_MOBILE_SUCCESS = 27;
    public static final int CHANGE_PUBLISH_PICTURE = 14;
    public static final int CHANGE_USER_AVATAR = 15;
    public static final int CHANGE_USER_PICTURE = 13;
    public static final int CHOOSE_COUPON = 19;
    public static final int CITY_NAME = 6;
    public static final int COST_CONTAIN = 22;
    public static final int COST_DESCRIPTION = 17;
    public static final int COST_NOT_CONTAIN = 23;
    public static final int DAREN_SEARCH_RESULT = 12;
    public static final int DESTINATION_FEATURE = 20;
    public static final int FILTER_RESULT = 8;
    public static final int FORGET_PASSWORD = 18;
    public static final int MAP_HISTORY_RESULT = 9;
    public static final int MAP_SEARCH_RESULT = 10;
    public static final int ORDER_COMMENT_IMAGES = 26;
    public static final int PHOTO_REQUEST_CAMERA = 1;
    public static final int PHOTO_REQUEST_COMMENT = 25;
    public static final int PHOTO_REQUEST_CUT = 3;
    public static final int PHOTO_REQUEST_GALLERY = 2;
    public static final int REGISTER_OK = 11;
    public static final int TIME_START_END = 7;
    public static final int WARM_PROMPT = 24;

    public RequestCode()
    {
    }
  }
}
