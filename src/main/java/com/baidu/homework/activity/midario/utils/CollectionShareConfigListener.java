/*
 * Success listener for the share-config request. After the PatchProxy check it only casts the
 * reply, so a successful response changes no state.
 */
package com.baidu.homework.activity.midario.utils;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Searchv2SearchbookShareconfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CollectionShareConfigListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.baidu.homework.common.net.NetRequest.ResponseListener
    public final void onResponse(Object obj) {
        // A reply of any other class throws ClassCastException at the cast below; null passes.
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 10392, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The response is only cast, its content is not used.
        Searchv2SearchbookShareconfig shareConfig = (Searchv2SearchbookShareconfig) obj;
    }
}
