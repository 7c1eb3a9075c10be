/*
 * Button handler for a two-button dialog. The left button finishes the held activity, and the
 * right button dismisses the dialog through DialogFactory, which keeps the screen open. Both
 * references come in through the constructor and are final.
 */
package vip.ask.ui;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import app.dialog2.DialogFactory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class ActivityFinishOrDismissClickListener implements ToastUtil.DialogButtonListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final DialogFactory dialogFactory;

    public ActivityFinishOrDismissClickListener(FragmentActivity activity, DialogFactory dialogFactory) {
        this.activity = activity;
        this.dialogFactory = dialogFactory;
    }

    @Override // ui.ToastUtil.DialogButtonListener
    public final void OnLeftButtonClick() {
        // As in both methods here, a supported PatchProxy result stands in for the body and
        // returns early.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12816, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.activity.finish();
    }

    @Override // ui.ToastUtil.DialogButtonListener
    public final void OnRightButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12817, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only dismisses; the activity stays.
        this.dialogFactory.dismissDialog();
    }
}
