package com.bytedance.msdk.api.common.rewardvideo;

import com.bytedance.msdk.adapter.listener.AdapterListener;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.info.AdLoadInfo;

/**
 * Extends AdapterListener. A successful load carries an AdLoadInfo, and a failure to show arrives
 * through setRewardListener as an AdError.
 */
public interface RewardVideoListener extends AdapterListener {
    /**
     * 广告显示
     */
    void onRewardShow();

    /**
     * 广告加载完成
     */
    void onRewardLoaded(AdLoadInfo info);

    /**
     * 广告被关闭
     */
    void onRewardClose();

    /**
     * 激励广告响应已经销毁
     */
    void onRewardDestroy();

    /**
     * 广告任务完成
     */
    void onRewardComplete();

    /**
     * 用户跳过
     */
    void onRewardSkip();

    /**
     * 奖励验证
     */
    void onRewardVerify();

    /**
     * 激励广告无法显示
     */
    void setRewardListener(AdError error);
}
