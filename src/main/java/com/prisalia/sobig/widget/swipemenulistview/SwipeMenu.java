package com.prisalia.sobig.widget.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons of one row's swipe menu, in the order they appear from left to right.
 */
public class SwipeMenu {

    private final List<SwipeMenuItem> mItems = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        // There is no check for null or duplicates. The order of adds sets each button's index
        // passed to the click listener.
        mItems.add(item);
    }

    /**
     * This is the live list, not a copy.
     */
    List<SwipeMenuItem> getMenuItems() {
        return mItems;
    }
}
