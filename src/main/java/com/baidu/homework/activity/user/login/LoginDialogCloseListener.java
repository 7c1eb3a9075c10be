/*
 * Handles the close button of the pre-login bottom sheet built in
 * LoginDialogHelper2.showLoginWithFallback. It dismisses the sheet, tells the caller's listener
 * that login was cancelled, and then has the view log the close.
 */
package com.baidu.homework.activity.user.login;

import app.dialog2.DialogFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.dialog.CloseListener;

public final class LoginDialogCloseListener implements CloseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DialogFactory dialogController;
    public final LoginDialogSuyanPreLoginView.LoginChangeListener listener;
    public final LoginDialogSuyanPreLoginView view;

    public LoginDialogCloseListener(DialogFactory dialogFactory, LoginDialogSuyanPreLoginView.LoginChangeListener loginChangeListener, LoginDialogSuyanPreLoginView loginDialogSuyanPreLoginView) {
        this.dialogController = dialogFactory;
        this.listener = loginChangeListener;
        this.view = loginDialogSuyanPreLoginView;
    }

    @Override
    public void onCloseClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11781, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Dismissal and the listener call are each skipped when their object is null. The view
        // must be non-null, because statLogClose is called unconditionally as the last step.
        DialogFactory dialogFactory = this.dialogController;
        if (dialogFactory != null) {
            dialogFactory.dismissDialog();
        }
        LoginDialogSuyanPreLoginView.LoginChangeListener loginChangeListener = this.listener;
        if (loginChangeListener != null) {
            loginChangeListener.onCancel();
        }
        this.view.statLogClose();
    }
}
