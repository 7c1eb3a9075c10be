/*
 * Carries the sheet's DialogFactory and the caller's listener under the LoginMarker type.
 * launchLoginProxy can then hand them to LoginProxyActivity through its static loginHelper field.
 * The class has no behaviour of its own.
 */
package com.baidu.homework.activity.user.login;

import app.dialog2.DialogFactory;
import com.baidu.homework.activity.user.newpassport.LoginMarker;
import com.meituan.robust.ChangeQuickRedirect;

public final class LoginDialogHelper implements LoginMarker {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DialogFactory dialogController;
    public final LoginDialogSuyanPreLoginView.LoginChangeListener listener;

    public LoginDialogHelper(DialogFactory dialogFactory, LoginDialogSuyanPreLoginView.LoginChangeListener loginChangeListener) {
        this.dialogController = dialogFactory;
        this.listener = loginChangeListener;
    }
}
