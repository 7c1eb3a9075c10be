package com.baidu.homework.activity.midario;

import android.view.View;

import com.homework.fastad.common.view.SlideComponentWaveView;
import com.homework.fastad.custom.FlowExpressCustomAdapter;
import com.homework.alrato.model.CodePos;
import com.homework.fastad.strategy.BaseStrategy;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.parent.activity.practice.result.PracticeResultActivity;
import com.dradenor.parent.activity.practice.result.PracticeResultActivity$getShareBitmap$1;
import com.dradenor.sdk.player.ui.action.ZybShowVideoRightPanelAction;

import ad.alrato.AdAdapter;
import admodel.AdRequest;
import app.splash2.AdInteractLayouts;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Shared lazy initializer; {@code kind} selects which value is created for {@code target}.
 */
public final class MidaRioInflateLazyProvider implements Function0 {
    public final int kind;
    public final Object target;

    public MidaRioInflateLazyProvider(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Each case casts target to its own type. Any kind outside 0 to 4 needs a
     * FlowExpressCustomAdapter.
     */
    @Override
    public final Object invoke() {
        int kind = this.kind;
        // This stays null unless case 3 finds both a strategy and its request.
        CodePos pos = null;
        Object target = this.target;
        switch (kind) {
            case 0: {
                MidaRioActivity activity = (MidaRioActivity) target;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null,
                        MidaRioActivity.changeQuickRedirect, true, 9897, new Class[]{MidaRioActivity.class},
                        View.class);
                // With a null root, the inflated view has no parent and gets no layout params from
                // one. Each call inflates a new copy.
                return result.isSupported ? (View) result.result : View.inflate(activity, 2131493229, null);
            }
            case 1:
                return PracticeResultActivity$getShareBitmap$1.createShareView((PracticeResultActivity) target);
            case 2:
                return ZybShowVideoRightPanelAction.createRightPanel((ZybShowVideoRightPanelAction) target);
            case 3: {
                AdAdapter adAdapter = (AdAdapter) target;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{adAdapter}, null, AdAdapter.changeQuickRedirect,
                        true, 29859, new Class[]{AdAdapter.class}, Unit.class);
                Unit unit;
                if (result.isSupported) {
                    unit = (Unit) result.result;
                } else {
                    BaseStrategy strategy = adAdapter.strategy;
                    // Either the strategy or its request may be null. reloadAd then receives a
                    // null position rather than failing.
                    if (strategy != null) {
                        AdRequest request = strategy.adRequest;
                        if (request != null) {
                            pos = request.codePos;
                        }
                    }
                    AdAdapter.reloadAd(adAdapter, pos, true, true, 4);
                    unit = Unit.INSTANCE;
                }
                return unit;
            }
            case 4: {
                SlideComponentWaveView view = (SlideComponentWaveView) target;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, AdInteractLayouts.changeQuickRedirect,
                        true, 28852, new Class[]{SlideComponentWaveView.class}, Unit.class);
                Unit unit;
                if (result.isSupported) {
                    unit = (Unit) result.result;
                } else {
                    // This stops the wave animation. The Unit return suits a Kotlin () -> Unit
                    // callback.
                    view.stopWaveAnimation();
                    unit = Unit.INSTANCE;
                }
                return unit;
            }
            default:
                return FlowExpressCustomAdapter.createExpressView((FlowExpressCustomAdapter) target);
        }
    }
}
