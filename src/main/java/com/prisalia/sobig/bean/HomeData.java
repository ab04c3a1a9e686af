/*
 * Holds one home feed row with a field per JSON key and exposes it through getters. json2List
 * fills the rows with a default Gson, so the field names must match the keys exactly. Only the
 * collect count and the collect flag have setters, so a favourite toggle can update a row in place
 * without parsing it again.
 */
package com.prisalia.sobig.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * One row of the home feed. act_type 0 is a plain activity (opened by id); 1 a theme (opened as an
 * activity list), 2 a web link, 3 a promotion whose position picks the screen.
 */
public class HomeData {
    private int id;
    private int act_type;
    private int position;
    private String link;
    private String actname;
    private String description;
    private String image;
    private String title;
    private String username;
    private String user_pic;
    private String destination;
    private String start_time;
    private String end_time;
    /**
     * capita_money and act_starnum are parsed as floats, while collect_num below is kept as text.
     */
    private float capita_money;
    private float act_starnum;
    private String collect_num;
    private boolean is_collect;
    private List<String> picpath;

    /** Parses a JSON array of feed rows; null for empty input. */
    public static List<HomeData> json2List(String json) {
        // The anonymous TypeToken subclass keeps the element type List<HomeData> at runtime, so
        // Gson builds HomeData objects rather than maps; malformed JSON makes Gson throw
        // JsonSyntaxException.
        return new Gson().fromJson(json, new TypeToken<List<HomeData>>() {
        }.getType());
    }

    public int getId() {
        return id;
    }

    public int getAct_type() {
        return act_type;
    }

    public int getPosition() {
        return position;
    }

    public String getLink() {
        return link;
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

    public String getTitle() {
        return title;
    }

    public String getUsername() {
        return username;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public String getDestination() {
        return destination;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public float getCapita_money() {
        return capita_money;
    }

    public float getAct_starnum() {
        return act_starnum;
    }

    public String getCollect_num() {
        return collect_num;
    }

    /**
     * collect_num is a string, so a caller that adds or removes one after a favourite toggle must
     * parse it and format it back.
     */
    public void setCollect_num(String collect_num) {
        this.collect_num = collect_num;
    }

    /**
     * The getter keeps the field's own name, is_collect(), rather than a bean-style
     * isIs_collect().
     */
    public boolean is_collect() {
        return is_collect;
    }

    public void setIs_collect(boolean is_collect) {
        this.is_collect = is_collect;
    }

    public List<String> getPicpath() {
        return picpath;
    }
}
