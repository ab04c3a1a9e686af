/*
 * Plain holder for three strings, randCode, aes and token, each written by its setter and read by
 * its getter with no checks or logic.
 */
package com.prisalia.sobig.bean;

public class ChangeKeyInfo {
	private String randCode;
	private String aes;
	private String token;

	public void setRandCode(String randCode) {
		this.randCode = randCode;
	}

	public void setAes(String aes) {
		this.aes = aes;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getRandCode() {
		return randCode;
	}

	public String getAes() {
		return aes;
	}

	public String getToken() {
		return token;
	}

}
