/*
 * Calls NetRequest.execute() on whichever thread runs it, unless this class's patch hook or
 * NetRequest's static hook handles the call first.
 */
package com.baidu.homework.common.net;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NetTaskRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public NetTaskRunnable() {
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17174, new Class[0], Void.TYPE).isSupported
                && !PatchProxy.proxy(new Object[0], null, NetRequest.changeQuickRedirect, true, 17172, new Class[0], Void.TYPE).isSupported) {
            NetRequest.execute();
        }
    }
}
