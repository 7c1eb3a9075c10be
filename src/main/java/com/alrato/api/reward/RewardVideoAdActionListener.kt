/*
 * Callbacks for a reward video's lifecycle: playback start, end or error, skip, reward granted,
 * click and close. RewardVideoAd passes an implementation to RewardVideoAdActivity.
 */
package com.alrato.api.reward

interface RewardVideoAdActionListener {
    /**
     * 视频播放完毕时执行此回调方法
     */
    fun onVideoPlayEnd()


    /**
     * 视频播放开始时执行此回调方法
     */
    fun onVideoPlayStart()

    /**
     * 视频播放失败执行此回调方法
     */
    fun onVideoPlayError(code: Int, message: String)

    /**
     * 用户点击视频跳过按钮回调方法
     */
    fun onVideoClickSkip()

    /**
     * 奖励发放回调方法
     */
    fun onRewardVerify()

    /**
     * 激励视频广告被点击后回调方法
     */
    fun onAdClicked()

    /**
     * 用户关闭广告逻辑回调方法
     */
    fun onAdClose()
}
