/*
 * Adapts a no-argument Kotlin function to one of three results chosen by the selector fixed at
 * construction, casting the stored target on each call. Selector 0 and every value other than 1
 * return whatever a static method on the target's class yields; selector 1 treats the target as a
 * callback and runs it behind a PatchProxy check.
 */
package com.alrato.api.reward;

import com.baidu.homework.activity.search.newsearchv3.ai.AISearchBottomInputView;
import com.baidu.homework.activity.midario.CallbackDispatcher;
import com.homework.alrato.flow.tool.FlowExpressButtonInjector;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

// Shared supplier; the selector picks which function is invoked.
public final class RewardResultSupplier implements Function0 {
    /**
     * Any value other than 0 or 1 takes the default branch, which expects an
     * AISearchBottomInputView target.
     */
    public final int selector;
    public final Object target;


    public RewardResultSupplier(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return RewardAd3Activity.onRewardFinished((RewardAd3Activity) this.target);
            case 1:
                CallbackDispatcher businessInvoke = (CallbackDispatcher) this.target;
                // A supported proxy result is returned as is, and businessInvoke is never called.
                // Otherwise businessInvoke runs once and Unit.INSTANCE is returned.
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{businessInvoke}, null, FlowExpressButtonInjector.changeQuickRedirect, true, 29666, new Class[]{Function0.class}, Unit.class);
                if (proxy.isSupported) {
                    return (Unit) proxy.result;
                }
                businessInvoke.invoke();
                return Unit.INSTANCE;
            default:
                return AISearchBottomInputView.getArrowDownIvOf((AISearchBottomInputView) this.target);
        }
    }
}
