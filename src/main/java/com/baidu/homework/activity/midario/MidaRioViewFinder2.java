package com.baidu.homework.activity.midario;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.R;
import com.alrato.api.reward.RewardAd1Activity;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zhihu.matisse.community.CommunityMatisseActivity;
import com.zhihu.matisse.community.widget.CommunityMediaSelectView;

import kotlin.jvm.functions.Function0;

// Shared Function0; the body that runs is selected by variant.
public final class MidaRioViewFinder2 implements Function0 {
    public final Object target;
    /**
     * 0, 2 and 4 each have their own case. Variant 5 and every other value use the View lookup in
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
                return midaRioActivity.findViewById(R.id.iv_search_dot);
            // Variants 1 and 3 were the image holder's icon and the CSJ reward activity's
            // countdown; those classes look them up themselves, so nothing builds those variants
            // here.
            case 2:
                // Variants 2 and 4 delegate or look up directly, with no PatchProxy guard.
                return RewardAd1Activity.initCountdownView((RewardAd1Activity) this.target);
            case 4:
                CommunityMatisseActivity communityMatisseActivity = (CommunityMatisseActivity) this.target;
                return communityMatisseActivity.findViewById(2131299743);
            default:
                // default expects the target to be a View. Any other target fails the cast when
                // invoke() runs. The feedback list's view holder has no hot-fix hook of its own.
                return (TextView) ((View) this.target).findViewById(R.id.tv_feed_time);
        }
    }
}
