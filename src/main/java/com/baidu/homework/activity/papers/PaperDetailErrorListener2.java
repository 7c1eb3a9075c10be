/*
 * Handles a failed network request for the paper detail screen. It stores the error code on the
 * given PaperExitController and closes the activity's waiting dialog. For logged-in users only, it
 * also shows the error's message as a toast.
 */
package com.baidu.homework.activity.papers;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import stats.LoginManager;
import ui.ToastUtil;

public final class PaperDetailErrorListener2 extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PaperExitController adapter;
    public final PaperDetailActivity activity;

    public PaperDetailErrorListener2(PaperExitController adapter, PaperDetailActivity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(NetException e) {
        if (!PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 5528, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            // The code is stored first and whatever the login state, so the controller keeps the
            // latest failure's code even when no toast appears.
            adapter.errorCode = e.getErrorCode().code;
            activity.getDialogUtil().dismissWaitingDialog();
            if (LoginManager.getInstance().isLoggedIn()) {
                activity.getDialogUtil();
                ToastUtil.showToast(activity, 0, e.getErrorCode().message);
            }
        }
    }
}
