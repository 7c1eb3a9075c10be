/*
 * Success callback for the content-report request sent by ShortVideoShareListener; it casts the
 * response to UgcstationContentReport and does nothing else.
 */
package com.baidu.homework.common.video_sdk.shortvideo;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.UgcstationContentReport;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ContentReportSuccessListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onResponse(Object response) {
        // Without a patch, the cast below throws ClassCastException for any non-null response of
        // another type; null passes through.
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 21955, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // the report result itself is not used
        UgcstationContentReport report = (UgcstationContentReport) response;
    }
}
