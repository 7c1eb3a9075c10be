/*
 * Builds a two-button message dialog for an activity and reports the left-button choice through a
 * ResultCallback. showConfirmDialog sets the caller's message, attaches a button listener and
 * calls create() on the builder. The callback, if given, is invoked only from OnLeftButtonClick.
 */
package com.baidu.homework.activity.callback.helper;

import android.app.Activity;

import com.baidu.homework.activity.callback.ResultCallback;
import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.baidu.homework.common.ui.dialog.MessageDialogBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.design.dialog.DialogBuilder;

public class ConfirmDialogHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void showConfirmDialog(final Activity context, String message, final ResultCallback callback) {

        if (PatchProxy.proxy(new Object[]{context, message, callback}, (Object) null, changeQuickRedirect, true, 5248, new Class[]{Activity.class, String.class, ResultCallback.class}, Void.TYPE).isSupported)
            return;
        // messageDialog(context) ties the dialog to the given activity; the cast relies on
        // listener() returning the MessageDialogBuilder that messageDialog() began.
        MessageDialogBuilder messageDialog = (MessageDialogBuilder) new DialogBuilder().messageDialog(context).title("").message(message).leftButton("").rightButton("").listener(new DialogUtils.DialogButtonListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void OnLeftButtonClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5257, new Class[0], Void.TYPE).isSupported)
                    return;
                // A null callback is allowed; the click then does nothing beyond the dialog's own
                // behaviour.
                if (callback != null)
                    callback.onResult("");
            }

            @Override
            public void OnRightButtonClick() {

            }
        });
        messageDialog.create();
    }
}
