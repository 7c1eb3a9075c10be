/*
 * Touch and scroll callback that decides, for one HomepageWebView, when the nearest ViewPager
 * ancestor may take a drag. A touch down stops the pager from intercepting so the web page gets
 * the gesture. When the page reaches its horizontal edge, the pager may intercept again unless
 * actionSetting is set. Up or cancel release the pager and clear the flag.
 */
package com.baidu.homework.activity.newhomepage.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class HybridScrollCallback extends NestedScrollWebView.ScrollCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final HomepageWebView homepageWebView;

    public HybridScrollCallback(HomepageWebView homepageWebView) {
        // ScrollCallback is an inner class of NestedScrollWebView, so its constructor needs an
        // enclosing view instance, given here with the qualified superclass constructor call.
        homepageWebView.super();
        this.homepageWebView = homepageWebView;
    }

    @Override
    public final void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(scrollX), new Integer(scrollY), new Byte(clampedX ? (byte) 1 : 0), new Byte(clampedY ? (byte) 1 : 0), view}, this, changeQuickRedirect, false, 4823, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE, View.class}, Void.TYPE);
        if (result.isSupported) {
            return;
        }
        // The base handling runs first; the hand-off below only adds to it.
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY, view);
        // clampedX means the page could not scroll further sideways, for example at its left or
        // right edge, so the pager is allowed to take over and switch pages; while actionSetting
        // is true nothing is released.
        if (clampedX && !HomepageWebView.isActionSetting(homepageWebView)) {
            ViewParent parent = HomepageWebView.getViewPagerParent(homepageWebView);
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(false);
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event, View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event, view}, this, changeQuickRedirect, false, 4822, new Class[]{MotionEvent.class, View.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL; moves and all other
        // actions go straight to the base handler.
        switch (event.getAction()) {
            case 0:
                ViewParent parent = HomepageWebView.getViewPagerParent(homepageWebView);
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                    break;
                }
                break;
            case 1:
            case 3:
                ViewParent parent2 = HomepageWebView.getViewPagerParent(homepageWebView);
                if (parent2 != null) {
                    parent2.requestDisallowInterceptTouchEvent(false);
                }
                // Clearing the flag at the end of the gesture keeps a request made during one
                // gesture from carrying into the next.
                HomepageWebView.resetActionSetting(homepageWebView);
                break;
        }
        // The result always comes from the base callback; the switch above only changes what the
        // pager may intercept.
        return super.onTouchEvent(event, view);
    }
}
