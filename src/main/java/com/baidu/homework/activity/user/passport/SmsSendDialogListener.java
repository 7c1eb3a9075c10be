/*
 * Button handlers for a dialog on the third-party login screen. The right button closes the dialog
 * and opens an SMS composer addressed to the activity's protocolTitle, with protocolLinkText as
 * the body, then marks the activity as checking its token. The left button only closes the dialog.
 */
package com.baidu.homework.activity.user.passport;

import android.content.Intent;
import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class SmsSendDialogListener implements ToastUtil.DialogButtonListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ThirdPartyLoginActivity activity;

    public SmsSendDialogListener(ThirdPartyLoginActivity thirdPartyLoginActivity) {
        this.activity = thirdPartyLoginActivity;
    }

    @Override // ui.ToastUtil.DialogButtonListener
    public final void OnRightButtonClick() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12235, new Class[0], Void.TYPE).isSupported) {
            ThirdPartyLoginActivity thirdPartyLoginActivity = this.activity;
            thirdPartyLoginActivity.loadingDialog.dismissDialog();
            Intent intent = new Intent("android.intent.action.SENDTO");
            intent.setData(Uri.parse("smsto:" + thirdPartyLoginActivity.protocolTitle));
            intent.putExtra("sms_body", thirdPartyLoginActivity.protocolLinkText);
            try {
                // Started with request code 1 so the result returns to the activity.
                // isTokenChecking is set only if the launch did not throw; for example, when no
                // app handles SENDTO, the exception is printed and the flag stays unchanged.
                thirdPartyLoginActivity.startActivityForResult(intent, 1);
                thirdPartyLoginActivity.isTokenChecking = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override // ui.ToastUtil.DialogButtonListener
    public final void OnLeftButtonClick() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12234, new Class[0], Void.TYPE).isSupported) {
            this.activity.loadingDialog.dismissDialog();
        }
    }
}
