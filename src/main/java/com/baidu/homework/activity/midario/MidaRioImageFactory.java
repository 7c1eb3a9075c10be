package com.baidu.homework.activity.midario;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import app.display2.DisplayUtils;

import com.baidu.homework.activity.search.newsearchv3.ai.AISearchBottomInputView;
import com.baidu.homework.activity.search.newsearchv3.correct.CorrectViewProvider;
import com.baidu.homework.activity.user.user_tab.adapter.TabUserFragmentVipCardAdapter;
import com.alrato.baidu.BDSplashAdapter;
import com.homework.alrato.flow.tool.FlowExpressButtonInjector;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zhihu.matisse.community.adapter.CommunitySelectViewAdapter;
import com.dradenor.parent.activity.practice.main.HandWriteBitmapView;

import kotlin.jvm.functions.Function0;

/**
 * kind chooses the branch, and target must be of that branch's cast type. Return types differ per
 * branch, from views to a boxed int.
 */
public final class MidaRioImageFactory implements Function0 {
    public final int kind;
    public final Object target;

    public MidaRioImageFactory(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0: {
                Activity activity = (MidaRioActivity) obj;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, MidaRioActivity.changeQuickRedirect, true, 9904, new Class[]{MidaRioActivity.class}, ImageView.class);
                return result.isSupported ? (ImageView) result.result : (ImageView) activity.findViewById(2131298477);
            }
            case 1:
                return BDSplashAdapter.lazyValueOf((BDSplashAdapter) obj);
            case 2: {
                CorrectViewProvider provider = (CorrectViewProvider) obj;
                // When a patch supports this call, its value is returned as is. Otherwise the
                // provider is invoked for its side effects and cz.u_2.a is returned.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{provider}, null, FlowExpressButtonInjector.changeQuickRedirect, true, 29664, new Class[]{Function0.class}, cz.u_2.class);
                cz.u_2 unit;
                if (result.isSupported) {
                    unit = (cz.u_2) result.result;
                } else {
                    provider.invoke();
                    unit = cz.u_2.a;
                }
                return unit;
            }
            case 3: {
                View view = (View) obj;
                int ignored = CommunitySelectViewAdapter.Holder.h0;
                return (ImageView) view.findViewById(2131298494);
            }
            case 4:
                return HandWriteBitmapView.createDebugPaint((HandWriteBitmapView) obj);
            case 5: {
                TabUserFragmentVipCardAdapter adapter = (TabUserFragmentVipCardAdapter) obj;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{adapter}, null, TabUserFragmentVipCardAdapter.changeQuickRedirect, true, 12993, new Class[]{TabUserFragmentVipCardAdapter.class}, Integer.TYPE);
                // Returns a boxed int: 5 dp converted with DisplayUtils.dpToPx against the
                // adapter's context, unless a patch supplies the value.
                return result.isSupported ? ((Integer) result.result).intValue() : DisplayUtils.dpToPx(adapter.context, 5.0F);
            }
            default:
                // Any kind other than 0 to 5 falls here and needs an AISearchBottomInputView
                // target.
                return AISearchBottomInputView.getArrowDownIvOf((AISearchBottomInputView) obj);
        }
    }
}
