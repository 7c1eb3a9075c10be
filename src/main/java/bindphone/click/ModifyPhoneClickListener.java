/*
 * Click handler that logs a bind-phone click event and then, if the host activity is still alive,
 * dismisses the dialog and opens ModifyPhoneActivity. The hint intent is built from two string
 * resources. A hot patch can take the call before any of this runs.
 */
package bindphone.click;

import android.app.Activity;
import android.view.View;

import com.baidu.homework.activity.user.passport.ModifyPhoneActivity;
import com.baidu.homework.common.fucblocklib.util.BindPhoneDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.stat2.StatisticsLogger;
import stats.StatsLogger;

public final class ModifyPhoneClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final BindPhoneDialog dialog;

    public ModifyPhoneClickListener(BindPhoneDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        // Let an installed Robust hot patch take over
        if (!PatchProxy.proxy(new Object[]{it}, this, changeQuickRedirect, false, 16822, new Class[]{View.class}, Void.TYPE).isSupported) {
            // The event is logged even when the activity is null or finishing and nothing else
            // follows.
            StatisticsLogger.logEvent("POSTUGC_BENDINGPHONE_CLICK");
            Activity host = this.activity;
            // A finishing activity is skipped so that no new screen is started from one being torn
            // down.
            if (host != null && !host.isFinishing()) {
                BindPhoneDialog.dismissSafely(this.dialog);
                // StatsLogger.source is static, so this value stays set for anything that reads it
                // after this launch.
                StatsLogger.source = "1";
                host.startActivity(ModifyPhoneActivity.createHintIntent(host, host.getString(2131820572), host.getString(2131822319)));
            }
        }
    }
}
