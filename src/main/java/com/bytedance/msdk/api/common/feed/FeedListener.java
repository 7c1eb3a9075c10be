package com.bytedance.msdk.api.common.feed;

import com.bytedance.msdk.adapter.listener.AdapterListener;
import com.bytedance.msdk.api.AdError;

/**
 * Extends AdapterListener. setFeedListener carries a display error as an AdError.
 */
public interface FeedListener extends AdapterListener {
    /**
     * 广告显示出现的问题
     */
    void setFeedListener(AdError error);

    /**
     * 广告被移除
     */
    void onFeedDismiss();

    /**
     * 广告显示
     */
    void onFeedShow();

    /**
     * 广告点击
     */
    void onFeedClick();

    /**
     * 广告加载
     */
    void onFeedLoad();

    /**
     * 广告响应对象被销毁
     */
    void onFeedDestroy();
}
