/*
 * Handles a successful send-code response by showing a toast in the holder's activity.
 */
package com.baidu.homework.activity.user.bind;

import android.text.TextUtils;

import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.api.entity.CommonStatus;

import ui.ToastUtil;

public final class SendCodeCallback implements ResultCallback<CommonStatus> {
    public final ActivityHolder entry;
    public static ChangeQuickRedirect changeQuickRedirect;
    public SendCodeCallback(ActivityHolder entry) { this.entry = entry; }
    @Override
    public final void callback(CommonStatus result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 11154, new Class[]{CommonStatus.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null result or an empty result string reduces the token to an empty string, so the
        // patch check below never sees null.
        String token = result != null && !TextUtils.isEmpty(result.result) ? result.result : "";
        // The token is used only in a Robust check on ActivityHolder; if a patch handles it, no
        // toast is shown.
        if (PatchProxy.proxy(new Object[]{token}, entry, ActivityHolder.changeQuickRedirect, false, 11206, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ToastUtil.showToast(entry.activity, 2131821978);
    }
}
