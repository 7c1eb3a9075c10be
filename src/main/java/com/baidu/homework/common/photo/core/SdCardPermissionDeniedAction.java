/*
 * Permission callback for the denied case. It shows a toast asking the user to turn on SD card
 * read/write permission and try again.
 */
package com.baidu.homework.common.photo.core;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import com.yanzhenjie.permission.Action;
import ui.ToastUtil;

public final class SdCardPermissionDeniedAction implements Action {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.yanzhenjie.permission.Action
    public final void onAction(Object obj) {
        // The Object check covers the generic entry, and the second check casts obj to the
        // permission List. The body never reads that list.
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 19090, new Class[]{Object.class}, Void.TYPE).isSupported
                || PatchProxy.proxy(new Object[]{(List) obj}, this, changeQuickRedirect, false, 19089, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        ToastUtil.showToast("请开启SD卡读写权限后重试！");
    }
}
