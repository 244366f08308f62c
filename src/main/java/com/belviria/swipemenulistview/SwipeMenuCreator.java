package com.belviria.swipemenulistview;

/**
 * This interface's implementation is used to create menu for swipeMenuListView.
 *
 */
public interface SwipeMenuCreator {
    /**
     * Receives the menu to populate; implementations add to it, since nothing is returned.
     */
    void create(SwipeMenu menu);
}
