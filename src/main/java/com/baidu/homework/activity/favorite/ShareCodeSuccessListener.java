/*
 * Passes a generated share code back to the caller. The raw response is cast to
 * NapiApiGenShareCode, and its appid, qrcodeurl and scene_value are handed to
 * ShareCodeCallback.onSuccess in that order.
 */
package com.baidu.homework.activity.favorite;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.NapiApiGenShareCode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShareCodeSuccessListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ShareImageHelper.ShareCodeCallback listener;

    public ShareCodeSuccessListener(ShareImageHelper.ShareCodeCallback shareCallback) {
        this.listener = shareCallback;
    }

    // Raw entry point; hands the response to the typed handler below.
    @Override
    public final void onResponse(Object o) {
        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 2887, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast assumes the request was made for NapiApiGenShareCode; any other model type
        // would throw ClassCastException here.
        onResponse((NapiApiGenShareCode) o);
    }

    public final void onResponse(NapiApiGenShareCode napiApiGenShareCode) {
        if (PatchProxy.proxy(new Object[]{napiApiGenShareCode}, this, changeQuickRedirect, false, 2886, new Class[]{NapiApiGenShareCode.class}, Void.TYPE).isSupported) {
            return;
        }
        // No status field is checked, so every delivered response is reported as a success and its
        // field values are passed on as received.
        this.listener.onSuccess(napiApiGenShareCode.appid, napiApiGenShareCode.qrcodeurl, napiApiGenShareCode.scene_value);
    }
}
