/*
 * Wraps several one-argument callbacks behind one Function1, choosing by the stored type code.
 * Codes 0 and 1 delegate to static handlers on the search activity and the reward activity. Any
 * other unlisted code treats target as a further Function1 and forwards the share parameters to
 * it, after a patch check.
 */
package com.baidu.homework.activity.search.newsearchv3.correct;

import com.alrato.api.reward.RewardAd1Activity;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;


import app.share.FeShareParamsData;
import app.share2.WebViewHelper;

import kotlin.jvm.functions.Function1;

public final class CorrectFunction1 implements Function1 {
    public final int type;
    public final Object target;

    public CorrectFunction1(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (type) {
            case 0:
                // p0 must be FeShareParamsData; the activity's static onShareParams supplies the
                // return value.
                return NewV2CorrectSearchActivity.onShareParams((NewV2CorrectSearchActivity) target, (FeShareParamsData) p0);
            case 1:
                // p0 is cast to Long, so the caller must pass a boxed long such as a timer tick
                // count.
                return RewardAd1Activity.onTimerTick((RewardAd1Activity) target, (Long) p0);
            case 2:
                // Stands inline in CustomLetteringShareAction (the downloadPdfFile callbacks of its clicks).
                throw new UnsupportedOperationException("CustomLetteringShareAction shares its file itself");
            default: {
                // In this branch target is itself a Function1 that receives the share parameters;
                // its own return value is discarded and Unit returned instead.
                Function1 function = (Function1) target;
                FeShareParamsData params = (FeShareParamsData) p0;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{function, params}, null,
                        WebViewHelper.changeQuickRedirect, true, 8224,
                        new Class[]{Function1.class, FeShareParamsData.class}, kotlin.Unit.class);
                if (result.isSupported) {
                    return (kotlin.Unit) result.result;
                }
                // A null function is tolerated: the parameters are dropped and Unit is still
                // returned.
                if (function != null) {
                    function.invoke(params);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
