/*
 * Builds and shows an AlertDialog from a DialogBean and reports the pressed button as one of the
 * RES_ constants. showDialog adds only the parts whose text is non-empty and gives each button a
 * listener from listener(). That listener closes the dialog, then calls the IOnButtonClick with
 * its constant. The dialog shows at once; the click comes back later on the dialog's click
 * handling.
 */
package com.syronix.action.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.action.core.CoreShowDialogAction;

/**
 * Shows the dialog a page asks for and reports the button the user pressed: "positive",
 * "negative" or "neutral".
 */
public final class CoreDialogFromActionUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String RES_POSITIVE = "positive";
    public static final String RES_NEGATIVE = "negative";
    public static final String RES_NEUTRAL = "neutral";

    public interface IOnButtonClick {
        void onButtonClick(String res);
    }

    private CoreDialogFromActionUtils() {
    }

    public static void showDialog(Activity activity, CoreShowDialogAction.DialogBean bean, final IOnButtonClick click) {
        // Returning here never calls click, so a caller waiting on it, such as a page's callback,
        // gets no answer.
        if (activity == null || activity.isFinishing() || bean == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (!TextUtils.isEmpty(bean.title)) {
            builder.setTitle(bean.title);
        }
        if (!TextUtils.isEmpty(bean.description)) {
            builder.setMessage(bean.description);
        }
        // A bean with every button text empty still shows a dialog, but one with no buttons, which
        // can only be closed by back or an outside touch.
        if (!TextUtils.isEmpty(bean.positive)) {
            builder.setPositiveButton(bean.positive, listener(click, RES_POSITIVE));
        }
        if (!TextUtils.isEmpty(bean.negative)) {
            builder.setNegativeButton(bean.negative, listener(click, RES_NEGATIVE));
        }
        if (!TextUtils.isEmpty(bean.neutral)) {
            builder.setNeutralButton(bean.neutral, listener(click, RES_NEUTRAL));
        }
        AlertDialog dialog = builder.create();
        // Only 1 enables closing by an outside touch; closing this way, or with back, calls no
        // listener.
        dialog.setCanceledOnTouchOutside(bean.cancelOutSide == 1);
        dialog.show();
    }

    /**
     * Dismissing first means the dialog is already closing before click runs; a null click still
     * dismisses the dialog.
     */
    private static DialogInterface.OnClickListener listener(final IOnButtonClick click, final String res) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (click != null) {
                    click.onButtonClick(res);
                }
            }
        };
    }
}
