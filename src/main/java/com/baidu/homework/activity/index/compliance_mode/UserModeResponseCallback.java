/*
 * Listener for the server reply to the user-mode report sent by
 * ComplianceModeHelper.setUserModeAndReport; it holds no state and takes no action on the reply.
 */
package com.baidu.homework.activity.index.compliance_mode;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.NapiUserSetmode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UserModeResponseCallback extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public UserModeResponseCallback() {
    }

    // The server reply needs no handling.
    @Override
    public final void onResponse(Object o) {
        if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 3491, new Class[]{Object.class}, Void.TYPE).isSupported) {
            // The cast is the only step, so a reply of any other type throws ClassCastException
            // here.
            NapiUserSetmode napiUserSetmode = (NapiUserSetmode) o;
        }
    }
}
