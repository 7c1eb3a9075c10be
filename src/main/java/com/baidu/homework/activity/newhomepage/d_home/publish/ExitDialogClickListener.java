/*
 * Handles the two buttons of the publish page's exit dialog. The left button closes the dialog and
 * finishes the activity with a result; the right button only closes the dialog.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish;

import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import dialog.DialogUtil;

public final class ExitDialogClickListener implements DialogUtil.DialogButtonListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final UgcPublishContentActivity activity;

    public ExitDialogClickListener(UgcPublishContentActivity ugcPublishContentActivity) {
        this.activity = ugcPublishContentActivity;
    }

    @Override
    public final void OnLeftButtonClick() {
        // If a Robust hot patch is registered for this method, the patch takes over and the body
        // is skipped; the same check guards the right button.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4566, new Class[0], void.class).isSupported) {
            return;
        }
        UgcPublishContentActivity activity = this.activity;
        activity.getDialogUtil().dismissDialog();
        Intent intent = new Intent();
        // Result code -1 is Activity.RESULT_OK. The caller receives the activity's result bundle
        // and the extra_close_album flag set to true.
        intent.putExtra("extra_result_bundle", activity.resultBundle);
        intent.putExtra("extra_close_album", true);
        activity.setResult(-1, intent);
        activity.finish();
    }

    @Override
    public final void OnRightButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4567, new Class[0], void.class).isSupported) {
            return;
        }
        this.activity.getDialogUtil().dismissDialog();
    }
}
