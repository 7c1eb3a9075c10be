/*
 * Wraps an IUiListener behind a WeakReference so that this wrapper does not keep the real listener
 * reachable. Each of the four callbacks first lets a patch take over, then forwards with the same
 * argument only if the reference has not been cleared. Once the listener is collected, calls are
 * dropped without any notice.
 */
package com.baidu.homework.share;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.lang.ref.WeakReference;

// Forwards callbacks to a weakly held listener, if it is still alive
public final class WeakUiListener implements IUiListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is a raw type, and its referent is cast to IUiListener on each call. Storing any other
     * type causes a ClassCastException when a callback arrives.
     */
    public final WeakReference listenerRef;

    public WeakUiListener(WeakReference listenerRef) {
        this.listenerRef = listenerRef;
    }

    @Override
    public final void onComplete(Object obj) {
        // Because of the && order, the reference is checked only when no patch handled the call.
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 25057, new Class[]{Object.class}, Void.TYPE).isSupported && this.listenerRef.get() != null) {
            ((IUiListener) this.listenerRef.get()).onComplete(obj);
        }
    }

    @Override
    public final void onError(UiError uiError) {
        if (!PatchProxy.proxy(new Object[]{uiError}, this, changeQuickRedirect, false, 25058, new Class[]{UiError.class}, Void.TYPE).isSupported && this.listenerRef.get() != null) {
            ((IUiListener) this.listenerRef.get()).onError(uiError);
        }
    }

    @Override
    public final void onCancel() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25059, new Class[0], Void.TYPE).isSupported && this.listenerRef.get() != null) {
            ((IUiListener) this.listenerRef.get()).onCancel();
        }
    }

    @Override
    public final void onWarning(int i) {
        // The warning code is forwarded as is, with no interpretation here.
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 25060, new Class[]{Integer.TYPE}, Void.TYPE).isSupported && this.listenerRef.get() != null) {
            ((IUiListener) this.listenerRef.get()).onWarning(i);
        }
    }
}
