/*
 * Runnable that defers one of two UI callbacks chosen by kind. Kind 0 refreshes a ScrollHelper
 * against its NestedScrollView, and any other kind completes the ready-go animation for a
 * ReadyGoView and PracticeMainActivity.
 */
package com.dradenor.imp.util;

import android.view.KeyEvent;

import androidx.core.widget.NestedScrollView;

import com.dradenor.parent.activity.practice.main.PracticeMainActivity;
import com.dradenor.parent.activity.practice.main.PracticeMainActivity$showReadyGoAnim$1;
import com.dradenor.parent.widget.ReadyGoView;

public final class DispatchRunnable implements Runnable {

    public final int kind;
    public final KeyEvent.Callback callback;
    public final Object target;

    /**
     * run casts target and callback according to kind, so callers must pass the matching pair or
     * run throws a ClassCastException.
     */
    public DispatchRunnable(Object obj, KeyEvent.Callback callback, int i) {
        this.kind = i;
        this.target = obj;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        if (i != 0) {
            PracticeMainActivity$showReadyGoAnim$1.runReadyGoComplete((ReadyGoView) this.target, (PracticeMainActivity) this.callback);
            return;
        }
        ScrollHelper.refreshWidgetVisibility((ScrollHelper) this.target, (NestedScrollView) this.callback);
    }
}
