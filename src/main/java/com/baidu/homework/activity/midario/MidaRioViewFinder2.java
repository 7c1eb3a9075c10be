package com.baidu.homework.activity.midario;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.feature.home.pages.feed.list.adapter.DFeedbackListAdapter;
import com.baidu.homework.feature.home.pages.feed.list.holder.HPImageHolder;
import com.alrato.api.reward.RewardAd1Activity;
import com.alrato.csj.half.reward.CsjRewardActivity;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zhihu.matisse.community.CommunityMatisseActivity;
import com.zhihu.matisse.community.widget.CommunityMediaSelectView;

import kotlin.jvm.functions.Function0;

// Shared Function0; the body that runs is selected by variant.
public final class MidaRioViewFinder2 implements Function0 {
    public final Object target;
    /**
     * 0 to 4 each have their own case. Variant 5 and every other value use the View lookup in
     * default.
     */
    public final int variant;

    public MidaRioViewFinder2(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                MidaRioActivity midaRioActivity = (MidaRioActivity) this.target;
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{midaRioActivity}, null, MidaRioActivity.changeQuickRedirect, true, 9932, new Class[]{MidaRioActivity.class}, ImageView.class);
                if (proxy.isSupported) {
                    return (ImageView) proxy.result;
                }
                return (ImageView) midaRioActivity.findViewById(R.id.iv_search_dot);
            case 1:
                // The search runs in this holder's itemView, not the activity. A missing id yields
                // null.
                PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{(HPImageHolder) this.target}, null, HPImageHolder.changeQuickRedirect, true, 23582, new Class[]{HPImageHolder.class}, ImageView.class);
                if (proxy2.isSupported) {
                    return (ImageView) proxy2.result;
                }
                return (ImageView) ((HPImageHolder) this.target).itemView.findViewById(R.id.feed_image_icon);
            case 2:
                // Variants 2 to 4 delegate or look up directly, with no PatchProxy guard.
                return RewardAd1Activity.initCountdownView((RewardAd1Activity) this.target);
            case 3:
                return CsjRewardActivity.initCountdownView((CsjRewardActivity) this.target);
            case 4:
                CommunityMatisseActivity communityMatisseActivity = (CommunityMatisseActivity) this.target;
                return (CommunityMediaSelectView) communityMatisseActivity.findViewById(2131299743);
            default:
                // default expects the target to be a View. Any other target fails the cast when
                // invoke() runs.
                PatchProxyResult proxy3 = PatchProxy.proxy(new Object[]{(View) this.target}, null, DFeedbackListAdapter.ViewHolder.changeQuickRedirect, true, 23354, new Class[]{View.class}, TextView.class);
                if (proxy3.isSupported) {
                    return (TextView) proxy3.result;
                }
                return (TextView) ((View) this.target).findViewById(R.id.tv_feed_time);
        }
    }
}
