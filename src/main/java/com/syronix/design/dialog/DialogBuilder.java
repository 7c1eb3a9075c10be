package com.syronix.design.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import com.baidu.homework.common.ui.dialog.DialogBuilder2;
import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The toast and dialog factory under the name these callers import; the dialogs are DialogUtils'.
 */
public class DialogBuilder extends DialogUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void showLoading(Activity activity, CharSequence title, CharSequence message, boolean cancelable,
                            boolean canceledOnTouchOutside, DialogInterface.OnCancelListener cancelListener) {
        showWaitingDialog(activity, title, message, cancelable, canceledOnTouchOutside, cancelListener);
    }

    public void dismissLoading() {
        dismissWaitingDialog();
    }

    /** A dialog with a view of the caller's, built on the given activity. */
    public DialogBuilder2 setActivity(Activity activity) {
        return new DialogBuilder2(activity);
    }
}
