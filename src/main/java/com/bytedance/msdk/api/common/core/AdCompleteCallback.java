package com.bytedance.msdk.api.common.core;

/**
 * 广告完成回调
 */
public interface AdCompleteCallback {
    /**
     * 完成
     */
    void onComplete();
}
