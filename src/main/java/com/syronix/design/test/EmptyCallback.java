/*
 * A ResultCallback that ignores its result: callback only offers the call to the Robust patch
 * hook, first under the Object signature and then under the String one, so an installed patch can
 * give it behaviour.
 */
package com.syronix.design.test;

import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EmptyCallback implements ResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    public EmptyCallback() {
    }

    @Override
    public final void callback(Object o) {
        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 35581, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }
        // Only the patch hook runs; the callback itself does nothing.
        PatchProxy.proxy(new Object[]{(String) o}, this, changeQuickRedirect, false, 35580,
                new Class[]{String.class}, void.class);
    }
}
