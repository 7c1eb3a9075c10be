/*
 * On click, opens the playing video's linkUrl in ZybWebActivity and then logs
 * ANDROID_VIDEO_PLAY_LINK_CLICK. The URL is read from the activity at click time, so a linkUrl set
 * after construction is used.
 */
package com.baidu.homework.activity.web;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import app.stat2.StatisticsLogger;

/**
 * 视频关联链接点击监听器
 * 点击时打开关联网页并上报点击事件
 */
public final class VideoLinkClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    // 视频播放活动
    public final VideoPlayActivity activity;

    /**
     * 构造函数
     *
     * @param videoPlayActivity 视频播放活动
     */
    public VideoLinkClickListener(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    /**
     * 点击事件监听器
     *
     * @param view 被点击的控件
     */
    @Override
    public final void onClick(View view) {
        // If the patch proxy handles the click, the page is not opened and the event is not
        // logged.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13523, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // 打开视频关联的网页
        this.activity.startActivity(ZybWebActivity.createIntent(this.activity, this.activity.linkUrl));
        // 上报点击事件
        StatisticsLogger.logEvent("ANDROID_VIDEO_PLAY_LINK_CLICK");
    }
}
