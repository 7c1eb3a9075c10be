/*
 * Kotlin Function0 that defers a child lookup: each invoke calls CommonKt.findChildView with the
 * stored id and parent view and returns its result, so the search runs at call time rather than at
 * construction.
 */
package com.dradenor.parent.activity.practice;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class PracticeViewCodeFunction implements Function0 {
    public final View view;
    public final int viewId;

    public PracticeViewCodeFunction(View view, int viewId) {
        this.view = view;
        this.viewId = viewId;
    }

    @Override
    public final Object invoke() {
        return CommonKt.findChildView(this.viewId, this.view);
    }
}
