package com.baidu.homework.common.ui.widget.observable;

/**
 * Told of a scrollable view's scroll position and of the finger going down and up on it.
 */
public interface ObservableScrollViewCallbacks {
    /**
     * @param scrollY     the content's scroll offset in pixels
     * @param firstScroll true for the first change after the finger went down
     * @param dragging    true while the finger is on the view
     */
    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    void onDownMotionEvent();

    void onUpOrCancelMotionEvent(ScrollState scrollState);
}
