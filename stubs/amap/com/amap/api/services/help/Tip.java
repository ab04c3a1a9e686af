// Stand-in for the map, location and place search SDK (com.amap.api), written for this project.
package com.amap.api.services.help;

/**
 * Stand-in for the map SDK's input tip (a suggested place), written for this project.
 */
public class Tip {
    private final String mName;

    Tip(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
