/*
 * Cancel listener for the token-verification dialog; onCancel is empty, so cancelling that dialog
 * starts no further action.
 */
package com.baidu.homework.activity.user.passport;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;

public final class ThirdPartyLoginActivity$NoOpCancelListener implements DialogInterface.OnCancelListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
    }
}
