/*
 * Decides whether a view counts as seen: it must be shown, attached to a parent, partly on screen,
 * of non-zero size, and its on-screen part must cover at least a minimum number of square pixels.
 */
package com.syronix.imp.statistics.impression;

import android.graphics.Rect;
import android.view.View;

import diagnostics.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.imp.statistics.VisibilityChecker;

public class AreaVisibilityChecker implements VisibilityChecker {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Minimum visible area in square pixels; 10 unless the constructor sets it.
     */
    private int minVisiblePx = 10;

    public AreaVisibilityChecker() {
    }

    public AreaVisibilityChecker(int i) {
        // Zero is accepted, which lets any on-screen part pass the area test.
        if (i < 0) {
            throw new IllegalArgumentException("参数不能是负数！！！");
        }
        this.minVisiblePx = i;
    }

    @Override
    public boolean isVisible(View view) {
        Class<View> paramType = View.class;
        Object[] args = new Object[1];
        args[0] = view;
        Class returnType = Boolean.TYPE;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[1];
        paramTypes[0] = paramType;
        // A patch hook may supply the answer, in which case its boxed Boolean is returned and the
        // checks below are skipped.
        PatchProxyResult result = PatchProxy.proxy(args, this, redirect, false, 27581, paramTypes, returnType);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        Rect rect = new Rect();
        // getGlobalVisibleRect fills rect with the on-screen part of the view and returns false
        // when no part is visible.
        if (view == null || view.getVisibility() != View.VISIBLE || view.getParent() == null || !view.getGlobalVisibleRect(rect)) {
            return false;
        }
        // Products are taken in long so large dimensions cannot overflow int; a 100x50 visible
        // part gives 5000, which passes the default threshold of 10.
        long visibleArea = ((long) rect.height()) * ((long) rect.width());
        long viewArea = ((long) view.getHeight()) * ((long) view.getWidth());
        if (viewArea <= 0) {
            return false;
        }
        Logger2.forTag("").debug("trigger: visibleViewArea = " + visibleArea + " mMinVisiblePx = " + this.minVisiblePx);
        // The test uses absolute area, not a fraction of viewArea; viewArea only rejects
        // zero-sized views.
        if (visibleArea < ((long) this.minVisiblePx)) {
            return false;
        }
        return true;
    }
}
