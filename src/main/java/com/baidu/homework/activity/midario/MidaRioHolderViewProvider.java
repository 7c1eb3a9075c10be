package com.baidu.homework.activity.midario;

import android.app.Activity;
import android.widget.LinearLayout;

import com.baidu.homework.R;
import com.alrato.api.reward.RewardAd1Activity;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;

/**
 * Lazy suppliers keyed by classId. Any id other than 0 runs the default case, which casts target
 * to RewardAd1Activity.
 */
public final class MidaRioHolderViewProvider implements Function0 {

    public final int classId;
    public final Object target;

    public MidaRioHolderViewProvider(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0: {
                Activity activity = (MidaRioActivity) this.target;
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, null, MidaRioActivity.changeQuickRedirect, true, 9929, new Class[]{MidaRioActivity.class}, LinearLayout.class);
                if (proxy.isSupported) {
                    return (LinearLayout) proxy.result;
                }
                // Same lookup pattern as the feed container in MidaRioLayoutProvider, but for
                // the interstitial layout.
                return activity.findViewById(R.id.mViewBottomAdInterstitial);
            }
            default:
                // Ids 1 and 3 to 5 and the upload action's callback were the hot topic ad
                // layout, the reward, splash and comparator views and the upload callback; their
                // classes build those themselves, so nothing builds those ids here.
                return RewardAd1Activity.initRewardView((RewardAd1Activity) this.target);
        }
    }
}
