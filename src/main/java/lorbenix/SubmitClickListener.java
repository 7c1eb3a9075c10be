/*
 * Handles the submit tap of the feedback dialog. It opens the scheme stored in options.text1 from
 * the dialog's Activity, dismisses the bottom sheet if one was created, and logs ASK_003.
 */
package lorbenix;

import android.view.View;

import com.baidu.homework.common.utils.SchemeIntentUtils;
import com.meituan.robust.PatchProxy;

import app.stat2.StatisticsLogger;

public final class SubmitClickListener implements View.OnClickListener {
    public final FeedbackDialog dialog;
    public final FeedbackOptions options;

    public SubmitClickListener(FeedbackDialog dialog, FeedbackOptions options) {
        this.dialog = dialog;
        this.options = options;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{dialog, options, view}, null, FeedbackDialog.changeQuickRedirect, true, 14546, new Class[]{FeedbackDialog.class, FeedbackOptions.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null options or dialog throws NullPointerException here, before the dismiss and the
        // event.
        SchemeIntentUtils.startSchemeActivity(dialog.getActivity(), options.text1);
        if (dialog.dialog != null) {
            dialog.dialog.dismiss();
        }
        StatisticsLogger.logEvent("ASK_003");
    }

}
