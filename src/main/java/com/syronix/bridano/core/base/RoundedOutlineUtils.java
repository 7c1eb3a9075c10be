/*
 * Provides a ViewOutlineProvider whose outline is a round rect from the view's top-left corner to
 * its current width and height, with a radius of 0. A patch through the PatchProxy hook can take
 * over getOutline instead.
 */
package com.syronix.bridano.core.base;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RoundedOutlineUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final class RoundedOutlineProvider extends ViewOutlineProvider {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void getOutline(View view, Outline outline) {
            if (!PatchProxy.proxy(new Object[]{view, outline}, this, changeQuickRedirect, false, 36305, new Class[]{View.class, Outline.class}, Void.TYPE).isSupported) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 0);
            }
        }
    }
}
