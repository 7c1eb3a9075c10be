/*
 * Reports how a HiveView render ended for the owning HiveViewActivity. When the view signals the
 * result, the waiting dialog closes. A failed render shows a toast and finishes the activity.
 * Either way, one timing event goes out through the NlogStatListener service.
 */
package com.syronix.bridano.core;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.bridano.shell.HiveView;
import com.dradenor.router.ServiceFactory;
import app.util5.PatchHolder;
import ui.ToastUtil;
import nlog.api.NlogStatListener;

import java.util.Arrays;

public final class RenderResultReporter implements HiveView.RenderStateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final HiveViewActivity activity;

    /**
     * The method carries on after finish(), so failed renders are logged too.
     */
    @Override
    public final void onHiveRendered(boolean z) {
        if (!PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 36141, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            HiveViewActivity hiveViewActivity = this.activity;
            hiveViewActivity.getDialogUtil().dismissWaitingDialog();
            if (!z) {
                ToastUtil.showToast("页面加载失败");
                hiveViewActivity.finish();
            }
            // The elapsed time goes under "renderTimeout" as milliseconds since the activity's
            // startTime; for example, a start of 1000 and a call at 1450 give "450".
            String[] params = {"renderSuccess", String.valueOf(z), "renderTimeout", String.valueOf(System.currentTimeMillis() - hiveViewActivity.startTime)};
            if (!PatchProxy.proxy(new Object[]{"EVENT_HIVE_PAGE_RENDER_TIME", params}, null, PatchHolder.changeQuickRedirect, true, 36997, new Class[]{String.class, String[].class}, Void.TYPE).isSupported) {
                // If no listener service is registered, the event is dropped without error.
                NlogStatListener service = ServiceFactory.getService(NlogStatListener.class);
                if (service != null) {
                    service.onNlogStatEvent("EVENT_HIVE_PAGE_RENDER_TIME", 100, Arrays.copyOf(params, 4));
                }
            }
        }
    }

    public RenderResultReporter(HiveViewActivity hiveViewActivity) {
        this.activity = hiveViewActivity;
    }
}
