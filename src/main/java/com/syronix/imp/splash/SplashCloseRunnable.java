/*
 * A deferred close task for a splash view. When run, it finishes the splash without opening home,
 * unless the activity is already finishing or the video has started.
 */
package com.syronix.imp.splash;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 处理关闭的逻辑
 */
public final class SplashCloseRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SplashAdView controller;

    public SplashCloseRunnable(SplashAdView controller) {
        this.controller = controller;
    }


    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39059, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SplashAdView controller = this.controller;
        // If either condition holds, the splash is left as it is.
        if (controller.activity.isFinishing() || controller.videoStarted) {
            return;
        }
        SplashAdView.finishSplash(controller, false);
    }
}
