/*
 * Handles the exit button by asking for confirmation through the activity's shared dialogManager
 * before closing the editor. The dialog's message says that leaving discards the edits to the
 * image. OnLeftButtonClick dismisses the dialog and finishes the activity, while
 * OnRightButtonClick and cancelling only dismiss it and keep the editor open.
 */
package com.baidu.homework.common.photo.edit;

import android.content.DialogInterface;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class ExitConfirmListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final EditPreviewPhotoActivity activity;

    public ExitConfirmListener(EditPreviewPhotoActivity editPreviewPhotoActivity) {
        this.activity = editPreviewPhotoActivity;
    }

    @Override  // android.view.View$OnClickListener
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19286, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.activity.dialogManager.showDialog(this.activity, "提示", "退出", "继续编辑", new ToastUtil.DialogButtonListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void OnLeftButtonClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19287, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // No result is set before finishing, so the caller gets Android's default
                // cancelled result and none of the edited paths.
                ExitConfirmListener.this.activity.dialogManager.dismissDialog();
                ExitConfirmListener.this.activity.finish();
            }

            @Override
            public void OnRightButtonClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19288, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Continuing to edit only closes the dialog; the activity and its edits stay as
                // they were.
                ExitConfirmListener.this.activity.dialogManager.dismissDialog();
            }
        }, "退出将放弃对图片的编辑", false, false, new DialogInterface.OnCancelListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override  // android.content.DialogInterface$OnCancelListener
            public void onCancel(DialogInterface dialogInterface) {
                if (PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 19289, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Cancelling the dialog behaves like continuing to edit.
                ExitConfirmListener.this.activity.dialogManager.dismissDialog();
            }
        }, null);
    }
}
