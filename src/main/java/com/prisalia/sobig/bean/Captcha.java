/*
 * Holds a single captcha value as an int, with a setter and a getter.
 */
package com.prisalia.sobig.bean;

public class Captcha {
	private int capcha ;

	public void setCapcha(int capcha) {
		this.capcha = capcha;
	}

	public int getCapcha() {
		return capcha;
	}
}
