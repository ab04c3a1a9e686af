package com.prisalia.sobig.bean;

/**
 * A city of the city list; first is its initial letter, which groups the list into sections.
 */
public class CityModel {
    private int id;
    private String name;
    /**
     * The section key: cities sharing this initial form one section of the list.
     */
    private String first;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }
}
