package com.baidu.homework.activity.midario.utils;

import android.view.View;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.jetbrains.annotations.Nullable;

public final class ViewVisibilityUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    public static final void applyVisibility(@Nullable final ImageView view, final int visibility) {
        // If the redirect handles the call, its result is dropped and the method returns.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, new Integer(visibility)}, null, changeQuickRedirect, true,
                10497, new Class[]{View.class, Integer.TYPE}, cz.u_2.class);
        if (result.isSupported) {
            cz.u_2 patched = (cz.u_2) result.result;
            return;
        }
        if (view != null) {
            if (view.getVisibility() != visibility) {
                view.setVisibility(visibility);
            }
            cz.u_2 unit = cz.u_2.a;
        }
    }
}
