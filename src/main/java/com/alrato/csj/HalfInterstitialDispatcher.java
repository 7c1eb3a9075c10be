package com.alrato.csj;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.FrameLayout;

import com.homework.alrato.model.AdPos;
import com.homework.alrato.model.CodePos;
import com.homework.alrato.strategy.BaseStrategy;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.Unit;

import ad.RewardAd;

import app.splash2.AdInteractLayouts;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

import ad.alrato.AdAdapter;

/**
 * Same two-slot shape: kind 1 forwards the reward ad's current code position, and any other kind
 * but 0 stops animations on a FrameLayout.
 */
public final class HalfInterstitialDispatcher implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            // Kind 0's bidding slot stands inline in CsjHalfInterstitialAdapter.getBiddingToken (the
            // lambda that hands getAdSlot(codePos) to CsjBiddingUtil); nothing builds kind 0 here.
            case 0:
                throw new UnsupportedOperationException("CsjHalfInterstitialAdapter builds its bidding slot inline");
            case 1: {
                RewardAd rewardAd = (RewardAd) this.first;
                AdPos pos = (AdPos) this.second;
                // Robust hot-patch hook; a loaded patch replaces the body below
                PatchProxyResult result = PatchProxy.proxy(new Object[]{rewardAd, pos}, null,
                        RewardAd.changeQuickRedirect, true, 29860,
                        new Class[]{RewardAd.class, AdPos.class}, Unit.class);
                Unit unit;
                if (result.isSupported) {
                    unit = (Unit) result.result;
                } else {
                    BaseStrategy strategy = rewardAd.strategy;
                    AdAdapter currentResult;
                    CodePos codePos;
                    // A missing strategy or missing loaded adapter gives a null CodePos, which is
                    // still passed to reportFallback rather than skipped.
                    if (strategy != null && (currentResult = strategy.getSdkLoadObj()) != null) {
                        codePos = currentResult.codePos;
                    } else {
                        codePos = null;
                    }
                    rewardAd.reportFallback(codePos, pos);
                    unit = Unit.INSTANCE;
                }
                return unit;
            }
            default: {
                ArrayList list = (ArrayList) this.first;
                // The FrameLayout cast fixes the view type this kind expects, though only View
                // methods are used below.
                View view = (FrameLayout) this.second;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{list, view}, null,
                        AdInteractLayouts.changeQuickRedirect, true, 28851,
                        new Class[]{List.class, View.class}, Unit.class);
                Unit unit;
                if (result.isSupported) {
                    unit = (Unit) result.result;
                } else {
                    // Size is read once, so the list must not change while cancelling; every
                    // element must be an ObjectAnimator or the cast throws.
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ObjectAnimator animator = (ObjectAnimator) list.get(i);
                        AdInteractLayouts.INSTANCE.releaseAnimator(animator);
                    }
                    // Both calls are needed: animate().cancel() stops a ViewPropertyAnimator,
                    // while clearAnimation() drops a view Animation; omitting either leaves that
                    // kind running.
                    view.animate().cancel();
                    view.clearAnimation();
                    unit = Unit.INSTANCE;
                }
                return unit;
            }
        }
    }

    public HalfInterstitialDispatcher(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }
}
