/*
 * Error callback for the address-update request. It closes the waiting dialog and shows a
 * save-failure toast. The activity stays open, and when it is later closed, onDestroy still caches
 * the typed values.
 */
package com.baidu.homework.activity.mall;

import com.baidu.homework.R;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class MallSetAddrErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final AddressActivity activity;

    public MallSetAddrErrorListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(NetException netException) {
        if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 4119, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without this call, the waiting dialog from submitInput would stay over the screen.
        activity.dialogHelper.dismissWaitingDialog();
        ToastUtil.showToast(activity, R.string.mall_save_address_failure);
    }
}
