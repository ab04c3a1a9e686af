/*
 * Holds one page of prize records: total_page and a list of ListEntity rows, each with a win time,
 * prize name, coupon id and type code, all kept as strings.
 */
package com.prisalia.sobig.bean;

import java.util.List;

public class TigerInfo {

	/**
	 * Type codes are kept as strings, like ListEntity.type, so matching one against that field
	 * needs equals rather than ==.
	 */
	public final static String TYPE_COUPON = "1";
	public final static String TYPE_TOURISM = "2";
	public final static String TYPE_AGAIN = "3";

	private int total_page;

	/**
	 * Stays null until setList is called, and getList returns the stored list itself.
	 */
	private List<ListEntity> list;

	public void setTotal_page(int total_page) {
		this.total_page = total_page;
	}
	public void setList(List<ListEntity> list) {
		this.list = list;
	}
	public int getTotal_page() {
		return total_page;
	}
	public List<ListEntity> getList() {
		return list;
	}

	public static class ListEntity {
		private String winning_time;

		private String prize_name;

		private String coupon_id;

		private String type;

		public void setWinning_time(String winning_time) {
			this.winning_time = winning_time;
		}
		public void setPrize_name(String prize_name) {
			this.prize_name = prize_name;
		}
		public void setCoupon_id(String coupon_id) {
			this.coupon_id = coupon_id;
		}
		public void setType(String type) {
			this.type = type;
		}
		public String getWinning_time() {
			return winning_time;
		}
		public String getPrize_name() {
			return prize_name;
		}
		public String getCoupon_id() {
			return coupon_id;
		}
		public String getType() {
			return type;
		}

	}

}
