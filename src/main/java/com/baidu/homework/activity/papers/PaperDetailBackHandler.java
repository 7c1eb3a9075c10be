/*
 * Asks the user to confirm before leaving a paper detail screen. showSaveProgressDialog gets the
 * activity from the inherited activityRef and shows a two-button dialog. Its right button, "Exit",
 * runs ExitConfirmListener, which finishes the activity. Its left button, "Cancel", does nothing.
 */
package com.baidu.homework.activity.papers;

import com.baidu.homework.common.ui.dialog.core.BaseDialogCustomizer2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class PaperDetailBackHandler extends PaperExitController {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PaperDetailBackHandler(PaperDetailActivity activity) {
        super(activity);
    }

    @Override
    public final void showSaveProgressDialog() {
        // A supported result from the Robust PatchProxy means a patch has handled the call, so
        // this body is skipped.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5651, new Class[0], Void.TYPE).isSupported) {
            PaperDetailActivity act = activityRef.get();
            // A null activity means no screen is left to show a dialog on.
            if (act == null) return;
            BaseDialogCustomizer2 customizer = new BaseDialogCustomizer2();
            customizer.reset();
            // The dialog has an empty title, "Cancel" on the left and "Exit" on the right, and
            // warns that leaving will not save practice progress.
            act.getDialogUtil().showDialog(act, "", "取消", "退出", new ExitConfirmListener(act), "退出后将不保存练习进度，是否退出？", true, true, null, customizer);
        }
    }

    /** Closes the activity when the user confirms leaving. */
    public static final class ExitConfirmListener implements ToastUtil.DialogButtonListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        public final PaperDetailActivity activity;

        public ExitConfirmListener(PaperDetailActivity act) {
            this.activity = act;
        }

        @Override
        public final void OnLeftButtonClick() {
        }

        @Override
        public final void OnRightButtonClick() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5652, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Only the activity captured at construction is finished.
            activity.finish();
        }
    }
}
