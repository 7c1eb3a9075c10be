package com.syronix.homework.video.clip.ui.activity;

import android.app.Activity;

import com.baidu.homework.feature.home.pages.feed.header.DHPHeaderSmallJGWPresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * A task the home header posts for later. Type 1 follows the new-function tip: when its time has
 * passed the tip closes, unless the page is already going away.
 */
public final class DelayedTaskRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Activity activity;
    private final Object target;
    private final int type;

    public DelayedTaskRunnable(Activity activity, Object target, int type) {
        this.activity = activity;
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37601, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (type == 1 && !activity.isFinishing() && !activity.isDestroyed()) {
            ((DHPHeaderSmallJGWPresenter) target).refreshTip();
        }
    }
}
