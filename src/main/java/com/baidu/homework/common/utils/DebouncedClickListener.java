/*
 * Wraps a click callback so rapid repeat taps are dropped. Each click is timed with the monotonic
 * elapsedRealtime clock and passed on only if 600 ms have passed since the last accepted click.
 */
package com.baidu.homework.common.utils;

import android.os.SystemClock;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DebouncedClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts at 0, so the first click passes once the device has been up for 600 ms.
     */
    public long lastClickTime;
    public final Function1<Object, Unit> listener;

    public DebouncedClickListener(Function1<Object, Unit> function1) {
        this.listener = function1;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 21472, new Class[]{View.class}, Void.TYPE).isSupported) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // Ignore clicks within 600 ms of the last accepted one
            if (elapsedRealtime - this.lastClickTime >= 600) {
                // Only accepted clicks update the timestamp, so taps 300 ms apart fire every other
                // tap.
                this.lastClickTime = elapsedRealtime;
                this.listener.invoke(view);
            }
        }
    }
}
