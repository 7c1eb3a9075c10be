/*
 * Forwards app foreground and background transitions to the hybrid page on top and to PageRouter.
 * On resume it looks up the last focused activity. If that activity is a BaseCacheHybridActivity
 * with a web view, the page gets an onEnterForeground callback. PageRouter's isBackground flag is
 * then cleared, and PageRouter.onEnterForeground runs when any activity is tracked. On stop the
 * page gets onEnterBackground and the flag is set. ApplicationObserver_LifecycleAdapter is what
 * dispatches lifecycle events to these two methods.
 */
package com.syronix.common.lifecycle;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.page.activity.BaseCacheHybridActivity;
import com.syronix.router.PageRouter;
import com.syronix.widget.CacheHybridWebView;
import com.dradenor.base.ApplicationStatus;

public class ApplicationObserver implements LifecycleObserver {
    /**
     * When PatchProxy reports a call as supported for this redirect, the method returns early and
     * skips its whole body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34411, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Activity topActivity = ApplicationStatus.getLastTrackedFocusedActivity();
        // A null or non-hybrid top activity skips only the page callback; the PageRouter update
        // below still runs.
        if ((topActivity instanceof BaseCacheHybridActivity)) {
            BaseCacheHybridActivity activity = (BaseCacheHybridActivity) topActivity;
            // Tell the hybrid page that the app came to the foreground
            if (!PatchProxy.proxy(new Object[0], activity, BaseCacheHybridActivity.changeQuickRedirect, false, 40404, new Class[0], Void.TYPE).isSupported) {
                // webView is a plain field that may be null, in which case the page is simply not
                // told.
                CacheHybridWebView webView = activity.webView;
                if (webView != null) {
                    webView.callNativeCallback("onEnterForeground", "");
                }
            }
        }
        // The flag is cleared unconditionally, but onEnterForeground needs a tracked activity;
        // with none, PageRouter is marked foreground without its hook running.
        PageRouter.getInstance().isBackground = false;
        if (topActivity != null) {
            PageRouter.getInstance().onEnterForeground();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34412, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Activity topActivity = ApplicationStatus.getLastTrackedFocusedActivity();
        if (topActivity instanceof BaseCacheHybridActivity) {
            BaseCacheHybridActivity activity = (BaseCacheHybridActivity) topActivity;
            // Tell the hybrid page that the app went to the background
            if (!PatchProxy.proxy(new Object[0], activity, BaseCacheHybridActivity.changeQuickRedirect, false, 40405, new Class[0], Void.TYPE).isSupported) {
                CacheHybridWebView webView = activity.webView;
                if (webView != null) {
                    webView.callNativeCallback("onEnterBackground", "");
                }
            }
        }
        // Unlike onResume, the flag is set even without any tracked activity, and no PageRouter
        // hook is called.
        PageRouter.getInstance().isBackground = true;
    }
}
