/*
 * A plain holder with a getter and setter per field for one suggested activity; every field except
 * id is kept as text.
 */
package com.prisalia.sobig.bean;

/**
 * A related activity suggested next to another one: title, place, dates, price per person and one
 * picture.
 */
public class SimilarTrivia {
    private int id;
    private String title;
    private String picpath;
    private String destination;
    /**
     * start_time and end_time are plain strings; no date format is checked here.
     */
    private String start_time;
    private String end_time;
    /**
     * The price per person is a string here, unlike the float capita_money of HomeData, so it is
     * kept as received and must be parsed before any arithmetic.
     */
    private String capita_money;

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

    public String getPicpath() {
        return picpath;
    }

    public void setPicpath(String picpath) {
        this.picpath = picpath;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getCapita_money() {
        return capita_money;
    }

    public void setCapita_money(String capita_money) {
        this.capita_money = capita_money;
    }
}
