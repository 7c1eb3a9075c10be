/*
 * Produces a lazily requested object chosen by type: the recommend container LinearLayout from the
 * book detail activity, a fresh page change listener for an ad card holder, values from a reward
 * activity or a flow express adapter, or a CorrectAiLoadingView's first text view. The first two
 * branches ask PatchProxy first and use its result when isSupported; the rest delegate directly to
 * static helpers on the target's class.
 */
package com.baidu.homework.activity.midario;

import android.widget.LinearLayout;

import com.baidu.homework.R;
import com.baidu.homework.feature.home.pages.feed.list.holder.ADCardComplexPageHolder;
import com.baidu.homework.feature.home.pages.feed.list.holder.ADCardComplexPageHolder$pageChangeListener$2$1;
import com.alrato.api.reward.RewardAd2Activity;
import com.alrato.baidu.BDFlowExpressAdapter;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.lib_correct.widget.CorrectAiLoadingView;

import kotlin.jvm.functions.Function0;

/**
 * Lazy value provider; {@code type} selects which target is resolved.
 */
public final class MidaRioViewFactory2 implements Function0 {
    /**
     * 0 and 1 expect a MidaRioActivity and an ADCardComplexPageHolder. 2 and 3 expect the reward
     * activity and the adapter. Any other value is read as a CorrectAiLoadingView.
     */
    public final int type;
    public final Object target;

    public MidaRioViewFactory2(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // A type that does not match its target fails at the unchecked cast with
        // ClassCastException.
        switch (this.type) {
            case 0: {
                MidaRioActivity activity = (MidaRioActivity) this.target;
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, (Object) null, MidaRioActivity.changeQuickRedirect, true, 9936, new Class[]{MidaRioActivity.class}, LinearLayout.class);
                if (proxyResult.isSupported) {
                    return (LinearLayout) proxyResult.result;
                }
                return activity.findViewById(R.id.activity_study_aids_recommend_container);
            }
            case 1: {
                ADCardComplexPageHolder aDCardComplexPageHolder = (ADCardComplexPageHolder) this.target;
                // The return class given to the proxy is the listener's own class, and the cast
                // below requires a patch to supply an instance of it.
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{aDCardComplexPageHolder}, (Object) null, ADCardComplexPageHolder.changeQuickRedirect, true, 23383, new Class[]{ADCardComplexPageHolder.class}, ADCardComplexPageHolder$pageChangeListener$2$1.class);
                if (proxyResult.isSupported) {
                    return (ADCardComplexPageHolder$pageChangeListener$2$1) proxyResult.result;
                }
                // Each call builds a new listener bound to this holder; invoking twice yields two
                // distinct listeners.
                return new ADCardComplexPageHolder$pageChangeListener$2$1(aDCardComplexPageHolder);
            }
            case 2:
                return RewardAd2Activity.provideLazyValue((RewardAd2Activity) this.target);
            case 3:
                return BDFlowExpressAdapter.provideLazyValue((BDFlowExpressAdapter) this.target);
            default:
                return CorrectAiLoadingView.getTv1View((CorrectAiLoadingView) this.target);
        }
    }
}
