/*
 * Data holder for one banner entry: a numeric id; actname, description, image and link strings;
 * and act_type, act_id and position integers. Each field has a getter and setter, and the class
 * has no logic of its own.
 */
package com.prisalia.sobig.bean;

public class Banner {
	private int id;
	private String actname;
	private String description;
	private String image;
	private int act_type;
	private int act_id;
	/**
	 * Defaults to 0 when never set, as do id, act_type and act_id. The string fields default to
	 * null.
	 */
	private int position;
	private String link;
	
	public int getAct_id() {
		return act_id;
	}
	public void setAct_id(int act_id) {
		this.act_id = act_id;
	}
	public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setActname(String actname) {
		this.actname = actname;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public void setAct_type(int act_type) {
		this.act_type = act_type;
	}
	public void setLink(String link) {
		this.link = link;
	}
	public int getId() {
		return id;
	}
	public String getActname() {
		return actname;
	}
	public String getDescription() {
		return description;
	}
	public String getImage() {
		return image;
	}
	public int getAct_type() {
		return act_type;
	}
	public String getLink() {
		return link;
	}
	
	
}
