/*
 * Handles a failed school upload from the add-school screen by closing the activity's waiting
 * dialog and showing a failure toast; the activity stays open.
 */
package com.baidu.homework.activity.user;

import com.baidu.homework.R;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class AddSchoolErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AddSchoolActivity activity;

    public AddSchoolErrorListener(AddSchoolActivity activity) {
        this.activity = activity;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ErrorListener
    public final void onErrorResponse(NetException netException) {
        if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 10625, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        // The waiting dialog is closed first so it does not stay up once the request has failed.
        this.activity.loadingDialogUtil.dismissWaitingDialog();
        ToastUtil.showToast(this.activity.getString(R.string.upload_school_fail));
    }
}
