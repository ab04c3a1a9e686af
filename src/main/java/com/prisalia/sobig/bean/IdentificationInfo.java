/*
 * Holds an identity check status: an is_check code, whether it was submitted, and a check_time
 * string.
 */
package com.prisalia.sobig.bean;

public class IdentificationInfo {
	public static final int WAITING_CHECK = 0;// 待审核
	public static final int CHECK_FAIL = 1;// 审核未通过
	public static final int CHECK_PASS_DAREN = 2;// 审核通过,达人
	public static final int CHECK_PASS_COMPANY = 3;// 审核通过，商家

	/**
	 * The codes are listed as the constants above. The unset int 0 equals WAITING_CHECK, so a new
	 * object reads as waiting for check.
	 */
	private int is_check;
	private boolean is_submit;
	private String check_time;

	public int getIs_check() {
		return is_check;
	}

	public void setIs_check(int is_check) {
		this.is_check = is_check;
	}

	public boolean getIs_submit() {
		return is_submit;
	}

	public void setIs_submit(boolean is_submit) {
		this.is_submit = is_submit;
	}

	public String getCheck_time() {
		return check_time;
	}

	public void setCheck_time(String check_time) {
		this.check_time = check_time;
	}

}
