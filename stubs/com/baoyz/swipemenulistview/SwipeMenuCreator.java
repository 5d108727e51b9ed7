/*
 * Stand-in for SwipeMenuListView's menu creator (com.baoyz.swipemenulistview.SwipeMenuCreator,
 * library com.baoyz.swipemenulistview:library), which is not served.
 */
package com.baoyz.swipemenulistview;

/**
 * Fills the swipe menu of a row with its items.
 */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
