/*
 * Dialog task that asks the user to rate the app through EvaluateDialogs. canShow passes when
 * either of two checks holds. show2 prefers the rating prompt, which needs evaluateFlag, an
 * elapsed time and a switch, and falls back to the praise prompt, which is gated by
 * shouldShowEvaluate. The task registers itself as the dismiss listener, so closing a shown prompt
 * reports true through onDismiss. A Throwable while showing, or neither check passing, reports
 * false at once.
 */
package com.baidu.homework.activity.index.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import com.baidu.homework.activity.index.IndexActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import evaluate.EvaluateDialogs;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RatingDialog extends DialogTask implements DialogInterface.OnDismissListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void show2(@NotNull IndexActivity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 3794, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            // Any Throwable from showing is stored here, so a failure inside EvaluateDialogs ends
            // the task instead of propagating out of show2.
            Throwable failure = null;
            // The checks run again here instead of relying on an earlier canShow result.
            if (isRatingAvailable()) {
                // Clearing evaluateFlag before showing makes isRatingAvailable false afterwards,
                // so later canShow and show2 calls can only pass through the praise check until
                // something sets the flag again.
                EvaluateDialogs.evaluateFlag = false;
                try {
                    // This branch uses the task's own dialogHost and a fixed "CP" tag. Because
                    // this task is the dismiss listener, success is reported from onDismiss rather
                    // than here.
                    EvaluateDialogs.showEvaluateDialog(activity, this.dialogHost, "CP", "赏个好评吧", "一路陪伴，喜欢示例应用吗？给我们一个鼓励，赏个五星好评吧！", this);
                } catch (Throwable throwable) {
                    failure = throwable;
                }
                // the dialog could not be shown, so the task ends here
                if (failure != null) {
                    DialogTaskFinishListener dialogTaskFinishListener = this.listener;
                    if (dialogTaskFinishListener != null) {
                        dialogTaskFinishListener.onTaskFinished(this, false);
                    }
                }
            } else {
                if (isPraiseAvailable()) {
                    try {
                        // Unlike the rating branch, this one uses the activity's dialog util and
                        // EvaluateDialogs.sourceTag, and it leaves evaluateFlag untouched.
                        EvaluateDialogs.showEvaluateDialog(activity, activity.getDialogUtil(), EvaluateDialogs.sourceTag, "期待您的五星好评！", "您的鼓励是我们努力前进的动力！", this);
                    } catch (Throwable throwable) {
                        failure = throwable;
                    }
                    // the dialog could not be shown, so the task ends here
                    if (failure != null) {
                        DialogTaskFinishListener dialogTaskFinishListener2 = this.listener;
                        if (dialogTaskFinishListener2 != null) {
                            dialogTaskFinishListener2.onTaskFinished(this, false);
                        }
                    }
                } else {
                    // With neither prompt available, the task ends immediately with false, so
                    // nothing waits for a dialog that never opens.
                    DialogTaskFinishListener dialogTaskFinishListener3 = this.listener;
                    if (dialogTaskFinishListener3 != null) {
                        dialogTaskFinishListener3.onTaskFinished(this, false);
                    }
                }
            }
        }
    }

    @Override
    public final boolean canShow() {
        PatchProxyResult patchProxyResultProxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3793, new Class[0], Boolean.TYPE);
        // For example, with evaluateFlag false and shouldShowEvaluate true, canShow returns true
        // and show2 takes the praise branch.
        return patchProxyResultProxy.isSupported ? ((Boolean) patchProxyResultProxy.result).booleanValue() : isRatingAvailable() || isPraiseAvailable();
    }

    public final boolean isPraiseAvailable() {
        PatchProxyResult patchProxyResultProxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3796, new Class[0], Boolean.TYPE);
        return patchProxyResultProxy.isSupported ? ((Boolean) patchProxyResultProxy.result).booleanValue() : EvaluateDialogs.shouldShowEvaluate();
    }

    public final boolean isRatingAvailable() {
        PatchProxyResult patchProxyResultProxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3797, new Class[0], Boolean.TYPE);
        // All three must hold, and because of short-circuiting the time and switch checks are not
        // called while evaluateFlag is false.
        return patchProxyResultProxy.isSupported ? ((Boolean) patchProxyResultProxy.result).booleanValue() : EvaluateDialogs.evaluateFlag && EvaluateDialogs.isEvaluateTimeUp() && EvaluateDialogs.isSmallFlowSwitchOn();
    }

    @Override
    public final void onDismiss(@Nullable DialogInterface dialogInterface) {
        // The dialogInterface argument is ignored, so a null value works the same as any other.
        if (!PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 3795, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
            DialogTaskFinishListener dialogTaskFinishListener = this.listener;
            if (dialogTaskFinishListener != null) {
                dialogTaskFinishListener.onTaskFinished(this, true);
            }
        }
    }

    /**
     * The id comes from the caller, whereas AppUpdateDialog and VipPresentDialog fix theirs in
     * their constructors.
     */
    public RatingDialog(int id) {
        super(id);
    }
}
