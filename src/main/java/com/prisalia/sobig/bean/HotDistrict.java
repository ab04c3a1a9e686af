package com.prisalia.sobig.bean;

/**
 * A hot search keyword of the current city.
 */
public class HotDistrict {
    /**
     * The keyword text itself, shown as-is; it carries no id.
     */
    private String keywords;

    public String getKeywords() {
        return keywords;
    }
}
