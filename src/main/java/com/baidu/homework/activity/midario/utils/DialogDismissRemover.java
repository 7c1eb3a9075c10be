/*
 * When the dialog closes, removes the given BookAidsDialogObserver from the host activity's
 * lifecycle, so the observer stops getting activity lifecycle events once the dialog is gone.
 */
package com.baidu.homework.activity.midario.utils;

import android.app.Activity;
import android.content.DialogInterface;

import com.baidu.homework.activity.base.BaseActivity;
import com.meituan.robust.PatchProxy;

public final class DialogDismissRemover implements DialogInterface.OnDismissListener {
    public final Activity activity;
    public final BookAidsDialogObserver observer;

    public DialogDismissRemover(Activity activity, BookAidsDialogObserver bookAidsDialogObserver) {
        this.activity = activity;
        this.observer = bookAidsDialogObserver;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        Activity activity = this.activity;
        BookAidsDialogObserver observer = this.observer;
        // Unless a patch handles it, the activity is then cast to BaseActivity, so a host of any
        // other Activity type throws ClassCastException.
        if (PatchProxy.proxy(new Object[]{activity, observer, dialogInterface}, null, BookDialogHelper.changeQuickRedirect, true, 10288,
                new Class[]{Activity.class, BookAidsDialogObserver.class, DialogInterface.class},
                void.class).isSupported) {
            return;
        }
        ((BaseActivity) activity).getLifecycle().removeObserver(observer);
    }
}
