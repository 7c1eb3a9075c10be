/*
 * Recomputes keyboard height on every global layout of the provider's popup content and writes
 * changes into the shared KeyboardHeightProvider2 state. It takes the content frame height stored
 * for the current orientation, subtracts the bottom of the popup's visible display frame, and
 * reports the difference when it or the orientation has changed.
 */
package com.homework.alrato.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final KeyboardHeightProvider2 provider;

    public KeyboardLayoutListener(KeyboardHeightProvider2 provider) {
        this.provider = provider;
    }

    @Override
    public final void onGlobalLayout() {
        KeyboardHeightProvider2 provider = this.provider;
        if (PatchProxy.proxy(new Object[]{provider}, (Object) null, KeyboardHeightProvider2.changeQuickRedirect, true, 30504, new Class[]{KeyboardHeightProvider2.class}, Void.TYPE).isSupported || provider.getContentView() == null) {
            return;
        }

        HashMap<Integer, Integer> map = provider.heightsByOrientation;

        // If a patch handles this step, nothing is measured or reported for this layout pass.
        if (!PatchProxy.proxy(new Object[0], provider, KeyboardHeightProvider2.changeQuickRedirect, false, 30500, new Class[0], Void.TYPE).isSupported) {
            int currentOrientation = provider.getCurrentOrientation();
            Integer num = map.get(currentOrientation);

            // Remember the full content height once per orientation
            if ((num != null ? num.intValue() : 0) <= 0) {
                View view = provider.contentFrame;
                // A frame height of 0 is stored as it is, so the check above retries on later
                // layouts until a positive height is recorded.
                map.put(currentOrientation, view != null ? view.getHeight() : 0);
                Integer stored = map.get(currentOrientation);
                provider.fullHeight = stored != null ? stored.intValue() : 0;
            }

            Integer guardedValue = map.get(currentOrientation);
            int guarded = guardedValue != null ? guardedValue.intValue() : 0;

            PatchProxyResult result = PatchProxy.proxy(new Object[0], provider, KeyboardHeightProvider2.changeQuickRedirect, false, 30501, new Class[0], Integer.TYPE);
            int contentViewVisibleBottom;
            if (result.isSupported) {
                contentViewVisibleBottom = (Integer) result.result;
            } else if (provider.getContentView() == null) {
                contentViewVisibleBottom = 0;
            } else {
                Rect rect = new Rect();
                provider.getContentView().getWindowVisibleDisplayFrame(rect);
                contentViewVisibleBottom = rect.bottom;
            }

            // For example, a stored height of 2000 with a visible bottom of 1200 gives 800; when
            // the visible bottom is at or below the stored height the result is 0 or negative.
            int keyboardHeight = guarded - contentViewVisibleBottom;

            // Orientation is compared too, so rotating with an unchanged height still notifies;
            // the new height and orientation are stored only after the listeners have run.
            if (keyboardHeight != provider.keyboardHeight || provider.lastOrientation != currentOrientation) {
                provider.notifyKeyboardHeightChanged(keyboardHeight, currentOrientation);
                provider.keyboardHeight = keyboardHeight;
                provider.lastOrientation = currentOrientation;

                if (keyboardHeight <= 0) {
                    provider.lastClosedHeight = keyboardHeight;
                }

                KeyboardHeightProvider2.Companion companion = KeyboardHeightProvider2.COMPANION;

                if (!PatchProxy.proxy(new Object[]{companion, android.support.v4.media.PrefixedValue.a(keyboardHeight, "keyboardHeight: ")}, (Object) null, KeyboardHeightProvider2.Companion.changeQuickRedirect, true, 30512, new Class[]{KeyboardHeightProvider2.Companion.class, String.class}, Void.TYPE).isSupported) {
                    companion.getClass();
                }
            }
        }
    }
}
