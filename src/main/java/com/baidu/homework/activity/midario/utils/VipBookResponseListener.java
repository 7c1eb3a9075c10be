/*
 * Turns any delivered response into a true result for the share channel callback, mirroring
 * VipBookErrorListener, which passes false.
 */
package com.baidu.homework.activity.midario.utils;

import com.baidu.homework.activity.midario.MidaRioShareChannelCallback;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Searchv2_searchbook_setusertmpvipbook;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VipBookResponseListener extends NetRequest.ResponseListener {
    public final MidaRioShareChannelCallback listener;

    public static ChangeQuickRedirect changeQuickRedirect;

    public VipBookResponseListener(MidaRioShareChannelCallback midaRioShareChannelCallback) {
        this.listener = midaRioShareChannelCallback;
    }

    @Override
    public final void onResponse(Object obj) {
        // Two patch checks run in order, first on the raw object and then on the cast response; if
        // either reports support, the callback is skipped.
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 10381, new Class[]{Object.class}, Void.TYPE).isSupported
                || PatchProxy.proxy(new Object[]{(Searchv2_searchbook_setusertmpvipbook) obj}, this, changeQuickRedirect, false, 10380,
                new Class[]{Searchv2_searchbook_setusertmpvipbook.class}, Void.TYPE).isSupported) {
            return;
        }
        // The response fields are not read, so any response, even null, reports TRUE.
        this.listener.invoke(Boolean.TRUE);
    }
}
