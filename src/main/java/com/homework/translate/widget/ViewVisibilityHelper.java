/*
 * Sets a view's visibility only when it differs from the current value, and does nothing for a
 * null view; a Robust patch can take over the call through PatchProxy.
 */
package com.homework.translate.widget;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.Unit;

import org.jetbrains.annotations.Nullable;

public final class ViewVisibilityHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    public static final void setVisibility(int i, @Nullable View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, new Integer(i)}, null, changeQuickRedirect, true, 33319, new Class[]{View.class, Integer.TYPE}, Unit.class);
        if (proxy.isSupported) {
            Unit result = (Unit) proxy.result;
            return;
        }
        if (view != null) {
            // Comparing first avoids a setVisibility call when the value would not change.
            if (view.getVisibility() != i) {
                view.setVisibility(i);
            }
            Unit unit = Unit.INSTANCE;
        }
    }
}
