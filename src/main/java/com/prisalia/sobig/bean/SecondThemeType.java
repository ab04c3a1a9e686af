/*
 * Holds one act_id and actname pair, and ThemeType.getSub_list builds one of these for each
 * element of its stored JSON array.
 */
package com.prisalia.sobig.bean;

public class SecondThemeType {
    private int act_id;

    private String actname;

    public int getAct_id() {
		return act_id;
	}
	public void setAct_id(int act_id) {
		this.act_id = act_id;
	}
    public String getActname() {
		return actname;
	}
	public void setActname(String actname) {
		this.actname = actname;
	}

}
