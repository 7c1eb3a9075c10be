/*
 * Completes the pay activity on success. It shows a fixed toast, logs statistics events, and hands
 * the order id and pay item id back to the caller with a result before finishing.
 */
package app.activity.actions;

import android.content.Intent;

import app.stat2.StatisticsLogger;
import com.baidu.homework.activity.common.PlatformPayActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

public final class PayResultRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PlatformPayActivity activity;

    public PayResultRunnable(PlatformPayActivity platformPayActivity) {
        this.activity = platformPayActivity;
    }

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 519, new Class[0], Void.TYPE).isSupported) {
            PlatformPayActivity platformPayActivity = this.activity;
            platformPayActivity.getDialogUtil();
            ToastUtil.showToast(platformPayActivity, 0, "支付成功");
            StatisticsLogger.logEvent("PUBLISH_COMPOSITION_PAY_SUCC");
            // The base success event is logged on every run, and this second event is added only
            // when payFromSource is set.
            if (platformPayActivity.payFromSource) {
                StatisticsLogger.logEvent("EAVESDROP_EXPIRE_ALERT_MONTH_BUY_SUCCESS");
            }
            Intent intent = new Intent();
            intent.putExtra("OUTPUT_RESULT_ORDER_ID", platformPayActivity.orderId);
            intent.putExtra("PAY_ITEM_ID", platformPayActivity.payItemId);
            // -1 is Activity.RESULT_OK; the extras are set on the intent first so that finish()
            // delivers them to the activity that started this one.
            platformPayActivity.setResult(-1, intent);
            platformPayActivity.finish();
        }
    }
}
