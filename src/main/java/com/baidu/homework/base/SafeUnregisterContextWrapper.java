/*
 * Context wrapper whose unregisterReceiver swallows any Throwable, so unregistering a receiver
 * that was never registered, or was already removed, does not crash the caller; all other calls go
 * to the base context.
 */
package com.baidu.homework.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SafeUnregisterContextWrapper extends ContextWrapper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SafeUnregisterContextWrapper(Context base) {
        super(base);
    }

    @Override // android.content.ContextWrapper, android.content.Context
    public void unregisterReceiver(BroadcastReceiver receiver) {
        if (!PatchProxy.proxy(new Object[]{receiver}, this, changeQuickRedirect, false, 15692, new Class[]{BroadcastReceiver.class}, Void.TYPE).isSupported) {
            try {
                super.unregisterReceiver(receiver);
            } catch (Throwable ignored) {
            }
        }
    }
}
