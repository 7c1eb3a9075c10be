package com.baidu.homework.activity.midario;

import android.app.Activity;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.R;
import com.baidu.homework.feature.home.pages.feed.list.holder.HPHotTopicHolder;
import com.alrato.api.reward.RewardAd1Activity;
import com.alrato.csj.half.reward.CsjRewardActivity;
import com.alrato.ylh.half.splash.YlhSplashAd;
import com.alrato.ylh.half.splash.YlhSplashAd$showImageOrVideo$2$1;
import com.homework.alrato.strategy.ComparatorUtil;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.lib_correct.action.CorrectImageUploadAction;

import kotlin.jvm.functions.Function0;

/**
 * Lazy suppliers keyed by classId. Any id of 6 or more runs the default case, which casts target
 * to CorrectImageUploadAction.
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
                return (LinearLayout) activity.findViewById(R.id.mViewBottomAdInterstitial);
            }
            case 1: {
                RecyclerView.ViewHolder holder = (HPHotTopicHolder) this.target;
                PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{holder}, null, HPHotTopicHolder.changeQuickRedirect, true, 23566, new Class[]{HPHotTopicHolder.class}, LinearLayout.class);
                if (proxy2.isSupported) {
                    return (LinearLayout) proxy2.result;
                }
                // Searched inside this holder's itemView, so each row returns its own ad layout.
                return (LinearLayout) holder.itemView.findViewById(R.id.mAdLayout);
            }
            case 2:
                return RewardAd1Activity.initRewardView((RewardAd1Activity) this.target);
            case 3:
                return CsjRewardActivity.initRewardView((CsjRewardActivity) this.target);
            case 4:
                return YlhSplashAd$showImageOrVideo$2$1.create((YlhSplashAd) this.target);
            case 5:
                return ComparatorUtil.createComparator((ComparatorUtil) this.target);
            default:
                // The cast fails unless every unmatched classId is paired with a
                // CorrectImageUploadAction.
                return CorrectImageUploadAction.createCallback((CorrectImageUploadAction) this.target);
        }
    }
}
