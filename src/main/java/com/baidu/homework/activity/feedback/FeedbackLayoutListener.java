/*
 * Global-layout callback for FeedbackDialog that, on each layout pass, compares the scroll view's
 * height with its content layout's height and scrolls to the bottom when the content is taller,
 * unless the dialog's skipAutoScroll flag is set.
 */
package com.baidu.homework.activity.feedback;

import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 键盘弹起或收起时反馈列表
 */
public final class FeedbackLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final FeedbackDialog dialog;
    public FeedbackLayoutListener(FeedbackDialog feedbackDialog) {
        dialog = feedbackDialog;
    }
    @Override
    public final void onGlobalLayout() {
        FeedbackDialog dialog = this.dialog;
        // Patch slot 3005 is a static entry taking the dialog, so a patch can replace the whole
        // layout reaction.
        if (PatchProxy.proxy(new Object[]{dialog}, null, FeedbackDialog.changeQuickRedirect, true, 3005,
                new Class[]{FeedbackDialog.class}, void.class).isSupported) {
            return;
        }
        int height = dialog.getScrollView().getHeight();
        PatchProxyResult result = PatchProxy.proxy(new Object[0], dialog, FeedbackDialog.changeQuickRedirect, false, 2983,
                new Class[0], ConstraintLayout.class);
        // The content layout comes from patch slot 2983 when supported, otherwise from the
        // dialog's lazy holder, which builds it on first use.
        ConstraintLayout contentLayout = result.isSupported ? (ConstraintLayout) result.result
                : (ConstraintLayout) dialog.contentLayoutLazy.getValue();
        // content taller than the scroll view: scroll to the bottom (130 = View.FOCUS_DOWN)
        if (height < contentLayout.getHeight() && !dialog.skipAutoScroll) {
            dialog.getScrollView().fullScroll(130);
        }
        // The flag is cleared whether or not a scroll happened, so setting it suppresses only the
        // next layout pass.
        dialog.skipAutoScroll = false;
    }
}
