/*
 * Cleans up when the phone-binding dialog closes: it clears two static login-source fields and
 * detaches a global layout listener from BindPhonePopupHelper's decor view. The patch guard and
 * its redirect belong to the helper, not to this class, which is why it has no changeQuickRedirect
 * of its own.
 */
package com.baidu.homework.activity.user;

import android.content.DialogInterface;
import android.view.ViewTreeObserver;

import com.baidu.homework.activity.user.newpassport.ChoiceLoginModeNewActivity;
import com.meituan.robust.PatchProxy;

import stats.StatsLogger;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final BindPhonePopupHelper controller;
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public DialogDismissListener(BindPhonePopupHelper bindPhonePopupHelper, ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener) {
        this.controller = bindPhonePopupHelper;
        this.layoutListener = onGlobalLayoutListener;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        BindPhonePopupHelper bindPhonePopupHelper = this.controller;
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = this.layoutListener;
        // Unlike the other guards, the body runs inside the if, and only when no patch handled the
        // call.
        if (!PatchProxy.proxy(new Object[]{onGlobalLayoutListener, dialogInterface}, bindPhonePopupHelper, BindPhonePopupHelper.changeQuickRedirect, false, 10639, new Class[]{ViewTreeObserver.OnGlobalLayoutListener.class, DialogInterface.class}, Void.TYPE).isSupported) {
            ChoiceLoginModeNewActivity.lastLoginSource = "";
            StatsLogger.source = "";
            // Removing the layout listener passed at construction keeps it from firing after the
            // dialog is gone; with a null decorView there is nothing to detach.
            if (bindPhonePopupHelper.decorView != null) {
                bindPhonePopupHelper.decorView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
            }
        }
    }
}
