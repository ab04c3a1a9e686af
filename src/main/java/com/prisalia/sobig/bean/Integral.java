/*
 * Record of one points entry that turns its credit_source into a display label through
 * getIntegralWay. The entry holds a credit amount, credit_type, credit_source, a remark, time
 * strings, a month and an id. Each private CODE_INTEGRAL_* code pairs by name with a private label
 * string below, and only that method reads them.
 */
package com.prisalia.sobig.bean;

public class Integral {
	private int month;
	private int credit_type;
	/**
	 * Read by getIntegralWay; credit_type plays no part in that mapping.
	 */
	private int credit_source;
	/**
	 * Stored as given, with no sign or range check here.
	 */
	private int credit;
	private String credit_remark;
	private String create_time;
	private String pubtime;
	private int id;

	// CodeValues
	private static final int CODE_INTEGRAL_REGISTER = 1;// 注册赠送
	private static final int CODE_INTEGRAL_CONSUME = 2;// 消费
	private static final int CODE_INTEGRAL_COMMENT = 3;// 评价
	private static final int CODE_INTEGRAL_REFUND = 4;// 退款
	private static final int CODE_INTEGRAL_INVITE = 5;// 邀请好友注册成功
	private static final int CODE_INTEGRAL_FCONSUME = 6;// 好友消费

	// Values
	private static final String INTEGRAL_REGISTER = "注册赠送";
	private static final String INTEGRAL_CONSUME = "消费抵现";
	private static final String INTEGRAL_COMMENT = "30天内完成评价";
	private static final String INTEGRAL_REFUND = "退款";
	private static final String INTEGRAL_INVITE = "成功邀请好友注册";
	private static final String INTEGRAL_FCONSUME = "好友成功消费收单";

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public int getCredit_type() {
		return credit_type;
	}

	public void setCredit_type(int credit_type) {
		this.credit_type = credit_type;
	}

	public int getCredit_source() {
		return credit_source;
	}

	public void setCredit_source(int credit_source) {
		this.credit_source = credit_source;
	}

	public int getCredit() {
		return credit;
	}

	public void setCredit(int credit) {
		this.credit = credit;
	}

	public String getPubtime() {
		return pubtime;
	}

	public void setPubtime(String pubtime) {
		this.pubtime = pubtime;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getCredit_remark() {
		return credit_remark;
	}

	public void setCredit_remark(String credit_remark) {
		this.credit_remark = credit_remark;
	}

	public String getIntegralWay() {
		// Starts empty, so sources outside 1 to 6, including the unset 0, give an empty label.
		// Example: credit_source 5 matches CODE_INTEGRAL_INVITE and returns INTEGRAL_INVITE;
		// credit_source 7 returns an empty string.
		String integralWay = "";
		switch (credit_source) {
		case CODE_INTEGRAL_REGISTER:
			integralWay = INTEGRAL_REGISTER;
			break;
		case CODE_INTEGRAL_CONSUME:
			integralWay = INTEGRAL_CONSUME;
			break;
		case CODE_INTEGRAL_COMMENT:
			integralWay = INTEGRAL_COMMENT;
			break;
		case CODE_INTEGRAL_REFUND:
			integralWay = INTEGRAL_REFUND;
			break;
		case CODE_INTEGRAL_INVITE:
			integralWay = INTEGRAL_INVITE;
			break;
		case CODE_INTEGRAL_FCONSUME:
			integralWay = INTEGRAL_FCONSUME;
			break;
		default:
			break;
		}
		return integralWay;
	}
}
