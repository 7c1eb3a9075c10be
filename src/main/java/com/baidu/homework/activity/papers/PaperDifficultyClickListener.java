/*
 * Opens a WeiKeDialog with the activity's weiKeInfo when the view is clicked. The dialog is
 * created on first use and kept on PaperDifficultyChooseActivity, so later clicks reuse the same
 * instance. The inner block is that activity's own method body, guarded by its patch check.
 */
package com.baidu.homework.activity.papers;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import dialog.WeiKeDialog;

public final class PaperDifficultyClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PaperDifficultyChooseActivity activity;

    public PaperDifficultyClickListener(PaperDifficultyChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5539, new Class[]{View.class}, Void.TYPE).isSupported) {
            PaperDifficultyChooseActivity activity = this.activity;
            if (!PatchProxy.proxy(new Object[0], activity, PaperDifficultyChooseActivity.changeQuickRedirect, false, 5535,
                    new Class[0], Void.TYPE).isSupported) {
                if (activity.weiKeDialog == null) {
                    activity.weiKeDialog = new WeiKeDialog();
                }
                activity.weiKeDialog.show(activity.weiKeInfo, activity);
            }
        }
    }
}
