/*
 * Delayed step of the contract-polling loop: ContractPollingListener posts it after two seconds,
 * and running it calls PayManager.pollContract again with the same activity and order id.
 */
package app.pay3;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PollContractRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final String orderId;
    public final Activity activity;
    public final PayManager payContext;

    public PollContractRunnable(PayManager payContext, Activity activity, String orderId) {
        this.payContext = payContext;
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18793, new Class[0],
                void.class).isSupported) {
        } else {
            // No state is kept here; the retry budget lives in PayManager.pollCount.
            payContext.pollContract(activity, orderId);
        }
    }
}
