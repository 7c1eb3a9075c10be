/*
 * Callbacks for clearing, refreshing or changing items in a feed.
 */
package com.baidu.homework.feature.home.components.feed;

public interface FeedItemListener {
    void onClear();

    void onItemChanged(int i, int i2, int i3);

    void onRefresh();
}
