/*
 * Success callback for the address update. It closes the waiting dialog, then branches on
 * activity.fromMyGift. When the flag is set, it shows a confirm dialog handled by
 * AddressSavedDialogListener, which decides when to finish. Otherwise, it shows a success toast,
 * sets RESULT_OK and finishes at once.
 */
package com.baidu.homework.activity.mall;

import android.app.Activity;
import android.text.Html;

import com.baidu.homework.R;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.MallSetAddr;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class MallSetAddrResponseListener extends NetRequest.ResponseListener<MallSetAddr> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final AddressActivity activity;

    public MallSetAddrResponseListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(MallSetAddr response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 4116, new Class[]{Object.class}, Void.TYPE).isSupported || PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 4115, new Class[]{MallSetAddr.class}, Void.TYPE).isSupported) {
            return;
        }
        activity.dialogHelper.dismissWaitingDialog();
        // For example, an Intent with KEY_FROM_MYGIFT set to true takes the dialog branch. Without
        // that extra, the flag stays false and the toast branch runs.
        if (activity.fromMyGift) {
            activity.dialogHelper.showDialog(activity, null, null, activity.getString(R.string.text_btn_confirm), new AddressSavedDialogListener(this),
                    Html.fromHtml(activity.getString(R.string.mall_save_address_success)));
        } else {
            ToastUtil.showToast(activity, 0, "提交地址成功");
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
