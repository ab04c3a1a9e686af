/*
 * Record of one money entry that turns its numeric money_source into a display label. The entry
 * holds an amount, a remark, time strings, a user id, a recharge type, a month and an in_out code.
 * getStatementWay recognizes the public CODE_SOURCE_* codes, and each SOURCE_* string is the label
 * for the code of the same name.
 */
package com.prisalia.sobig.bean;

public class Budget {
	private String money_remark;
	/**
	 * getStatementWay matches this code against CODE_SOURCE_*. It is 0 when never set.
	 */
	private int money_source;
	/**
	 * Stored as given; no method here interprets it.
	 */
	private int in_out;
	private String pubtime;
	private float money;
	private String id;
	private String create_time;
	private String user_id;
	private String recharge_type;
	private int month;

	//CodeValues
	public static final int CODE_SOURCE_CONSUME = 1;//消费
	public static final int CODE_SOURCE_RECHARGE = 2;//充值
	public static final int CODE_SOURCE_WITHDRAW = 3;//提现
	public static final int CODE_SOURCE_REFUND = 4;//退款
	public static final int CODE_SOURCE_INCOME = 5;//收入
	
	//Values
	public static final String SOURCE_CONSUME = "消费";
	public static final String SOURCE_RECHARGE = "充值";
	public static final String SOURCE_WITHDRAW = "提现";
	public static final String SOURCE_REFUND = "退款";
	public static final String SOURCE_INCOME = "收入";
	
	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public void setPubtime(String pubtime) {
		this.pubtime = pubtime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMoney_remark(String money_remark) {
		this.money_remark = money_remark;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setMoney(float money) {
		this.money = money;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setRecharge_type(String recharge_type) {
		this.recharge_type = recharge_type;
	}

	public void setIn_out(int in_out) {
		this.in_out = in_out;
	}

	public void setMoney_source(int money_source) {
		this.money_source = money_source;
	}

	public String getPubtime() {
		return pubtime;
	}

	public String getId() {
		return id;
	}

	public String getMoney_remark() {
		return money_remark;
	}

	public String getCreate_time() {
		return create_time;
	}

	public float getMoney() {
		return money;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getRecharge_type() {
		return recharge_type;
	}

	public int getIn_out() {
		return in_out;
	}

	public int getMoney_source() {
		return money_source;
	}
	public String getStatementWay(){
		// Starts empty, so codes outside 1 to 5, including the unset 0, return an empty label
		// rather than null. Example: money_source 2 matches CODE_SOURCE_RECHARGE and returns
		// SOURCE_RECHARGE; money_source 6 returns an empty string.
		String budgetWay="";
		switch (money_source){
			case CODE_SOURCE_CONSUME:
				budgetWay = SOURCE_CONSUME;
				break;
			case CODE_SOURCE_RECHARGE:
				budgetWay = SOURCE_RECHARGE;
				break;
			case CODE_SOURCE_WITHDRAW:
				budgetWay = SOURCE_WITHDRAW;
				break;
			case CODE_SOURCE_REFUND:
				budgetWay = SOURCE_REFUND;
				break;
			case CODE_SOURCE_INCOME:
				budgetWay = SOURCE_INCOME;
				break;
			default:
				break;
		}
		return budgetWay;
	}
}
