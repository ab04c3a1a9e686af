/*
 * Data holder for a bill: an int id, a title, a per-person capita_money, a sure_pay_time string, a
 * people_num count and a total, with plain getters and setters.
 */
package com.prisalia.sobig.bean;

public class Bill {
	private int id;
	private String title;
	private float capita_money;
	private String sure_pay_time;
	private int people_num;
	/**
	 * Stored as given; nothing here computes it from capita_money and people_num.
	 */
	private float total;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public float getCapita_money() {
		return capita_money;
	}

	public void setCapita_money(float capita_money) {
		this.capita_money = capita_money;
	}

	public int getPeople_num() {
		return people_num;
	}

	public void setPeople_num(int people_num) {
		this.people_num = people_num;
	}

	public float getTotal() {
		return total;
	}

	public void setTotal(float total) {
		this.total = total;
	}

	public String getSure_pay_time() {
		return sure_pay_time;
	}

	public void setSure_pay_time(String sure_pay_time) {
		this.sure_pay_time = sure_pay_time;
	}
}
