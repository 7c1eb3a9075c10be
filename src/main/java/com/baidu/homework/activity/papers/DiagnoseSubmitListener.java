/*
 * Handles the server reply to a diagnose submission. On a non-null reply it stores the returned
 * result URL on the presenter, closes the activity's waiting dialog, then calls the presenter's
 * launchDralaTor with that activity. The presenter and the activity are both fixed at
 * construction.
 */
package com.baidu.homework.activity.papers;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.DiagnoseSubmit;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DiagnoseSubmitListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PaperDetailActivity activity;
    public final PaperDetailPresenter holder;

    public DiagnoseSubmitListener(PaperDetailPresenter holder, PaperDetailActivity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object object) {
        // When a Robust hot patch reports that it handled the call (isSupported), the body is
        // skipped.
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 5290, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        DiagnoseSubmit submit = (DiagnoseSubmit) object;
        // Only a non-null response is handled; resultUrl is set before launchDralaTor is
        // called.
        if (!PatchProxy.proxy(new Object[]{submit}, this, changeQuickRedirect, false, 5289, new Class[]{DiagnoseSubmit.class}, Void.TYPE).isSupported && submit != null) {
            this.holder.resultUrl = submit.resultUrl;
            this.activity.getDialogUtil().dismissWaitingDialog();
            this.holder.launchDralaTor(this.activity);
        }
    }
}
