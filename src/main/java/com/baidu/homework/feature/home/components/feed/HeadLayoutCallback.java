package com.baidu.homework.feature.home.components.feed;

/**
 * What the pull-to-refresh header reports about itself: hidden, resized (start, end and the
 * header status) and shown. FeedLayoutHandler keeps the home page's secondary view in step with it.
 */
public interface HeadLayoutCallback {
    void onHide();

    void onHeightChanged(int start, int end, int extra);

    void onShow();
}
