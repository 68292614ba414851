/*
 * Stand-in for com.baoyz.swipemenulistview (not served by any registry here): only the members
 * the app calls.
 */
package com.baoyz.swipemenulistview;

/**
 * Fills the swipe menu of one row.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
