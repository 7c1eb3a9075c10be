/*
 * Login-change callback that runs a deferred IndexDeferredRunnable after a successful login and
 * ignores cancel, failure and change events.
 */
package com.baidu.homework.activity.user.user_tab;

import com.baidu.homework.activity.index.IndexDeferredRunnable;
import com.baidu.homework.activity.user.login.LoginDialogSuyanPreLoginView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import stats.LoginManager;

public final class LoginSuccessListener implements LoginDialogSuyanPreLoginView.LoginChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final IndexDeferredRunnable callback;

    public LoginSuccessListener(IndexDeferredRunnable callback) {
        this.callback = callback;
    }

    @Override
    public final void onLoginSuccess(String source) {
        // The callback runs only when no Robust patch claims the call and LoginManager still
        // reports a logged-in user, so a success event without a session does nothing. The source
        // argument is passed only to the patch hook.
        if (!PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 12872, new Class[]{String.class},
                void.class).isSupported && LoginManager.getInstance().isLoggedIn()) {
            callback.run();
        }
    }

    @Override
    public final void onCancel() {
        // do nothing
    }

    @Override
    public final void onLoginFailure(String errorInfo) {
        // do nothing
    }

    @Override
    public final void onChange() {
        // do nothing
    }
}
