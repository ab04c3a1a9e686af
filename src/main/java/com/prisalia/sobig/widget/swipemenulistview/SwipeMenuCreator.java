package com.prisalia.sobig.widget.swipemenulistview;

/**
 * Fills the menu that a row of a SwipeMenuListView reveals when swiped.
 */
public interface SwipeMenuCreator {
    /**
     * Called once for each newly created row, with an empty menu. Recycled rows keep the menu they
     * were created with.
     */
    void create(SwipeMenu menu);
}
