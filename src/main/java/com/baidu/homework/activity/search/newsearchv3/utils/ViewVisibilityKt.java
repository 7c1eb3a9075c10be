/*
 * Null-tolerant helpers that hide a view as GONE or show it as VISIBLE, touching it only when its
 * visibility must change.
 */
package com.baidu.homework.activity.search.newsearchv3.utils;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.Nullable;

public final class ViewVisibilityKt {
    public static ChangeQuickRedirect changeQuickRedirect;

    @JvmStatic
    public static final void hideView(@Nullable View view) {
        // Only a visible view changes, so an INVISIBLE view
        // stays INVISIBLE. Null is ignored.
        if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 8677, new Class[]{View.class}, Void.TYPE).isSupported || view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        view.setVisibility(View.GONE);
    }

    @JvmStatic
    public static final void showView(@Nullable View view) {
        // A supported PatchProxy call or a null view ends the call with no change.
        if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 8676, new Class[]{View.class}, Void.TYPE).isSupported || view == null) {
            return;
        }
        // Both GONE and INVISIBLE become VISIBLE, unlike hideView, which leaves INVISIBLE alone.
        if (view.getVisibility() == View.GONE || view.getVisibility() == View.INVISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
