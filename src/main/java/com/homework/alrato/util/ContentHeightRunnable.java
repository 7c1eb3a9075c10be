/*
 * Refreshes a KeyboardHeightProvider2's full height from its content frame's measured height, then
 * resizes the content child to leave room for the given keyboard height.
 */
package com.homework.alrato.util;

import android.view.View;

import com.meituan.robust.PatchProxy;

public final class ContentHeightRunnable implements Runnable {
    public final KeyboardHeightProvider2 provider;
    public final int height;

    public ContentHeightRunnable(KeyboardHeightProvider2 provider, int height) {
        this.provider = provider;
        this.height = height;
    }

    @Override
    public final void run() {
        int i2 = this.height;
        KeyboardHeightProvider2 provider = this.provider;
        if (PatchProxy.proxy(new Object[]{provider, new Integer(i2)}, (Object) null, KeyboardHeightProvider2.changeQuickRedirect, true, 30520, new Class[]{KeyboardHeightProvider2.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        View view = provider.contentFrame;
        // With no content frame this becomes 0, and resizeContent then does nothing because it
        // requires fullHeight > 0; a measured 2000 with height 800 gives a child of 1200.
        provider.fullHeight = view != null ? view.getMeasuredHeight() : 0;
        KeyboardHeightProvider2.resizeContent(provider, i2);
    }
}
