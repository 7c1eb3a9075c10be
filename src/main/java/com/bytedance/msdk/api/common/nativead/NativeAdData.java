/*
 * Contract for one loaded native ad as the app sees it: getters for text, media, price and source
 * data, view creation or registration of the app's own views, listener setters for interaction,
 * video, progress, completion and events, and video playback control. isReady, getLegacyInfo and
 * getButtonText are deprecated; getAdInfo gives the raw ad data without deprecation.
 */
package com.bytedance.msdk.api.common.nativead;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdExtraInfo;
import com.bytedance.msdk.api.common.AdActionCallback;
import com.bytedance.msdk.api.common.AdView;
import com.bytedance.msdk.api.common.core.AdCompleteCallback;
import com.bytedance.msdk.api.common.core.AdEventCallback;
import com.bytedance.msdk.base.LegacyAdInfo;

import java.util.List;
import java.util.Map;

public interface NativeAdData {
    /**
     * 获取广告描述
     */
    String getDescription();

    /**
     * 获取广告图标url
     */
    String getIconUrl();

    /**
     * 获取图文广告标题图片
     */
    String getCoverUrl();

    String getAppName();

    /**
     * 返回广告来源名称
     */
    String getSourceName();

    /**
     * 获取平台码
     */
    int getPlatformCode();

    String getAdId();

    String getTitle();

    /**
     * 按钮交互类型
     */
    int getInteractionType();

    /**
     * 是否为视频广告
     */
    boolean isVideoAd();

    /**
     * 是否准备好
     */
    @Deprecated
    boolean isReady();

    /**
     * 获取图片模式
     */
    int getImageMode();

    int getDuration();

    int getVideoWidth();

    int getWidth();

    int getHeight();

    /**
     * 获取图集广告的图片组内容
     */
    List<String> getImageUrls();

    /**
     * 广告出价
     */
    double getPrice();

    /**
     * 广告关联原始广告数据
     */
    AdInfo getAdInfo();

    /**
     * 返回原始广告数据
     */
    @Deprecated
    LegacyAdInfo getLegacyInfo();

    /**
     * 获取按钮文字
     */
    @Deprecated
    String getButtonText();

    /**
     * 创建广告视图对象
     */
    AdView createAdView(Activity activity);

    /**
     * Returns a View directly, unlike createAdView, which builds an AdView for a given Activity.
     */
    View getView();

    /**
     * 广告数据的渲染和交互
     */
    void registerInteraction(Activity activity,
                             ViewGroup parentView,
                             List<View> clickViews,
                             List<View> creativeViews,
                             List<View> otherViews,
                             AdSettings adSettings);

    /**
     * Unlike the other listener setters, this one also takes the Activity the callback works with.
     */
    void setActionCallback(Activity activity, AdActionCallback callback);

    /**
     * 监听广告交互行为
     */
    void setInteractionListener(NativeAdListener listener);

    /**
     * 设置视频监听事件
     */
    void setVideoListener(NativeVideoListener listener);

    /**
     * 设置视频广告播放进度回调
     */
    void setProgressListener(ProgressCallback listener);

    /**
     * 设置完成回调
     */
    void setCompleteCallback(AdCompleteCallback callback);

    /**
     * 监听广告事件
     */
    void setEventListener(AdEventCallback callback);

    /**
     * 渲染广告
     */
    void render();

    /**
     * 获取自定义透传参数
     */
    Map<String, Object> getExtraParams();

    /**
     * 媒体扩展参数
     */
    Map<String, Object> getMediaExtra();

    /**
     * Mute is set by flag, separately from the play, resume and stop calls below.
     */
    void setMute(boolean isMute);

    /**
     * 播放视频
     */
    void play();

    /**
     * 广告视频播放中
     */
    boolean isPlaying();

    /**
     * 继续播放视频广告
     */
    void resume();

    /**
     * 停止播放视频广告
     */
    void stop();

    /**
     * 数据释放
     */
    void release();

    /**
     * 是否有效
     */
    boolean isValid();

    /**
     * All methods of EmptyAdCallback as shown are empty, so calls on the returned object do
     * nothing unless an implementation returns a subclass.
     */
    EmptyAdCallback getEmptyAdCallback();

    /**
     * Primary and secondary extra info come from two separate accessors.
     */
    AdExtraInfo getPrimaryExtraInfo();

    AdExtraInfo getSecondaryExtraInfo();
}
