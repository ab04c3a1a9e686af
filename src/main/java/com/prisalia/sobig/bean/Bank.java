/*
 * Plain holder of two strings, a bank value and its bank_name, each written by its setter and read
 * by its getter.
 */
package com.prisalia.sobig.bean;

public class Bank {
	private String bank;
	private String bank_name;

	public void setBank(String bank) {
		this.bank = bank;
	}

	public void setBank_name(String bank_name) {
		this.bank_name = bank_name;
	}

	public String getBank() {
		return bank;
	}

	public String getBank_name() {
		return bank_name;
	}

}
