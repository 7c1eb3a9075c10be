/*
 * Handles clicks for four kinds, each on a different target. Kind 0 starts parent verification
 * from MidaRioActivity. Kind 1 shows a grade tips popup over the clicked view and schedules a
 * follow-up task for it. Kind 2 throws. Every other kind sends TAKE_AGAIN to a retry panel's
 * callback. Each action runs only when PatchProxy does not report a patch handling it.
 */
package com.baidu.homework.activity.midario;

import android.view.View;

import app.display2.DisplayUtils;

import com.baidu.homework.activity.index.compliance_mode.ComplianceModeHelper;
import com.baidu.homework.activity.search.newsearchv3.common.CorrectRetryPanel;
import com.baidu.homework.activity.user.widget.GradleUxcTipsPopup;
import com.baidu.homework.common.login.core.RegisterSelectGradeActivity;
import com.baidu.homework.common.login.core.WidgetWorkTask;
import com.meituan.robust.PatchProxy;

import com.baidu.homework.common.task.TaskExecutor;

import kotlin.jvm.functions.Function1;

public final class MidaRioMultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MidaRioMultiClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0: {
                MidaRioActivity activity = (MidaRioActivity) obj;
                if (!PatchProxy.proxy(new Object[]{activity, view}, null, MidaRioActivity.changeQuickRedirect, true, 9957, new Class[]{MidaRioActivity.class, View.class}, Void.TYPE).isSupported) {
                    ComplianceModeHelper.startParentVerification(activity, 2024);
                }
                return;
            }
            case 1: {
                RegisterSelectGradeActivity activity = (RegisterSelectGradeActivity) obj;
                if (!PatchProxy.proxy(new Object[]{activity, view}, null, RegisterSelectGradeActivity.changeQuickRedirect, true, 17000, new Class[]{RegisterSelectGradeActivity.class, View.class}, Void.TYPE).isSupported) {
                    GradleUxcTipsPopup popup = new GradleUxcTipsPopup(activity);
                    // Both offsets are computed for this activity and set before setAnchor and
                    // show, so the first display already uses them.
                    int offsetX = DisplayUtils.dpToPx(activity, -3.0F);
                    int offsetY = DisplayUtils.dpToPx(activity, -62.5F);
                    popup.setOffsetX(offsetX);
                    popup.setOffsetY(offsetY);
                    popup.setAnchor(view);
                    popup.show();
                    // The task holding this popup is posted with a delay of 3000. Every click
                    // creates a new popup and a new task.
                    TaskExecutor.postDelayed(new WidgetWorkTask(popup), 3000);
                }
                return;
            }
            // Kind 2 (the album list's open/close toggle) is kept inline in CommunityAlbumSubFragment,
            // so nothing builds it here.
            case 2:
                // Creating a listener of kind 2 succeeds, but its first click throws, so nothing
                // should register this kind.
                throw new UnsupportedOperationException("kind 2 is kept inline in CommunityAlbumSubFragment");
            default: {
                // Kind 3 and every higher kind come here, so the target must be a
                // CorrectRetryPanel.
                CorrectRetryPanel retryPanel = (CorrectRetryPanel) obj;
                if (!PatchProxy.proxy(new Object[]{retryPanel, view}, null, CorrectRetryPanel.changeQuickRedirect, true, 7069, new Class[]{CorrectRetryPanel.class, View.class}, Void.TYPE).isSupported) {
                    Function1 actionCallback = retryPanel.actionCallback;
                    // With no callback set, the click does nothing. Otherwise the callback
                    // receives TAKE_AGAIN once per click.
                    if (actionCallback != null) {
                        actionCallback.invoke(CorrectRetryPanel.RefreshAction.TAKE_AGAIN);
                    }
                }
                return;
            }
        }
    }
}
