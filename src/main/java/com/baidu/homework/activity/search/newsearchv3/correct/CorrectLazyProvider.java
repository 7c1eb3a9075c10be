package com.baidu.homework.activity.search.newsearchv3.correct;

import com.baidu.homework.activity.search.newsearchv3.widget.CorrectingAnimView;
import com.alrato.api.splash.SplashAd;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 多处 lazy 委托共用的初始化函数,按 caseIndex 返回对应的值。
 */
public final class CorrectLazyProvider
        implements kotlin.jvm.functions.Function0<Object> {
    /**
     * Picks which value invoke builds. The target must be of the matching type, or the cast throws
     * on first access.
     */
    public final int caseIndex;
    public final Object target;

    public CorrectLazyProvider(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0: {
                CorrectV2CorrectionLoadingActivity activity = (CorrectV2CorrectionLoadingActivity) target;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, CorrectV2CorrectionLoadingActivity.changeQuickRedirect, true, 7386, new Class[]{CorrectV2CorrectionLoadingActivity.class}, CorrectingAnimView.class);
                // The view is looked up by id in the activity's layout, so this must not run
                // before the layout is set. A missing id yields null.
                return result.isSupported ? (CorrectingAnimView) result.result
                        : (CorrectingAnimView) activity.findViewById(com.baidu.homework.R.id.loading_anim_view);
            }
            // FlowExpressTemplateV4 holds no lazy: it inflates and looks up its views in place in
            // generateAdView and showImageOrVideo; nothing builds this kind.
            case 1:
                throw new UnsupportedOperationException("kind 1 stands inline in FlowExpressTemplateV4.generateAdView");
            case 2:
                return SplashAd.initLazyContent((SplashAd) target);
            case 3:
                // Stands inline in YlhBaseFlowExpressTemplate (its mContainer by lazy).
                throw new UnsupportedOperationException("YlhBaseFlowExpressTemplate keeps its container lazy inline");
            // Any value above 3 lands here. Stands inline in ZybUpdateVideoHasBuyStateAction (its
            // viewModelDelegate by lazy).
            default:
                throw new UnsupportedOperationException("ZybUpdateVideoHasBuyStateAction keeps its view model lazy inline");
        }
    }
}
