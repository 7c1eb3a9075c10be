/*
 * Handles the rate button of the evaluation dialog. It closes that dialog, then builds a
 * DeferredActionRunnable from the activity and popFrom. If no dialog helper exists, it runs that
 * runnable at once. Otherwise it shows a confirmation message dialog whose right button runs the
 * runnable. Both the click and the inner step can be taken over by Robust patches keyed on
 * EvaluateDialogs.changeQuickRedirect.
 */
package evaluate;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.core.location.DeferredActionRunnable;

import com.meituan.robust.PatchProxy;

import ui.ConfirmDialogBuilder;
import ui.ToastUtil;

public final class RateAppClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final Activity activity;
    public final ToastUtil dialogHelper;
    public final String popFrom;

    public RateAppClickListener(
            Dialog dialog,
            Activity activity,
            ToastUtil dialogHelper,
            String popFrom
    ) {
        this.dialog = dialog;
        this.activity = activity;
        this.dialogHelper = dialogHelper;
        this.popFrom = popFrom;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(
                new Object[]{dialog, activity, dialogHelper, popFrom, v}, null,
                EvaluateDialogs.changeQuickRedirect, true, 13440,
                new Class[]{Dialog.class, Activity.class, ToastUtil.class, String.class, View.class}, Void.TYPE
        )
                .isSupported) {
            return;
        }

        // The dialog is dismissed first, so the rating dialog is gone even when the later steps
        // return early.
        dialog.dismiss();
        DeferredActionRunnable r = new DeferredActionRunnable(3, activity, popFrom);
        // This second patch point also stops the flow when the activity is null or finishing, so
        // nothing is opened for a screen that is going away.
        if (PatchProxy.proxy(
                new Object[]{activity, dialogHelper, r}, null,
                EvaluateDialogs.changeQuickRedirect, true, 13431,
                new Class[]{Activity.class, ToastUtil.class, Runnable.class}, Void.TYPE
        )
                .isSupported ||
                activity == null ||
                activity.isFinishing()) {
            return;
        }

        // Without a helper there is no confirmation step, and the runnable runs immediately.
        if (dialogHelper == null) {
            r.run();
        } else {
            ConfirmDialogBuilder builder = dialogHelper.messageDialog(activity);
            // These fields are set before build(). RateDialogButtonListener closes the dialog on
            // either button and runs r only on the right one.
            builder.title = "即将打开应用市场";
            builder.message2 = "你的好评是最大的鼓励～";
            builder.message = "取消";
            builder.footer = "允许";
            builder.setListener(new RateDialogButtonListener(dialogHelper, r))
                    .build();
        }
    }
}
