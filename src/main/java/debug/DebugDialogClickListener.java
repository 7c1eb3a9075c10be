/*
 * The meaning of the three constructor objects depends on mode, and onClick casts them without
 * checks. A caller must pass the types that its mode expects, or the click throws
 * ClassCastException. Each branch first offers the call to its owning class's patch redirect and
 * returns if the redirect handled it.
 */
package debug;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.common.PageRoute;
import com.baidu.homework.debug.ConfigInstantTrackerDialog;
import com.alrato.api.interstitial.InterstitialCallback;
import com.meituan.robust.PatchProxy;
import evaluate.EvaluateDialogs;
import app.stat2.StatisticsLogger;

/**
 * Click handler shared by the instant tracker config dialog (mode 0) and the app comment dialog (other modes).
 */
public final class DebugDialogClickListener implements View.OnClickListener {
    /**
     * 0 selects the tracker branch; any other value selects the comment branch.
     */
    public final int mode;
    public final Object value;
    public final KeyEvent.Callback target;
    public final Object context;

    public DebugDialogClickListener(KeyEvent.Callback callback, Object value, Object context, int mode) {
        this.mode = mode;
        this.target = callback;
        this.value = value;
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // In mode 0, target is the host field, value is the port field and context is the
                // dialog itself.
                final EditText editText = (EditText) this.target;
                final EditText editText2 = (EditText) this.value;
                final ConfigInstantTrackerDialog configInstantTrackerDialog = (ConfigInstantTrackerDialog) this.context;
                if (PatchProxy.proxy(new Object[]{editText, editText2, configInstantTrackerDialog, view}, null, ConfigInstantTrackerDialog.changeQuickRedirect, true, 22075, new Class[]{EditText.class, EditText.class, ConfigInstantTrackerDialog.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                InstantTracker.INSTANCE.setInstantTrackerUrl("http://" + editText.getText().toString() + ":" + editText2.getText().toString() + "/app_test");
                InterstitialCallback interstitialCallback = configInstantTrackerDialog.interstitialAd;
                // The callback is optional. When it is set, it is told TRUE before the dialog
                // closes.
                if (interstitialCallback != null) {
                    interstitialCallback.invoke(Boolean.TRUE);
                }
                configInstantTrackerDialog.dismiss();
                return;
            default:
                // In other modes, target is the dialog to close, value is the popFrom tag and
                // context is the activity that launches the page.
                final Dialog dialog = (Dialog) this.target;
                final String popFrom = (String) this.value;
                final Activity activity = (Activity) this.context;
                if (PatchProxy.proxy(new Object[]{dialog, popFrom, activity, view}, null, EvaluateDialogs.changeQuickRedirect, true, 13439, new Class[]{Dialog.class, String.class, Activity.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The dialog closes first, then the event is logged with the popFrom tag, then the
                // feedback page opens in the web activity.
                dialog.dismiss();
                StatisticsLogger.logEvent("EVALUATE_FIRST_SHOW_APPCOMMENT", "popFrom", popFrom);
                activity.startActivity(ZybWebActivity.createIntent(activity, PageRoute.ZYB_FEEDBACK.getHybridUrl()));
        }
    }
}
