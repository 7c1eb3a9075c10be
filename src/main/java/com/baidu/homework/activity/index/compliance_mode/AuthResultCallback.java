/*
 * Reads the Integer outcome, logs an event whose name depends on whether the request code is
 * 11000, then acts. Null or any value other than 1, 2 or 3 does nothing at all, and only outcome 1
 * calls the delegate. ClickDispatchListener sends outcome 3 here after closing its dialog.
 */
package com.baidu.homework.activity.index.compliance_mode;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.nlog.statistics.Statistics;

import app.stat2.StatisticsLogger;

// Handles the result of the parent verification choice: 1 passes, 2 opens the parent check, 3 opens authentication.
public final class AuthResultCallback implements ResultCallback {
    public final ResultCallback delegate;
    public final int requestCode;
    public final ZybBaseActivity activity;

    /**
     * requestCode both picks the event names and becomes the request code of the parent check
     * started on outcome 2.
     */
    public AuthResultCallback(int requestCode, ZybBaseActivity activity, ResultCallback delegate) {
        this.delegate = delegate;
        this.requestCode = requestCode;
        this.activity = activity;
    }

    @Override
    public final void callback(Object obj) {
        Integer result = (Integer) obj;
        int requestCode = this.requestCode;
        ResultCallback delegate = this.delegate;
        ZybBaseActivity activity = this.activity;
        // The check is keyed on ComplianceModeHelper's redirect with the delegate, request code,
        // activity and outcome, so a patch there can replace the whole dispatch.
        if (!PatchProxy.proxy(new Object[]{delegate, new Integer(requestCode), activity, result}, (Object) null, ComplianceModeHelper.changeQuickRedirect, true, 3506, new Class[]{ResultCallback.class, Integer.TYPE, ZybBaseActivity.class, Integer.class}, Void.TYPE).isSupported) {
            // The null test comes first so a missing outcome never unboxes into a
            // NullPointerException.
            if (result != null && result.intValue() == 1) {
                delegate.callback(Boolean.TRUE);
                if (requestCode == 11000) {
                    StatisticsLogger.logEvent("DVL_072");
                    return;
                }
                StatisticsLogger.logEvent("DVL_018");
                return;
            }
            // Result 2 does not call the delegate. It opens the parent check instead.
            if (result != null && result.intValue() == 2) {
                if (requestCode == 11000) {
                    StatisticsLogger.logEvent("DVL_073");
                } else {
                    StatisticsLogger.logEvent("DVL_017");
                }
                // "Close after parent verification": the parent check page opens, and its outcome
                // comes back to the activity under this request code.
                ComplianceModeHelper.startParentVerification(activity, requestCode);
                return;
            }
            if (result != null && result.intValue() == 3) {
                if (requestCode == 11000) {
                    StatisticsLogger.logEvent("DVL_074");
                } else {
                    ChangeQuickRedirect redirect = StatisticsLogger.changeQuickRedirect;
                    // For request codes other than 11000 this event goes straight to
                    // Statistics.onNlogClkEvent instead of StatisticsLogger.logEvent.
                    Statistics.INSTANCE.onNlogClkEvent("DVL_083");
                }
                // The waiting dialog is closed before the web page opens. The page's result comes
                // back under the fixed request code 11009, not the stored request code.
                activity.getDialogUtil().dismissWaitingDialog();
                activity.startActivityForResult(ZybWebActivity.createIntent(activity, "app://user-vue.example/page/authenticate"), 11009);
            }
        }
    }
}
