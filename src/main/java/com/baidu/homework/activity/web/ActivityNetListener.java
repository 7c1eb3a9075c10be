/*
 * Acts as a network state listener that keeps the owning ZybWebActivity in a final field. It
 * declares nothing beyond that field and its constructor.
 */
package com.baidu.homework.activity.web;

import com.baidu.homework.activity.article.video.helper.NetManager;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 网络状态监听，持有所属的 ZybWebActivity
 */
public final class ActivityNetListener implements NetManager.NetStateListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final ZybWebActivity activity;

    public ActivityNetListener(ZybWebActivity activity) {
        this.activity = activity;
    }

}
