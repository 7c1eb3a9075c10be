/*
 * Cleans up after the share dialog closes. On dismiss it releases the DialogFactory and removes
 * the share observer from the activity's lifecycle, so the observer stops receiving lifecycle
 * events.
 */
package com.baidu.homework.activity.midario.utils;

import android.content.DialogInterface;

import app.dialog2.DialogFactory;

import com.baidu.homework.activity.base.BaseActivity;
import com.meituan.robust.PatchProxy;

public final class ShareDialogDismissListener implements DialogInterface.OnDismissListener {
    public final DialogFactory presenter;
    public final BaseActivity activity;
    public final BookDetailShareObserver observer;

    public ShareDialogDismissListener(DialogFactory presenter, BaseActivity activity, BookDetailShareObserver observer) {
        this.presenter = presenter;
        this.activity = activity;
        this.observer = observer;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // The hook sits on BookDetailShareUtil's redirect, so a patch there can replace both
        // cleanup steps.
        if (PatchProxy.proxy(new Object[]{presenter, activity, observer, dialogInterface}, null, BookDetailShareUtil.changeQuickRedirect, true, 10388,
                new Class[]{DialogFactory.class, BaseActivity.class, BookDetailShareObserver.class, DialogInterface.class}, Void.TYPE).isSupported) {
            return;
        }
        // Release runs before the observer is removed. All three fields are dereferenced without
        // checks, so none may be null.
        presenter.release();
        activity.getLifecycle().removeObserver(observer);
    }
}
