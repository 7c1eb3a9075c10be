/*
 * Success listener for the add-to-collection request. After the PatchProxy check it only casts the
 * reply, so success changes no state and gives no toast or callback.
 */
package com.baidu.homework.activity.midario.utils;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Searchv2_searchbook_addcollection;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AddCollectionListener2 extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.baidu.homework.common.net.NetRequest.ResponseListener
    public final void onResponse(Object obj) {
        // A reply of any other class would throw ClassCastException at the cast below; a null
        // reply passes.
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 10301, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The response is only cast, its content is not used.
        Searchv2_searchbook_addcollection searchv2_searchbook_addcollection = (Searchv2_searchbook_addcollection) obj;
    }
}
