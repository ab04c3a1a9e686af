package com.prisalia.sobig.bean;

/**
 * A place the user searched before (get_location_list), or an input tip shown the same way.
 */
public class HistoryLocation {
    private int id;
    private String location;

    public int getId() {
        return id;
    }

    public String getLocation() {
        return location;
    }

    /**
     * Lets an input tip be shown as a history row. Its id stays 0, since there is no setter.
     */
    public void setLocation(String location) {
        this.location = location;
    }
}
