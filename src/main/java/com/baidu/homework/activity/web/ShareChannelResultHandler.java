/*
 * Extends ShareResultUtil with the activity that opened the share panel. Channel clicks are
 * handled by the parent class, and the ShareResultJsCallback is handed to the parent constructor
 * to receive results.
 */
package com.baidu.homework.activity.web;

import android.app.Activity;

import com.baidu.homework.activity.web.chart.ShareResultUtil;
import com.baidu.homework.share.ShareUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 分享结果处理器
 * 该类继承自ShareResultUtil，用于处理分享渠道点击与分享结果
 */
public final class ShareChannelResultHandler extends ShareResultUtil {
    /**
     * 用于热修复重定向的变量
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;

    /**
     * 实现分享频道的点击事件
     *
     * @param shareChannel 分享频道
     */
    @Override
    public final void onShareChannelClick(ShareUtils.ShareChannel shareChannel) {
        if (PatchProxy.proxy(new Object[]{shareChannel}, this, changeQuickRedirect, false, 13603, new Class[]{ShareUtils.ShareChannel.class}, Void.TYPE).isSupported) {
            return;
        }
        // Channel handling is left entirely to ShareResultUtil, which is called before the
        // activity type check.
        super.onShareChannelClick(shareChannel);
        if (this.activity instanceof ZybWebActivity) {
            ((ZybWebActivity) this.activity).getClass();
        }
    }

    /**
     * 分享结果处理器构造函数
     *
     * @param shareResultCallback 分享结果回调
     * @param activity            当前活动
     */
    public ShareChannelResultHandler(ShareResultJsCallback shareResultCallback, Activity activity) {
        // activity may be any Activity; only a ZybWebActivity passes the type check in
        // onShareChannelClick.
        super(shareResultCallback);
        this.activity = activity;
    }
}
