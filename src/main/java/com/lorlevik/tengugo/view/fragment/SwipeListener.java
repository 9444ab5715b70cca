/*
 * Callback contract for receivers of swipe gestures, with one method per direction.
 */
package com.lorlevik.tengugo.view.fragment;

public interface SwipeListener {
    void onSwipeLeft();
    void onSwipeRight();
}
