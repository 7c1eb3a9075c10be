/*
 * Network success listener that casts each response to the book-detail model and hands it to a
 * stored callback.
 */
package com.baidu.homework.activity.midario.utils;

import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.parent.common.net.model.v1.Toolcenterv2_searchbook_bookdetailv2;

public final class AnimatorStartListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final androidx.room.PageStateCallback action;

    public AnimatorStartListener(androidx.room.PageStateCallback switchFunction1) {
        this.action = switchFunction1;
    }

    @Override
    public final void onResponse(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 10378, new Class[]{Object.class}, Void.TYPE).isSupported) {
            // The cast assumes the request returned Toolcenterv2_searchbook_bookdetailv2; any
            // other response type throws ClassCastException here.
            Toolcenterv2_searchbook_bookdetailv2 toolcenterv2_searchbook_bookdetailv2 = (Toolcenterv2_searchbook_bookdetailv2) obj;
            // A second PatchProxy check, keyed on the typed model, guards the callback, so either
            // check can take over delivery.
            if (!PatchProxy.proxy(new Object[]{toolcenterv2_searchbook_bookdetailv2}, this, changeQuickRedirect, false, 10377, new Class[]{Toolcenterv2_searchbook_bookdetailv2.class}, Void.TYPE).isSupported) {
                this.action.invoke(toolcenterv2_searchbook_bookdetailv2);
            }
        }
    }
}
