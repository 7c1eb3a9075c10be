/*
 * Handles the two buttons of the confirm dialog that appears after an address is saved on the
 * my-gifts entry path. Both buttons close the AddressActivity reached through the owning response
 * listener. Only the right button first sets RESULT_OK.
 */
package com.baidu.homework.activity.mall;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

/**
 * 地址确认弹框按钮点击事件监听
 */
public final class AddressSavedDialogListener implements ToastUtil.DialogButtonListener {
    public final MallSetAddrResponseListener owner;
    public static ChangeQuickRedirect changeQuickRedirect;

    public AddressSavedDialogListener(MallSetAddrResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void OnLeftButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4117, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Finishes without setting a result, so the caller receives the activity's default result.
        owner.activity.finish();
    }

    @Override
    public void OnRightButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4118, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        owner.activity.setResult(Activity.RESULT_OK); //刷新我的奖品列表，然后返回
        owner.activity.finish();
    }
}
