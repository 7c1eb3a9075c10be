/*
 * Network error listener that runs a stored callback when a request fails, ignoring the exception
 * itself.
 */
package com.baidu.homework.activity.midario.utils;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.NetException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AnimatorEndListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final androidx.room.f_2 action;

    @Override
    public final void onErrorResponse(NetException netException) {
        // The exception goes only to the PatchProxy check; when no patch handles the call, the
        // action runs with no arguments.
        if (!PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 10379, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            this.action.invoke();
        }
    }

    public AnimatorEndListener(androidx.room.f_2 viewActionFunction) {
        this.action = viewActionFunction;
    }
}
