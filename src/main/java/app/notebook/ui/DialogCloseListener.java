/*
 * Close-button callback for the feedback bottom sheet: it dismisses the dialog held in the
 * activity's feedbackHelper, which the menu's feedback branch sets just before building the sheet,
 * and does nothing while that field is null.
 */
package app.notebook.ui;

import com.baidu.homework.activity.notebook.CollectionDetailActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.dialog2.DialogFactory;

import ui.dialog.CloseListener;

public final class DialogCloseListener implements CloseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CollectionDetailActivity activity;

    public DialogCloseListener(CollectionDetailActivity collectionDetailActivity) {
        this.activity = collectionDetailActivity;
    }

    @Override
    public final void onCloseClick() {
        DialogFactory dialogFactory;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5045, new Class[0], Void.TYPE).isSupported || (dialogFactory = this.activity.feedbackHelper) == null) {
            return;
        }
        dialogFactory.dismissDialog();
    }
}
