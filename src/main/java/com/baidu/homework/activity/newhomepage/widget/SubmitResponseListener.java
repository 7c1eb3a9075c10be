/*
 * Handles a successful submit response from the ad phone view. It shows the server message as a
 * toast, passes it to the view's result callback, and then dismisses the view's dialog. Two patch
 * checks guard the handler: one on the untyped callback and one on the typed body.
 */
package com.baidu.homework.activity.newhomepage.widget;

import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class SubmitResponseListener extends com.baidu.homework.common.net.NetRequest.ResponseListener {
    public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;
    public final com.baidu.homework.activity.newhomepage.widget.AdPhoneSubmitView adPhoneSubmitView;

    public SubmitResponseListener(com.baidu.homework.activity.newhomepage.widget.AdPhoneSubmitView adPhoneSubmitView) {
        this.adPhoneSubmitView = adPhoneSubmitView;
    }

    @Override
    public final void onResponse(Object response) {
        // The outer check covers the generic Object overload, and a supported patch ends the
        // handler here.
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 4971, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null response passes the cast and gives an empty message below, but a non-Submit
        // object throws ClassCastException.
        com.baidu.homework.common.net.model.v1.Submit submit = (com.baidu.homework.common.net.model.v1.Submit) response;
        if (!PatchProxy.proxy(new Object[]{submit}, this, changeQuickRedirect, false, 4970, new Class[]{com.baidu.homework.common.net.model.v1.Submit.class}, Void.TYPE).isSupported) {
            // A null body or message becomes "", so the toast and the callback never get null.
            java.lang.String message = (submit == null || submit.message == null) ? "" : submit.message;
            ui.ToastUtil.showToast(message);
            com.baidu.homework.activity.newhomepage.widget.AdPhoneSubmitView view = this.adPhoneSubmitView;
            com.baidu.homework.activity.newhomepage.widget.AdPhoneSubmitView.ResultCallback resultCallback = view.action;
            if (resultCallback != null) {
                resultCallback.onSuccess(message);
            }
            // This is a static patch check on the view's dialog helper accessor. A patched result
            // supplies the factory, and otherwise the view's own getDialogHelper() is used.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, com.baidu.homework.activity.newhomepage.widget.AdPhoneSubmitView.changeQuickRedirect, true, 4954, new Class[]{com.baidu.homework.activity.newhomepage.widget.AdPhoneSubmitView.class}, app.dialog2.DialogFactory.class);
            app.dialog2.DialogFactory dialogFactory = result.isSupported ? (app.dialog2.DialogFactory) result.result : view.getDialogHelper();
            // The dismiss runs after the callback, so it still happens when no callback is set.
            dialogFactory.dismissDialog();
        }
    }
}
