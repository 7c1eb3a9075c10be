/*
 * Dismiss listener that hands the grade id held by a PageState to an IntResultCallback when the
 * dialog closes.
 */
package com.baidu.homework.activity.user;

import android.content.DialogInterface;

import app.brivadex.IntResultCallback;

import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.PatchProxy;

public final class DismissCallbackListener implements DialogInterface.OnDismissListener {
    public final PageState dialog;
    public final IntResultCallback callback;

    public DismissCallbackListener(PageState dialog, IntResultCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The patch hook belongs to PageState, not to this listener: its static
        // changeQuickRedirect and the PageState object are passed as the target.
        if (PatchProxy.proxy(new Object[]{callback, dialogInterface}, dialog, PageState.changeQuickRedirect, false, 10674, new Class[]{ResultCallback.class, DialogInterface.class}, Void.TYPE).isSupported)
            return;

        // gradeId is read when the dismiss fires, not when the listener is built, so any writes to
        // that PageState's gradeId before then change what the callback receives.
        callback.callback(dialog.gradeId);
    }
}
