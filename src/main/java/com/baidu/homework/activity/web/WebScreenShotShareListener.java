package com.baidu.homework.activity.web;

import com.baidu.homework.share.ShareUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 网页截屏分享监听器
 * 该类用于处理网页截屏分享的相关事件
 */
public final class WebScreenShotShareListener implements ShareUtils.ShareListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final WebScreenShotActivity activity;

    /**
     * 构造函数
     * @param activity 关联的网页截屏Activity
     */
    public WebScreenShotShareListener(WebScreenShotActivity activity) {
        this.activity = activity;
    }

    /**
     * 分享取消事件回调
     * @param btns 分享渠道按钮
     */
    @Override
    public final void onShareCancel(ShareUtils.ShareChannel btns) {
        // 无需处理
    }

    /**
     * 分享成功事件回调
     * @param shareChannel 分享渠道
     */
    @Override
    public final void onShareSuccess(ShareUtils.ShareChannel shareChannel) {
        // 当分享成功时，调用activity的trackDakaSuccess方法记录分享成功事件
        if (PatchProxy.proxy(new Object[]{shareChannel}, this, changeQuickRedirect, false, 13582, new Class[]{ShareUtils.ShareChannel.class}, Void.TYPE).isSupported) {
            return;
        }
        this.activity.trackDakaSuccess("4");
    }

    /**
     * 分享失败事件回调
     * @param channel 分享渠道
     * @param i 失败码
     * @param failedMsg 失败信息
     */
    @Override
    public final void onShareFail(ShareUtils.ShareChannel channel, int i, String failedMsg) {
        // 无需处理
    }

    /**
     * 点击取消事件回调
     */
    @Override
    public final void onShareCancelClick() {
        // 无需处理
    }

    /**
     * 点击分享渠道事件回调
     * @param shareChannel 分享渠道
     */
    @Override
    public final void onShareChannelClick(ShareUtils.ShareChannel shareChannel) {
        // 无需处理
    }
}
