/*
 * Shared string keys and int codes for the chat layer: extra names, action names, message
 * attribute names, and fixed item names such as item_new_friends and item_groups.
 */
package com.prisalia.sobig.constant;

public class HXConstant
{
  public static final String ACCOUNT_REMOVED = "account_removed";
  public static final String ACTION_CONTACT_CHANAGED = "action_contact_changed";
  public static final String ACTION_GROUP_CHANAGED = "action_group_changed";
  public static final String CHAT_ROBOT = "item_robots";
  public static final String CHAT_ROOM = "item_chatroom";
  /**
   * The chat type codes are distinct: 1 single, 2 group, 3 chat room, so a switch on a received
   * type can tell them apart and any other value matches none of them.
   */
  public static final int CHATTYPE_CHATROOM = 3;
  public static final int CHATTYPE_GROUP = 2;
  public static final int CHATTYPE_SINGLE = 1;
  public static final String CONFLICT = "conflict";
  public static final String EXTRA_CHAT_TYPE = "chatType";
  public static final String EXTRA_USER_ID = "userId";
  public static final String GROUP_USERNAME = "item_groups";
  public static final String HEADIAMGE = "headImage";
  public static final String MESSAGE_ATTR_EXPRESSION_ID = "em_expression_id";
  public static final String MESSAGE_ATTR_IS_BIG_EXPRESSION = "em_is_big_expression";
  public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";
  public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
  public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";
  public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
  public static final String NICKNAME = "nickName";
  public static final String SYSTEM_MESSAGE = "admin";
  public static final String SYSTEM_MESSAGE_ACTION = "action";
  public static final String SYSTEM_MESSAGE_ACT_ID = "act_id";
  public static final String SYSTEM_MESSAGE_ORDER_ID = "order_id";
  public static final String SYSTEM_MESSAGE_ROLE = "role";
  public static final String SYSTEM_MESSAGE_STATUS = "status";
  public static final String SYSTEM_MESSAGE_TYPE = "type";
  public static final String TO_HEADIAMGE = "to_headiamge";
  public static final String TO_NICKNAME = "to_nickname";
  public static final String TO_USERID = "to_userId";
  /**
   * USERID has the same value as EXTRA_USER_ID, "userId", so either constant reaches the same
   * entry; it differs from IntentExtra.EXTRA_USER_ID.
   */
  public static final String USERID = "userId";
}
