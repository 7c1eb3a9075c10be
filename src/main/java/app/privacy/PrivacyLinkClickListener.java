/*
 * Handles a tap on the privacy link. It logs a stat event, opens the privacy page in a web
 * activity if the activity is still alive, and then dismisses the holder's popup.
 */
package app.privacy;

import android.app.Activity;
import android.view.View;

import com.baidu.homework.activity.user.widget.PopupWindowHelper;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.meituan.robust.PatchProxy;
import com.dradenor.parent.stat.StatKt;

public final class PrivacyLinkClickListener implements View.OnClickListener {
    public final Activity activity;
    public final AccountLoginHolder host;

    public PrivacyLinkClickListener(Activity activity, AccountLoginHolder activityHost) {
        this.activity = activity;
        this.host = activityHost;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        AccountLoginHolder host = this.host;
        if (PatchProxy.proxy(new Object[]{activity, host, view}, null, AccountLoginHolder.changeQuickRedirect, true, 22417, new Class[]{Activity.class, AccountLoginHolder.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The stat event is logged before the liveness check, so it is recorded even when no page
        // opens.
        StatKt.log("JVU_005");
        // An intent is not started from a finishing or destroyed activity.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.startActivity(ZybWebActivity.createIntent(activity, "https://web.example/perform/privacy/20260509"));
        }
        // The popup is dismissed whether or not the page was opened.
        PopupWindowHelper popupWindowHelper = host.popupHelper;
        if (popupWindowHelper != null) {
            popupWindowHelper.dismissPopup();
        }
    }
}
