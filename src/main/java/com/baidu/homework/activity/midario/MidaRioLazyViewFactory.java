package com.baidu.homework.activity.midario;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.display2.DisplayUtils;

import com.baidu.homework.activity.newhomepage.a_home.holder.AHPBaseHolder;
import com.baidu.homework.activity.search.newsearchv3.ai.AISearchBottomInputView;
import com.baidu.homework.feature.home.pages.feed.list.holder.HPVideoHolder;
import com.alrato.api.reward.RewardAd3Activity;
import com.alrato.baidu.BDRewardVideoAdapter;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zhihu.matisse.community.adapter.CommunitySelectViewAdapter;
import com.dradenor.camera.view.GlideBorderRoundTransformation;

import kotlin.jvm.functions.Function0;

/**
 * Same shape as the other factories. kind selects the branch, and target must match that branch's
 * cast type.
 */
public final class MidaRioLazyViewFactory implements Function0 {
    public final int kind;
    public final Object target;

    public MidaRioLazyViewFactory(Object obj, int i) {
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
                // A supported Robust patch result replaces the findViewById lookup.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, MidaRioActivity.changeQuickRedirect, true, 9903, new Class[]{MidaRioActivity.class}, ConstraintLayout.class);
                return result.isSupported ? (ConstraintLayout) result.result : (ConstraintLayout) activity.findViewById(2131297065);
            }
            case 1: {
                AHPBaseHolder holder = (HPVideoHolder) obj;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{holder}, null, HPVideoHolder.changeQuickRedirect, true, 23644, new Class[]{HPVideoHolder.class}, GlideBorderRoundTransformation.class);
                // Without a patch, a new transformation is built on each call with a 10 dp radius,
                // center crop and corner position 15.
                return result.isSupported ? (GlideBorderRoundTransformation) result.result
                        : new GlideBorderRoundTransformation(holder.context).setRadius(DisplayUtils.dpToPx(10.0F))
                        .setScaleType(ImageView.ScaleType.CENTER_CROP).setCornerPos(15);
            }
            case 2:
                return RewardAd3Activity.lazyValueOf((RewardAd3Activity) obj);
            case 3:
                return BDRewardVideoAdapter.lazyValueOf((BDRewardVideoAdapter) obj);
            case 4: {
                View view = (View) obj;
                int ignored = CommunitySelectViewAdapter.Holder.h0;
                return (TextView) view.findViewById(2131302005);
            }
            // Every kind other than 0 to 4 lands here, so target must then be an
            // AISearchBottomInputView.
            default:
                return AISearchBottomInputView.getEditTextOf((AISearchBottomInputView) obj);
        }
    }
}
