/*
 * Passes a dismissal of the grade dialog on to the helper's GradeChangeListener, unless PatchProxy
 * handles the call.
 */
package com.baidu.homework.activity.user.util;

import android.content.DialogInterface;

import com.meituan.robust.PatchProxy;

/**
 * 年级选择弹窗关闭时触发回调
 */
public final class GradeDismissListener implements DialogInterface.OnDismissListener {

    public final SelectGradeHelper helper;

    public GradeDismissListener(SelectGradeHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onDismiss(DialogInterface d) {
        SelectGradeHelper h = helper;
        // A sourceType of 2 stops the notification; any other value, such as the 1 that
        // CallbackDelegate.onCloseClick sets, lets it through.
        if (PatchProxy.proxy(new Object[]{h, d}, null, SelectGradeHelper.changeQuickRedirect, true, 13194, new Class[]{SelectGradeHelper.class, DialogInterface.class}, Void.TYPE).isSupported || h.sourceType == 2) {
            return;
        }
        SelectGradeHelper.GradeChangeListener gradeChangeListener = h.gradeListener;
        // With no listener registered, the dismissal has no further effect.
        if (gradeChangeListener != null) {
            gradeChangeListener.onDismiss();
        }
    }
}
