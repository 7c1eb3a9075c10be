/*
 * Runs one of four posted actions, chosen by which and paired with a target when the object is
 * built. Cases 0 to 2 cast the target to the matching view type and pass it to that type's static
 * runPostedAction. Any other value treats the target as a DelayedDismisser and calls its
 * dismissAction only when the activity can still take it and neither skip condition holds. A
 * target of the wrong type for its case throws ClassCastException when run() executes, not when
 * the object is built.
 */
package com.baidu.homework.activity.midario.widget;

import android.app.Activity;

import com.homework.ai_dialog.widget.DialogAiBottomView;
import com.meituan.robust.PatchProxy;
import com.dradenor.camera.view.CameraScanLayout;

import kotlin.jvm.functions.Function0;

import app.splash2.DelayedDismisser;

public final class ActionRunnable implements Runnable {
    public final int which;
    public final Object target;

    public ActionRunnable(Object target, int which) {
        this.which = which;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (which) {
            case 0:
                ZoomNumberSelectView.runPostedAction((ZoomNumberSelectView) target);
                return;
            case 1:
                DialogAiBottomView.runPostedAction((DialogAiBottomView) target);
                return;
            case 2:
                CameraScanLayout.runPostedAction((CameraScanLayout) target);
                return;
            default:
                {
                    DelayedDismisser dismisser = (DelayedDismisser) target;
                    // When PatchProxy reports this call as handled, the dismisser logic below is
                    // skipped.
                    if (!PatchProxy.proxy(new Object[]{dismisser}, null, DelayedDismisser.changeQuickRedirect, true, 28783,
                            new Class[]{DelayedDismisser.class}, void.class).isSupported) {
                        Activity activity = dismisser.activity;
                        // only act while the activity is alive, focused and not skipped
                        if (!activity.isFinishing() && !activity.isDestroyed() && activity.hasWindowFocus()
                                && !dismisser.skipCondition.invoke().booleanValue()) {
                            Function0<Boolean> extraSkipCondition = dismisser.extraSkipCondition;
                            // A null extraSkipCondition means there is no extra check, so
                            // dismissal goes ahead; a non-null one blocks it by returning true.
                            if (extraSkipCondition == null || !extraSkipCondition.invoke().booleanValue()) {
                                dismisser.dismissAction.invoke();
                            }
                        }
                    }
                    return;
                }
        }
    }
}
