/*
 * Sets an ImageView's visibility only when it differs from the current value, and does nothing for
 * a null view.
 */
package com.baidu.homework.activity.midario.utils;

import android.view.View;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.Unit;

import org.jetbrains.annotations.Nullable;

public final class ViewVisibilityUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    public static final void applyVisibility(@Nullable final ImageView view, final int visibility) {
        // The hook declares View and int parameters and a Unit result that is not used; a
        // supported patch simply ends the call.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, new Integer(visibility)}, null, changeQuickRedirect, true,
                10497, new Class[]{View.class, Integer.TYPE}, Unit.class);
        if (result.isSupported) {
            return;
        }
        if (view != null) {
            // For example, VISIBLE to VISIBLE skips setVisibility, so the view receives no
            // redundant call.
            if (view.getVisibility() != visibility) {
                view.setVisibility(visibility);
            }
        }
    }
}
