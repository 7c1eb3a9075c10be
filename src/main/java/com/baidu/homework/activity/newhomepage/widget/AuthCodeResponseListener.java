/*
 * Network success listener that shows the message from an auth-code response as a toast.
 */
package com.baidu.homework.activity.newhomepage.widget;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.AuthCode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

public final class AuthCodeResponseListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onResponse(Object model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 4963, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The model is cast to AuthCode before a second patch check. A null model gives a toast
        // with a null message instead of an exception.
        AuthCode authCode = (AuthCode) model;
        if (PatchProxy.proxy(new Object[]{authCode}, this, changeQuickRedirect, false, 4962, new Class[]{AuthCode.class}, Void.TYPE).isSupported) {
            return;
        }
        ToastUtil.showToast(authCode != null ? authCode.message : null);
    }
}
