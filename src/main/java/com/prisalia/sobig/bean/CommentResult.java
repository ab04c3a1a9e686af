/*
 * Wraps a single int credit value.
 */
package com.prisalia.sobig.bean;

/*
 * 	评论提交后返回的信息
 * */
public class CommentResult {
	/**
	 * Starts at -1, so -1 shows that setCredit was never called.
	 */
	private int credit = -1;

	public int getCredit() {
		return credit;
	}

	public void setCredit(int credit) {
		this.credit = credit;
	}
}
