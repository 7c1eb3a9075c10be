/*
 * Success callback for the gift exchange. For a logged-in user, it copies the wealth value from
 * the server response onto the stored user. It then replaces the waiting dialog with a success
 * dialog whose buttons go to ExchangeSuccessDialogListener. The activity stays open until that
 * listener finishes it.
 */
package com.baidu.homework.activity.mall;

import android.text.Html;

import com.baidu.homework.R;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.MallExchange;
import com.baidu.homework.common.net.model.v1.common.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import stats.LoginManager;

public final class MallExchangeResponseListener extends NetRequest.ResponseListener<MallExchange> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final AddressActivity activity;

    public MallExchangeResponseListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(MallExchange response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 4112, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 4111, new Class[]{MallExchange.class}, Void.TYPE).isSupported) {
            return;
        }
        // Wealth is updated only for a logged-in user. The dialogs are handled in either case.
        if (LoginManager.getInstance().isLoggedIn()) {
            // Only the wealth field of the stored user is overwritten before it is saved again, so
            // the user's other fields keep their values.
            User user = LoginManager.getInstance().getUser();
            user.wealth = response.userInfo.wealth;
            LoginManager.getInstance().saveUser(user);
        }
        activity.dialogHelper.dismissWaitingDialog();
        // The success text comes from a string resource and is passed through Html.fromHtml, so
        // markup in that resource is rendered rather than shown literally.
        activity.dialogHelper.showDialog(activity, null, null, "我知道了", new ExchangeSuccessDialogListener(this), Html.fromHtml(activity.getString(R.string.mall_exchange_success)), false, false, null, null);
    }
}
