/*
 * Resolves a lazily requested value chosen by type: the popup menu icon from the book detail
 * activity, the ad mask ViewStub from an image feed holder, or a value supplied by one of two
 * reward activities. The two view lookups ask PatchProxy first and return its result when
 * isSupported; the reward branches delegate straight to each activity's static provideLazyValue.
 */
package com.baidu.homework.activity.midario;

import android.view.ViewStub;
import android.widget.ImageView;

import com.baidu.homework.R;
import com.baidu.homework.feature.home.pages.feed.list.holder.HPImageHolder;
import com.alrato.api.reward.RewardAd1Activity;
import com.alrato.csj.half.reward.CsjRewardActivity;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;

/**
 * Lazy value provider; {@code type} selects which target is resolved.
 */
public final class MidaRioLazyProvider2 implements Function0 {
    /**
     * Values 0 to 2 pick named branches; any other value casts target to CsjRewardActivity.
     */
    public final int type;
    public final Object target;

    public MidaRioLazyProvider2(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                MidaRioActivity activity = (MidaRioActivity) this.target;
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, (Object) null, MidaRioActivity.changeQuickRedirect, true, 9935, new Class[]{MidaRioActivity.class}, ImageView.class);
                if (proxyResult.isSupported) {
                    return (ImageView) proxyResult.result;
                }
                return activity.findViewById(R.id.activity_study_aids_popup_menu_icon);
            }
            case 1: {
                HPImageHolder hPImageHolder = (HPImageHolder) this.target;
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{hPImageHolder}, (Object) null, HPImageHolder.changeQuickRedirect, true, 23585, new Class[]{HPImageHolder.class}, ViewStub.class);
                if (proxyResult.isSupported) {
                    return (ViewStub) proxyResult.result;
                }
                // The stub is returned uninflated; inflating it is left to the caller.
                return hPImageHolder.itemView.findViewById(R.id.ad_mask_view_stub);
            }
            case 2:
                return RewardAd1Activity.provideLazyValue((RewardAd1Activity) this.target);
            default:
                return CsjRewardActivity.provideLazyValue((CsjRewardActivity) this.target);
        }
    }
}
