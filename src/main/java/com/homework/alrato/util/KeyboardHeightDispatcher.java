/*
 * Keyboard height listener that works on a KeyboardHeightProvider2. When both the height and the
 * orientation match the provider's stored values, it resizes the content at once. Otherwise it
 * records the new orientation and posts a ContentHeightRunnable on the content frame 300 ms later.
 */
package com.homework.alrato.util;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class KeyboardHeightDispatcher implements KeyboardHeightListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final KeyboardHeightProvider2 target;

    public KeyboardHeightDispatcher(KeyboardHeightProvider2 keyboardHeightProvider2) {
        this.target = keyboardHeightProvider2;
    }

    public final void onKeyboardHeightChanged(int i, int i2) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, 30519, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            KeyboardHeightProvider2 keyboardHeightProvider2 = this.target;
            // Only the orientation is written here, never keyboardHeight, so this match depends on
            // whatever last set the provider's height.
            if (i == keyboardHeightProvider2.keyboardHeight && keyboardHeightProvider2.orientation == i2) {
                KeyboardHeightProvider2.resizeContent(keyboardHeightProvider2, i);
                return;
            }
            // The orientation is stored before the delayed post, so a repeat call with the same
            // orientation and a matching height takes the direct path.
            keyboardHeightProvider2.orientation = i2;
            View view = keyboardHeightProvider2.contentFrame;
            // Without a content frame, nothing is posted and the height change is dropped. Only
            // the orientation update remains.
            if (view != null) {
                view.postDelayed(new ContentHeightRunnable(keyboardHeightProvider2, i), 300);
            }
        }
    }
}
