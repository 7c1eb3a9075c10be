/*
 * Holds the activity's guide view and removes it on request. removeGuideView detaches the view
 * from its parent if it has one, forgets it, and optionally runs dismissAction. hideIfVisible does
 * this, dismiss action included, only when the guide is currently shown, and reports whether it
 * did.
 */
package com.baidu.homework.common.camera.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.baidu.homework.activity.midario.MidaRioFactoryFunction;
import com.baidu.homework.common.camera.ZybSearchCameraActivity;
import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GuideViewController {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NotNull
    public final ZybSearchCameraActivity activity;

    @NotNull
    public final MidaRioFactoryFunction dismissAction;

    @Nullable
    public View guideView;

    public GuideViewController(@NotNull ZybSearchCameraActivity activity,
                               @NotNull MidaRioFactoryFunction dismissAction) {
        this.activity = activity;
        this.dismissAction = dismissAction;
    }

    public final boolean isVisible() {
        View view = this.guideView;
        // A null guideView counts as not visible.
        return (view != null && view.getVisibility() == View.VISIBLE);
    }

    /**
     * Returns false when there is no guide or it is not VISIBLE (INVISIBLE or GONE), leaving
     * dismissAction unrun.
     */
    public final boolean hideIfVisible() {
        if (!isVisible()) {
            return false;
        }
        removeGuideView(true);
        return true;
    }

    /**
     * guideView is cleared even when it had no ViewGroup parent. dismissAction runs whenever
     * runDismiss is true, even if no view was set.
     */
    public final void removeGuideView(boolean runDismiss) {
        ViewGroup viewParent = null;
        ViewParent parent = null;
        if (guideView != null) {
            parent = guideView.getParent();
        }
        if (parent instanceof ViewGroup) {
            viewParent = (ViewGroup) parent;
        }
        if (viewParent != null) {
            viewParent.removeView(guideView);
        }
        guideView = null;
        if (runDismiss) {
            dismissAction.invoke();
        }
    }
}
