/*
 * Shows a fetched knowledge-point detail in KnowledgeDetailActivity by loading its HTML content
 * into the activity's web view.
 */
package com.baidu.homework.activity.exercises;

import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.PointDetail;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PointDetailResponseListener extends NetRequest.ResponseListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final KnowledgeDetailActivity activity;

    public PointDetailResponseListener(KnowledgeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 2347, new Class[]{Object.class}, Void.TYPE).isSupported)
            return;
        // The cast happens before the second patch check, so a result that is not a PointDetail
        // throws even when a patch would handle the call.
        PointDetail detail = (PointDetail) result;
        if (PatchProxy.proxy(new Object[]{detail}, this, changeQuickRedirect, false, 2346, new Class[]{PointDetail.class}, Void.TYPE).isSupported)
            return;
        // Passing the app base URL lets relative links and resources inside pointContent resolve
        // against that host.
        activity.webView.loadDataWithBaseURL(AppEnvironment.getBaseUrl(), detail.pointContent, "text/html", "utf-8", "");
    }
}
