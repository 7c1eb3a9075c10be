/*
 * A Handler that forwards each message to a weakly held callback, so queued messages do not keep
 * that callback's view alive. Messages that arrive after the callback is collected, and null
 * messages, are dropped.
 */
package com.syronix.imp.statistics;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public final class WeakHandler extends Handler {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final WeakReference<MessageCallback> listenerRef;

    public interface MessageCallback {
        void handleMessage(Message message);
    }

    /**
     * The looper passed here decides the thread on which every callback runs.
     */
    public WeakHandler(Looper looper, EmptyView view) {
        super(looper);
        this.listenerRef = new WeakReference<>(view);
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 39356, new Class[]{Message.class}, Void.TYPE).isSupported) {
            return;
        }
        MessageCallback messageCallback = this.listenerRef.get();
        if (messageCallback == null || message == null) {
            return;
        }
        messageCallback.handleMessage(message);
    }
}
