/*
 * Reacts to the dialog shown after a successful gift exchange. The left button does nothing. The
 * right button stores the exchanged gift ID under KEY_MALL_BUY_GID, sets RESULT_OK and finishes
 * the activity.
 */
package com.baidu.homework.activity.mall;

import android.app.Activity;

import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

/**
 * 兑换成功弹框监听器
 */
public final class ExchangeSuccessDialogListener implements ToastUtil.DialogButtonListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MallExchangeResponseListener owner;

    public ExchangeSuccessDialogListener(MallExchangeResponseListener owner) {
        this.owner = owner;
    }

    /**
     * Left button is a no-op, so the activity stays open.
     */
    @Override
    public void OnLeftButtonClick() {
    }

    @Override
    public void OnRightButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4113, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // gid is read at click time. It is nonzero here, because the exchange request is sent only
        // when gid != 0.
        PreferenceHelper.setInt(MallPreference.KEY_MALL_BUY_GID, owner.activity.gid);//写入本地存储
        owner.activity.setResult(Activity.RESULT_OK);
        owner.activity.finish();
    }
}
