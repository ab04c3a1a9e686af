/*
 * A plain holder for one district's numeric id and display name, each readable and settable on its
 * own.
 */
package com.prisalia.sobig.bean;

/**
 * A city district inside an {@link AreaWithDistrict}.
 */
public class District {
    private int district_id;
    private String name;

    public int getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(int district_id) {
        this.district_id = district_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
