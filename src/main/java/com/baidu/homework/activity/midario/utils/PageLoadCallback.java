/*
 * Dialog button handler whose left button does nothing and whose right button requests external
 * storage read and write permissions before the download helper continues.
 */
package com.baidu.homework.activity.midario.utils;

import com.baidu.homework.activity.index.IndexActionHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.permission.PermissionCheck;

import dialog.DialogUtil;

public final class PageLoadCallback implements DialogUtil.DialogButtonListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MidaRioDownloadHelper helper;
    public final Boolean save;

    public PageLoadCallback(MidaRioDownloadHelper midaRioDownloadHelper, Boolean bool) {
        this.helper = midaRioDownloadHelper;
        this.save = bool;
    }

    @Override
    public final void OnLeftButtonClick() {
    }

    @Override
    public final void OnRightButtonClick() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10354, new Class[0], Void.TYPE).isSupported) {
            MidaRioDownloadHelper midaRioDownloadHelper = this.helper;
            // On success, DialogCallback resumes the helper with the same save flag;
            // IndexActionHandler, built with case 1, is the second callback PermissionCheck
            // receives.
            PermissionCheck.checkPermission(midaRioDownloadHelper.getActivity(), new DialogCallback(midaRioDownloadHelper, this.save), new IndexActionHandler(midaRioDownloadHelper, 1), "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        }
    }
}
