/*
 * Handles the reply to a feed report request. Unless a patch takes over, onResponse only casts the
 * reply to UgcstationFeedReport, so a reply of any other type throws ClassCastException.
 */
package com.baidu.homework.feature.home.pages.feed.list.holder;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.UgcstationFeedReport;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FeedReportResponseListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.baidu.homework.common.net.NetRequest.ResponseListener
    public final void onResponse(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 23654, new Class[]{Object.class}, Void.TYPE).isSupported) {
            UgcstationFeedReport ugcstationFeedReport = (UgcstationFeedReport) obj;
        }
    }
}
