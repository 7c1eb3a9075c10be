/*
 * Denial callback for the CAMERA permission request in ScanCodeLayout.openCamera: it shows a toast
 * telling the user the camera permission is missing and that the feature cannot be used, unless a
 * patch handles the call first.
 */
package com.baidu.homework.activity.search.feedback.widget;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import com.yanzhenjie.permission.Action;

import java.util.List;

import ui.ToastUtil;

public final class NoCameraPermissionAction implements Action {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onAction(final Object obj2) {
        if (PatchProxy.proxy(new Object[]{obj2}, this, changeQuickRedirect, false, 6691, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The second patch check uses a List signature, so the argument is cast to a list of
        // strings before that check.
        if (PatchProxy.proxy(new Object[]{(List<String>) obj2}, this, changeQuickRedirect, false, 6690, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        ToastUtil.showToast("暂无相机权限，此功能无法使用！");
    }
}
