/*
 * A SecureViewPager that claims the touch stream from its parent: on press it asks the parent not
 * to intercept, and on release or cancel it hands that back through the cached parent field. Move
 * events store the latest raw coordinates and fill the cached parent if it is still null;
 * interception itself is left to the superclass. Each override first offers the event to the patch
 * hook.
 */
package com.syronix.design.test.tabbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.baidu.homework.common.ui.widget.SecureViewPager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TestHomepageViewPager extends SecureViewPager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int lastX = 0;
    private int lastY = 0;
    /**
     * Evaluated while the constructor runs; move events fill it if it is still null.
     */
    private ViewParent parent = ((ViewGroup) getParent());

    public TestHomepageViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 35723,
                new Class[]{MotionEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        int dealtX;
        int dealtY;
        // Action codes follow MotionEvent: 0 down, 1 up, 2 move, 3 cancel.
        switch (ev.getAction()) {
            case 0:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case 1:
            case 3:
                // Without a cached parent, up and cancel skip the release step.
                if (this.parent != null) {
                    this.parent.requestDisallowInterceptTouchEvent(false);
                    break;
                }
                break;
            case 2:
                dealtX = Math.abs(x - this.lastX);
                dealtY = Math.abs(y - this.lastY);
                if (this.parent == null) {
                    this.parent = getParent();
                }
                // Raw screen coordinates are kept so the next move can measure its distance from
                // this one.
                this.lastX = x;
                this.lastY = y;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 35724,
                new Class[]{MotionEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public TestHomepageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
