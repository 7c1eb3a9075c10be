/*
 * When the grade dialog is canceled, stops any grade request still running and tells the helper's
 * dialog util about the cancel, unless PatchProxy takes over the call first.
 */
package com.baidu.homework.activity.user.util;

import android.content.DialogInterface;

import com.meituan.robust.PatchProxy;

public final class GradeCancelListener implements DialogInterface.OnCancelListener {

    public final SelectGradeHelper helper;

    public GradeCancelListener(SelectGradeHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        SelectGradeHelper h = helper;
        if (PatchProxy.proxy(new Object[]{h, dialogInterface}, null, SelectGradeHelper.changeQuickRedirect, true, 13196, new Class[]{SelectGradeHelper.class, DialogInterface.class}, Void.TYPE).isSupported) {
            return;
        }
        // gradeRequest is null when no request was started; the cancel is skipped and the dialog
        // util is still told.
        if (h.gradeRequest != null) {
            h.gradeRequest.cancel();
        }
        h.dialogUtil.onDialogCanceled();
    }
}
