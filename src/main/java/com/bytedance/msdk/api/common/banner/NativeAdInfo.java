/*
 * Read-only view of one loaded native ad: text fields, int type codes, image URLs and bid price,
 * plus access to the raw AdInfo. Callers either create an AdView for an Activity, optionally with
 * a parameter map, or bind their own views through registerViewForInteraction.
 */
package com.bytedance.msdk.api.common.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.common.AdView;
import com.bytedance.msdk.api.common.nativead.AdInfo;
import com.bytedance.msdk.api.common.nativead.AdSettings;

import java.util.List;
import java.util.Map;

public interface NativeAdInfo {

    AdInfo getAdInfo();

    String getTitle();

    String getDescription();

    String getSource();

    int getInteractionType();

    int getAdType();

    /**
     *
     * @return 是否是视频广告
     */
    boolean isVideoAd();

    /**
     * 获取图文广告标题图片
     */
    String getImageUrl();

    /**
     * 获取图集广告的图片组内容
     */
    List<String> getImageUrls();

    /**
     * 广告出价
     */
    double getPrice();

    AdView createAdView(Activity activity);

    AdView createAdViewWithParams(Activity activity, Map<String, Object> params);

    String getButtonText();

    /**
     * Takes three separate view lists, clickable, creative and other, under one container,
     * together with the AdSettings to apply.
     */
    void registerViewForInteraction(Activity activity,
                                    ViewGroup container,
                                    List<View> clickableViews,
                                    List<View> creativeViews,
                                    List<View> otherViews,
                                    AdSettings adSettings);
}
