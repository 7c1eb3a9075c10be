/*
 * A Runnable that hides the tipsView of a CameraManyQuestionsActivity. It does nothing when the
 * view is null or a Robust patch takes over.
 */
package com.baidu.homework.common.camera;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HideViewRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CameraManyQuestionsActivity activity;

    public HideViewRunnable(CameraManyQuestionsActivity cameraManyQuestionsActivity) {
        this.activity = cameraManyQuestionsActivity;
    }

    @Override
    public final void run() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16225, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // tipsView is read when run executes, not captured at construction, so a view assigned
        // after posting is still hidden.
        View view = this.activity.tipsView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
