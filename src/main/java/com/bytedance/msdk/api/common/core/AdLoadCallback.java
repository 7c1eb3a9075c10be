package com.bytedance.msdk.api.common.core;

import com.bytedance.msdk.api.AdError;

/**
 * 广告加载回调接口
 */
public interface AdLoadCallback {
    /**
     * 加载成功
     */
    void onLoadSuccess(String token);

    /**
     * 加载失败
     */
    void onLoadFailed(AdError error);
}
