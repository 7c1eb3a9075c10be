/*
 * Kotlin Function0 that builds one lazily created value, picked by switching_field, for its
 * receiver. Case 0 gives an IndexSearchTopView for an IndexSearchActivity, case 1 a value
 * delegated to CsjRewardActivity, and any other value a scroll listener bound to a
 * HomePageFloatView. Case 0 and the default first run a Robust PatchProxy check against their
 * owner class's changeQuickRedirect.
 */
package com.baidu.homework.index.indexsearch;

import com.baidu.homework.feature.home.components.HomePageFloatView;
import com.baidu.homework.feature.home.components.HomePageFloatView$scrollListener$2$1;
import com.baidu.homework.index.indexsearch.widget.IndexSearchTopView;
import com.alrato.csj.half.reward.CsjRewardActivity;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;

public final class DeferredWidgetProvider implements Function0 {
    public final int switching_field;
    public final Object receiver;

    public DeferredWidgetProvider(Object obj, int i) {
        this.switching_field = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke() {
        PatchProxyResult proxy;
        switch (this.switching_field) {
            case 0:
                IndexSearchActivity indexSearchActivity = (IndexSearchActivity) this.receiver;
                Object[] objArr = {indexSearchActivity};
                proxy = PatchProxy.proxy(objArr, null, IndexSearchActivity.changeQuickRedirect, true, 24400, new Class[]{IndexSearchActivity.class}, IndexSearchTopView.class);
                if (proxy.isSupported) {
                    return (IndexSearchTopView) proxy.result;
                }
                // Each invoke constructs a new IndexSearchTopView; nothing in this class caches
                // it.
                return new IndexSearchTopView(indexSearchActivity, null, 0, 6, null);
            case 1:
                // Delegates to a static method on the activity, with no patch check here.
                return CsjRewardActivity.lazySecondaryValue((CsjRewardActivity) this.receiver);
            // Any switching_field other than 0 or 1 lands here, so receiver must then be a
            // HomePageFloatView.
            default:
                HomePageFloatView homePageFloatView = (HomePageFloatView) this.receiver;
                Object[] objArr3 = {homePageFloatView};
                proxy = PatchProxy.proxy(objArr3, null, HomePageFloatView.changeQuickRedirect, true, 22316, new Class[]{HomePageFloatView.class}, HomePageFloatView$scrollListener$2$1.class);
                if (proxy.isSupported) {
                    return (HomePageFloatView$scrollListener$2$1) proxy.result;
                }
                return new HomePageFloatView$scrollListener$2$1(homePageFloatView);
        }
    }
}
