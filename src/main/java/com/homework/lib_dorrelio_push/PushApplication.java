/*
 * Application subclass whose onCreate first offers the call to the Robust patch proxy, which may
 * replace it completely, and otherwise runs the platform startup.
 */
package com.homework.lib_dorrelio_push;

import android.app.Application;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PushApplication extends Application {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31252, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onCreate();
    }
}
