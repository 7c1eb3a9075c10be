/*
 * Holds the shared state of one splash entry: the host activity, a close listener, the container
 * view and status flags that decide when content appears. tryShow records a show request and calls
 * the onShow hook only when the entry is loaded and not paused, cancelled or closed. Subclasses
 * fill in onShow, onClose, recycle and destroy. Entries compare by ascending priority, so a sorted
 * collection puts lower numbers first.
 */
package com.syronix.imp.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 闪屏控件的抽象基类
 */
public abstract class AbstractSplashView implements Comparable {
    /**
     * Robust hot-patch hook; when set, PatchProxy can run replacement code in place of the method
     * bodies below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final boolean isBackground;
    public final Activity activity;
    /**
     * Stored as Object although the constructor takes a SplashCloseListener, so callers cast it
     * back before use.
     */
    public final Object listener;
    public final ViewGroup container;

    public int priority;
    public long startTime;
    /**
     * Gate flags read by tryShow; onClose sets closed, which blocks any later onShow.
     */
    public boolean shown, loaded, paused, cancelled, closed;
    public boolean needsRefresh;

    public AbstractSplashView(Activity activity, SplashCloseListener listener, ViewGroup container, boolean isBackground) {
        this.activity = activity;
        this.listener = listener;
        this.container = container;
        this.isBackground = isBackground;
    }

    public void tryShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38920, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Set before the gate check, so it records the request even when onShow is held back.
        shown = true;
        if (loaded && !paused && !cancelled && !closed) {
            onShow();
        }
    }

    public void onShow() {
    }

    /** 按优先级升序排列 */
    @Override
    public final int compareTo(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 38921, new Class[]{Object.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // A non-splash argument throws ClassCastException here; a null argument compares as equal
        // (0).
        AbstractSplashView abstractSplashView = (AbstractSplashView) obj;
        if (abstractSplashView != null) {
            // Example: priority 3 against 1 gives 2, so this entry sorts after the other.
            return priority - abstractSplashView.priority;
        }
        return 0;
    }

    public void onClose(boolean byUser) {
        this.closed = true;
        this.needsRefresh = false;
    }

    public abstract void recycle();

    /**
     * Called when the splash screen goes away for good; subclasses release what they hold.
     */
    public void destroy() {
    }
}
