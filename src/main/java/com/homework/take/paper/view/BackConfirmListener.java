/*
 * Guards leaving the image editor. A back tap on the title bar opens an exit confirmation dialog,
 * and the activity finishes only if the dialog delivers a result while the activity is still
 * alive. The right-hand title bar button is accepted but does nothing.
 */
package com.homework.take.paper.view;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import animation.ResultCallback;
import app.paper.ui.DialogViewUtils;

public final class BackConfirmListener implements TitleBarHolder.TitleBarListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;

    public BackConfirmListener(Activity activity2) {
        this.activity = activity2;
    }

    @Override // com.homework.take.paper.view.TitleBarHolder.TitleBarListener
    public final void onRightClick() {
    }

    @Override // com.homework.take.paper.view.TitleBarHolder.TitleBarListener
    public final void onBackClick() {
        // A patch may take over this call. Otherwise the dialog is shown only when the activity
        // exists and is not already finishing.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32262, new Class[0], Void.TYPE).isSupported && this.activity != null && !this.activity.isFinishing()) {
            DialogViewUtils.showExitConfirm(this.activity, "编辑图片未保存，确定退出么？", new ResultCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void callback(Object result) {
                    // The activity is checked again because this callback runs later, after the
                    // user answers, when it may already be finishing. The result value itself is
                    // ignored.
                    if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 32263, new Class[]{Object.class}, Void.TYPE).isSupported && BackConfirmListener.this.activity != null && !BackConfirmListener.this.activity.isFinishing()) {
                        BackConfirmListener.this.activity.finish();
                    }
                }
            });
        }
    }
}
