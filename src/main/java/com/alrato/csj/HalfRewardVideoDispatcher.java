/*
 * Defers one of two actions behind Function0, chosen by kind when invoke runs. Kind 0 delegates to
 * CsjHalfRewardVideoAdapter to create a reward bidding slot for a CodePos. Every other kind tears
 * down the animations tied to a TextView, unless a Robust patch takes over. It first releases each
 * ObjectAnimator in a list through AdInteractLayouts, then stops the view's own animations.
 */
package com.alrato.csj;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.TextView;

import com.homework.alrato.model.CodePos;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.Unit;

import app.splash2.AdInteractLayouts;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class HalfRewardVideoDispatcher implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CsjHalfRewardVideoAdapter.createRewardBiddingSlot((CsjHalfRewardVideoAdapter) this.first, (CodePos) this.second);
            default: {
                ArrayList list = (ArrayList) this.first;
                // The cast checks that the argument really is a TextView, but from here on only
                // View methods are used.
                View view = (TextView) this.second;
                // Robust hot-patch hook; a loaded patch replaces the body below
                PatchProxyResult result = PatchProxy.proxy(new Object[]{list, view}, null,
                        AdInteractLayouts.changeQuickRedirect, true, 28850,
                        new Class[]{List.class, View.class}, Unit.class);
                Unit unit;
                if (result.isSupported) {
                    unit = (Unit) result.result;
                } else {
                    // The size is read once before the loop, so an empty list goes straight to the
                    // view cleanup.
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ObjectAnimator animator = (ObjectAnimator) list.get(i);
                        AdInteractLayouts.INSTANCE.releaseAnimator(animator);
                    }
                    // Both steps are kept because animate().cancel() stops a ViewPropertyAnimator
                    // run, while clearAnimation() removes an Animation object set on the view.
                    view.animate().cancel();
                    view.clearAnimation();
                    unit = Unit.INSTANCE;
                }
                return unit;
            }
        }
    }

    public HalfRewardVideoDispatcher(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }
}
