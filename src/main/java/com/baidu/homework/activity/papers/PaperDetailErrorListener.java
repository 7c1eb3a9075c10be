/*
 * Handles a failed network request from the paper detail screen. After the Robust patch check, it
 * closes the waiting dialog, shows an error toast from a string resource, and re-enables the
 * favorite button so it can be tapped again.
 */
package com.baidu.homework.activity.papers;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class PaperDetailErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final PaperDetailActivity activity;

    public PaperDetailErrorListener(PaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(NetException error) {
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 5408, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }

        // The waiting dialog is closed before the toast so the failure is visible.
        activity.dialogManager.dismissWaitingDialog();
        ToastUtil.showToast(activity.getString(2131822123));
        activity.favoriteButton.setEnabled(true);
    }
}
