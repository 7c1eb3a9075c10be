/*
 * Relays events from the pre-login sheet's view to the caller's listener and handles the sheet
 * itself. showLoginWithFallback builds it with the Activity, the sheet's DialogFactory and the
 * source. A mode change passes these three and the listener to launchLoginProxy, which dismisses
 * the sheet and opens LoginProxyActivity.
 */
package com.baidu.homework.activity.user.login;

import android.app.Activity;

import app.dialog2.DialogFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoginDialogStateListener implements LoginDialogSuyanPreLoginView.LoginChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final DialogFactory dialogController;
    public final String from;
    public final LoginDialogSuyanPreLoginView.LoginChangeListener listener;

    public LoginDialogStateListener(Activity activity, DialogFactory dialogFactory, String str, LoginDialogSuyanPreLoginView.LoginChangeListener loginChangeListener) {
        this.activity = activity;
        this.dialogController = dialogFactory;
        this.from = str;
        this.listener = loginChangeListener;
    }

    @Override
    public void onChange() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11782, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LoginDialogHelper2.launchLoginProxy(this.activity, this.dialogController, this.from, this.listener);
    }

    @Override
    public void onLoginSuccess(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 11783, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Success closes the sheet first and then forwards the result.
        this.dialogController.dismissDialog();
        this.listener.onLoginSuccess(str);
    }

    @Override
    public void onLoginFailure(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 11784, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Failure is forwarded without dismissing, so the sheet stays up; with a null listener
        // this method does nothing.
        LoginDialogSuyanPreLoginView.LoginChangeListener loginChangeListener = this.listener;
        if (loginChangeListener != null) {
            loginChangeListener.onLoginFailure(str);
        }
    }

    @Override
    public void onCancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11785, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cancel only notifies the listener, when one is present; dismissing the sheet is left to
        // whoever raised the cancel.
        LoginDialogSuyanPreLoginView.LoginChangeListener loginChangeListener = this.listener;
        if (loginChangeListener != null) {
            loginChangeListener.onCancel();
        }
    }
}
