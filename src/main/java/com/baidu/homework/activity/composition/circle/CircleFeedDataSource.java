/*
 * Declares feed cache operations: read a page of items, filter a list, cache or remove single
 * items, clear everything, and expose a cache key string.
 */
package com.baidu.homework.activity.composition.circle;

import app.composition.listener.CircleFeedItem;

import java.util.List;

public interface CircleFeedDataSource {

    /**
     * 获取缓存的Feed流数据
     */
    List<CircleFeedItem> getCachedFeed(int pn, boolean isFromCache);

    List<CircleFeedItem> filterFeed(List<CircleFeedItem> items);

    /**
     * 缓存
     */
    boolean cacheItem(CircleFeedItem item);

    /**
     * 清除 缓存
     */
    void clearCache();

    /**
     * 移除一个item
     */
    boolean removeItem(CircleFeedItem item);

    String getCacheKey();

}
