/*
 * Permission-granted action that resumes a download helper's storage step, carrying the save flag
 * chosen earlier.
 */
package com.baidu.homework.activity.midario.utils;

import com.meituan.robust.PatchProxy;

import java.util.List;

import com.yanzhenjie.permission.Action;

public final class DialogCallback implements Action {
    public final MidaRioDownloadHelper helper;
    /**
     * Passed through untouched to onStoragePermissionGranted; as a boxed Boolean it may be null.
     */
    public final Boolean save;

    public DialogCallback(MidaRioDownloadHelper midaRioDownloadHelper, Boolean bool) {
        this.helper = midaRioDownloadHelper;
        this.save = bool;
    }

    @Override
    public final void onAction(Object obj) {
        List list = (List) obj;
        MidaRioDownloadHelper midaRioDownloadHelper = this.helper;
        Boolean bool = this.save;
        // Two nested PatchProxy checks, one keyed on this callback's arguments and one on the
        // helper's, must both decline before onStoragePermissionGranted runs.
        if (!PatchProxy.proxy(new Object[]{midaRioDownloadHelper, bool, list}, null, PageLoadCallback.changeQuickRedirect, true, 10355, new Class[]{MidaRioDownloadHelper.class, Boolean.class, List.class}, Void.TYPE).isSupported) {
            if (!PatchProxy.proxy(new Object[]{midaRioDownloadHelper, bool}, null, MidaRioDownloadHelper.changeQuickRedirect, true, 10317, new Class[]{MidaRioDownloadHelper.class, Boolean.class}, Void.TYPE).isSupported) {
                midaRioDownloadHelper.onStoragePermissionGranted(bool);
            }
        }
    }
}
