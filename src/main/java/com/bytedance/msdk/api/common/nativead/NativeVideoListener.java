package com.bytedance.msdk.api.common.nativead;

import com.bytedance.msdk.adapter.listener.AdapterListener;
import com.bytedance.msdk.api.AdError;

/**
 * Extends AdapterListener. onPlayProgress gives total and current as longs, and errors arrive as
 * an AdError.
 */
public interface NativeVideoListener extends AdapterListener {

    /**
     * 广告视频开始播放
     */
    void onPlayStart();

    /**
     * 广告视频暂停播放
     */
    void onPlayPause();

    /**
     * 广告视频停止播放
     */
    void onPlayEnd();

    /**
     * 广告视频播放失败
     */
    void onPlayError(AdError error);

    /**
     * 广告视频恢复播放
     */
    void onPlayResume();
    
    /**
     * 广告视频播放中
     */
    void onPlayProgress(long total, long current);
}
