/*
 * Status callback given to NPSReportNewUtil.showNpsReport by the short-video share listener.
 * Neither status changes any state; dialogStatus only passes its value to the patch hook.
 */
package com.baidu.homework.common.video_sdk.shortvideo;

import com.baidu.homework.common.utils.nps.NPSReportNewUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/** 调查上报状态回调 */
public final class NpsReportStatusListener implements NPSReportNewUtil.StatusListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void dialogStatus(int status) {
        PatchProxy.proxy(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, 21967, new Class[]{Integer.TYPE}, Void.TYPE);
    }

    @Override
    public final void submitStatus(int status) {
    }
}
