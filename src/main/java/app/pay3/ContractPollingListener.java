/*
 * Processes each contract-polling response and either ends the flow or schedules another poll.
 * Statuses 0 and 1 count as pending and, while PayManager.pollCount allows it, post a
 * PollContractRunnable after two seconds, which calls pollContract again. Any other status closes
 * the dialog and reports to notifyCallback with type 16.
 */
package app.pay3;

import android.app.Activity;
import android.os.Handler;
import android.widget.Toast;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Vippayui_pay_contractpolling;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class ContractPollingListener extends NetRequest.ResponseListener<Vippayui_pay_contractpolling> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PayManager payContext;
    public final Activity activity;
    public final String orderId;

    public ContractPollingListener(PayManager payContext, Activity activity, String orderId) {
        this.payContext = payContext;
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public void onResponse(Vippayui_pay_contractpolling response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 18790,
                new Class[]{Vippayui_pay_contractpolling.class}, void.class).isSupported) {
        } else {
            // 签约状态为 0 或 1 时继续轮询（最多 3 次），2 为支付成功，其余为失败
            int signed = response.contractStatus;
            ToastUtil utils = payContext.utils;
            // If a patch is installed on PayManager's handler for this (activity, status, -1,
            // orderId) call, it owns the whole outcome and this method stops.
            if (PatchProxy.proxy(new Object[]{activity, signed, -1L, orderId}, payContext,
                    PayManager.changeQuickRedirect, false, 18781,
                    new Class[]{Activity.class, int.class, long.class, String.class}, void.class).isSupported) {
                return;
            }
            if (signed != 1 && signed != 0) {
                if (utils != null) {
                    utils.dismissWaitingDialog();
                }
                if (signed == 2) {
                    payContext.notifyCallback(0, 16);
                    ToastUtil.showToast(activity, Toast.LENGTH_SHORT, "支付成功");
                    return;
                }
                payContext.notifyCallback(1, 16);
                ToastUtil.showToast(activity, Toast.LENGTH_SHORT, "支付失败");
                return;
            }
            // pollCount lives on PayManager and is incremented on every pending response. Starting
            // from 0, retries are posted while it reads 0, 1 and 2, so a fourth pending reply
            // falls through.
            if (payContext.pollCount++ < 3) {
                // new Handler() binds to the calling thread's Looper, so the retry runs on the
                // thread that delivered this response.
                new Handler().postDelayed(new PollContractRunnable(payContext, activity, orderId), 2000L);
                return;
            }
            // Reached only once retries are used up and the status is still 0 or 1, so this path
            // reports state 1 with a failure toast.
            if (utils != null) {
                utils.dismissWaitingDialog();
            }
            if (signed == 2) {
                payContext.notifyCallback(0, 16);
                ToastUtil.showToast(activity, Toast.LENGTH_SHORT, "支付成功");
                return;
            }
            payContext.notifyCallback(1, 16);
            ToastUtil.showToast(activity, Toast.LENGTH_SHORT, "支付失败");
        }
    }
}
