/*
 * A ResultCallback that reacts to any delivered result by showing a short fixed toast on the
 * activity held by the CardListener given at construction; the value itself is read only to pass
 * it to the patch hooks.
 */
package com.syronix.design.test;

import android.widget.Toast;

import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShowToastCallback implements ResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final TestCardActivity.CardListener listener;

    public ShowToastCallback(TestCardActivity.CardListener listener) {
        this.listener = listener;
    }

    @Override
    public final void callback(Object o) {
        // If a patch handles either hook, the Object signature or the String one, the call ends
        // early and no toast is shown.
        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 35579, new Class[]{Object.class},
                void.class).isSupported
                || PatchProxy.proxy(new Object[]{(String) o}, this, changeQuickRedirect, false, 35578,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        Toast.makeText(this.listener.activity, "小明要一直努力", Toast.LENGTH_SHORT).show();
    }
}
