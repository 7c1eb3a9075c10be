package com.bytedance.msdk.api.common.banner;

import com.bytedance.msdk.adapter.listener.AdapterListener;
import com.bytedance.msdk.api.AdError;

/**
 * Extends AdapterListener. setBannerListener carries a display error as its AdError argument.
 */
public interface BannerListener extends AdapterListener {
    /**
     * 广告显示
     */
    void onBannerShow();

    /**
     * 广告点击
     */
    void onBannerClick();

    /**
     * 广告关闭
     */
    void onBannerClose();

    /**
     * 广告被销毁
     */
    void onBannerDestroy();

    /**
     * 广告显示出现错误
     */
    void setBannerListener(AdError error);
}
