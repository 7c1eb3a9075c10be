/*
 * Keeps an optional overlay container and activity, and hides the overlay by setting the
 * container's visibility to gone.
 */
package com.homework.composition.helper;

import android.view.View;
import android.widget.RelativeLayout;

import com.homework.composition.CompositionSearchActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.jetbrains.annotations.Nullable;

/**
 * 悬浮框帮助类
 */
public final class CompositionOverlayHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    public @Nullable RelativeLayout container;
    public @Nullable CompositionSearchActivity activity;

    public final void hide() {
        // A patch redirect that supports this call replaces the body below.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28221, new Class[0], void.class).isSupported) {
            return;
        }
        // With no container assigned, hide does nothing.
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

}
