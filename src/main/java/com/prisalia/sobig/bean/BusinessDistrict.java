package com.prisalia.sobig.bean;

/**
 * A business district of an area (get_district), offered when publishing an activity.
 */
public class BusinessDistrict {
    /**
     * There are no setters, so nothing in the app changes a district.
     */
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
