/*
 * Passes a payment result on to an optional status callback. Only the first result code is passed
 * on; the second is dropped. The public activity and payRequest fields are read by
 * PayDialogListener when it retries a payment.
 */
package app.pay;

import android.app.Activity;

import app.pay3.PayResultCallback;
import app.pay3.PayResultHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayAction implements PayResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Activity activity;
    public PayStatusCallback statusCallback;
    public PayResultHandler payRequest;


    @Override
    public final void onPayResult(int i, int i2) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[2];
        Class cls = Integer.TYPE;
        clsArr[0] = cls;
        clsArr[1] = cls;
        // If a patch handles the result, statusCallback is not called.
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 4094, clsArr, Void.TYPE).isSupported) {
            return;
        }
        PayStatusCallback payStatusCallback = this.statusCallback;
        // With no callback set, the result is ignored.
        if (payStatusCallback != null) {
            payStatusCallback.payStatus(i);
        }
    }


    /**
     * Gets only the first code given to onPayResult.
     */
    public interface PayStatusCallback {
        void payStatus(int status);
    }


}
