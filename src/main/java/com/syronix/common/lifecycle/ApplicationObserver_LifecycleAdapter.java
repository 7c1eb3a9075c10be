/*
 * Routes lifecycle events to ApplicationObserver. ON_RESUME calls onResume and ON_STOP calls
 * onStop; every other event, and the ON_ANY pass, is ignored.
 */
package com.syronix.common.lifecycle;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ApplicationObserver_LifecycleAdapter implements GeneratedAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ApplicationObserver observer;

    public ApplicationObserver_LifecycleAdapter(ApplicationObserver observer) {
        this.observer = observer;
    }

    @Override
    public final void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        if (!PatchProxy.proxy(new Object[]{owner, event, new Byte(onAny ? (byte) 1 : 0), logger}, this, changeQuickRedirect, false, 34413, new Class[]{LifecycleOwner.class, Lifecycle.Event.class, Boolean.TYPE, MethodCallsLogger.class}, Void.TYPE).isSupported) {
            boolean hasLogger = logger != null;
            // The ON_ANY pass is skipped because the observer declares no ON_ANY handler.
            if (!onAny) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    // Without a logger, every matching event calls through. With one, approveCall
                    // lets each method name through once per logger, so a handler is not run twice
                    // for one event.
                    if (!hasLogger || logger.approveCall("onResume", 1)) {
                        this.observer.onResume();
                    }
                } else if (event == Lifecycle.Event.ON_STOP && (!hasLogger || logger.approveCall("onStop", 1))) {
                    this.observer.onStop();
                }
            }
        }
    }
}
