/*
 * Handles the pop-up status response. It stores the tips text and an ipCheckStatus on
 * OverseasUtils, then asks OverseasUtils to show its forbidden dialog over the current top
 * activity. Two patch points on this listener and one on OverseasUtils can each end the flow
 * early.
 */
package com.baidu.homework.common.utils;

import android.app.Activity;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.PlutoAppPopstatus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PopupStatusListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onResponse(Object o) {
        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 21125, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null response is allowed: it leaves forbiddenDialogUrl null and ipCheckStatus 2.
        PlutoAppPopstatus plutoAppPopstatus = (PlutoAppPopstatus) o;
        if (!PatchProxy.proxy(new Object[]{plutoAppPopstatus}, this, changeQuickRedirect, false, 21124, new Class[]{PlutoAppPopstatus.class}, Void.TYPE).isSupported) {
            OverseasUtils.LOG.debug("onResponse: response.needPopup=" + String.valueOf(plutoAppPopstatus == null ? null : Integer.valueOf(plutoAppPopstatus.needPopup)));
            OverseasUtils.forbiddenDialogUrl = plutoAppPopstatus != null ? plutoAppPopstatus.tips : null;
            // Status 1 is set only when needPopup is exactly 1. Any other value, or a null
            // response, gives 2.
            OverseasUtils.ipCheckStatus = plutoAppPopstatus != null && plutoAppPopstatus.needPopup == 1 ? 1 : 2;
            OverseasUtils overseasGate = OverseasUtils.INSTANCE;
            Activity activity = BaseApplication.getTopActivity();
            // Patch point for the dialog call on OverseasUtils. Without a patch, the dialog method
            // runs for every response, whatever the status.
            if (PatchProxy.proxy(new Object[]{overseasGate, activity}, null, OverseasUtils.changeQuickRedirect, true, 21123, new Class[]{OverseasUtils.class, Activity.class}, Void.TYPE).isSupported) {
                return;
            }
            overseasGate.showForbiddenDialog(activity);
        }
    }
}
