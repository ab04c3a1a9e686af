/*
 * Holds two boolean flags, is_reg and is_in, both false until their setters are called.
 */
package com.prisalia.sobig.bean;

public class CheckInfo {
	private boolean is_reg;
	private boolean is_in;

	public void setIs_reg(boolean is_reg) {
		this.is_reg = is_reg;
	}

	public boolean isIs_reg() {
		return is_reg;
	}

	public void setIs_in(boolean is_in) {
		this.is_in = is_in;
	}

	public boolean isIs_in() {
		return is_in;
	}
}
