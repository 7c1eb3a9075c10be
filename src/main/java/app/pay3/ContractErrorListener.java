/*
 * Handles a failed contract request by closing the waiting dialog, if there is one, and toasting
 * the message carried by the NetException's error code.
 */
package app.pay3;

import android.app.Activity;
import android.widget.Toast;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class ContractErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PayManager payContext;
    public final Activity activity;

    public ContractErrorListener(PayManager payContext, Activity activity) {
        this.payContext = payContext;
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(NetException exception) {
        // Two patch hooks run first: one for this listener and one for PayManager's own (Activity,
        // NetException) handler. If an installed patch takes over either one, nothing below runs.
        if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 18792,
                new Class[]{NetException.class}, void.class).isSupported) {
        } else if (PatchProxy.proxy(new Object[]{activity, exception}, payContext, PayManager.changeQuickRedirect,
                false, 18780, new Class[]{Activity.class, NetException.class}, void.class).isSupported) {
        } else {
            ToastUtil utils = payContext.utils;
            // utils may be null here, so the dismissal is guarded, while the toast is shown either
            // way.
            if (utils != null) {
                utils.dismissWaitingDialog();
            }
            ToastUtil.showToast(activity, Toast.LENGTH_SHORT, exception.getErrorCode().message);
        }
    }
}
