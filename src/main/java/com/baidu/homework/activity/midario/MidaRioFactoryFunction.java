package com.baidu.homework.activity.midario;

import android.widget.RelativeLayout;

import com.baidu.homework.R;
import com.baidu.homework.activity.midario.fragment.MidaRioBookDetailFragment;
import com.baidu.homework.activity.midario.utils.MidaRioResourceDownloader;
import com.baidu.homework.common.camera.ZybSearchCameraActivity;
import com.alrato.api.reward.RewardAd1Activity;
import com.alrato.csj.half.reward.CsjRewardActivity;
import com.homework.alrato.strategy.ComparatorUtil;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zhihu.matisse.community.CommunityMatisseActivity;

import ad.frequency.AdClickLimiter;
import selection.CommunityPreviewRouter;
import ranking.RankingLoader;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import kotlin.jvm.functions.Function0;

// Shared Function0; the body that runs is selected by variant.
public final class MidaRioFactoryFunction implements Function0 {
    public final Object target;
    /**
     * Variants 0 to 7 each have their own branch. Any value above 7 or below 0 reaches the
     * RankingLoader latch.
     */
    public final int variant;

    public MidaRioFactoryFunction(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        Object obj = this.target;
        // Latch count. It stays 0 when getTasks() returns null.
        int i2 = 0;
        if (i != 0) {
            if (i == 1) {
                MidaRioBookDetailFragment midaRioBookDetailFragment = (MidaRioBookDetailFragment) obj;
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{midaRioBookDetailFragment}, null, MidaRioBookDetailFragment.changeQuickRedirect, true, 10173, new Class[]{MidaRioBookDetailFragment.class}, MidaRioResourceDownloader.class);
                if (proxy.isSupported) {
                    return (MidaRioResourceDownloader) proxy.result;
                }
                MidaRioResourceDownloader midaRioResourceDownloader = new MidaRioResourceDownloader();
                // The fragment is set as callback before the downloader is returned, so callers
                // never receive it without one.
                midaRioResourceDownloader.callback = midaRioBookDetailFragment;
                return midaRioResourceDownloader;
            } else if (i == 2) {
                ZybSearchCameraActivity zybSearchCameraActivity = (ZybSearchCameraActivity) obj;
                PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{zybSearchCameraActivity}, null, ZybSearchCameraActivity.changeQuickRedirect, true, 16313, new Class[]{ZybSearchCameraActivity.class}, cz.u_2.class);
                if (proxy2.isSupported) {
                    return (cz.u_2) proxy2.result;
                }
                // Controls are re-enabled before the hint hide is scheduled.
                zybSearchCameraActivity.setControlsEnabled(true);
                zybSearchCameraActivity.scheduleHintHide();
                return cz.u_2.a;
            } else if (i == 3) {
                // Variants 3 to 6 have no PatchProxy guard.
                return RewardAd1Activity.initVideoView((RewardAd1Activity) obj);
            } else {
                if (i == 4) {
                    return CsjRewardActivity.initVideoView((CsjRewardActivity) obj);
                }
                if (i == 5) {
                    return ComparatorUtil.initComparator((ComparatorUtil) obj);
                }
                if (i == 6) {
                    return new CommunityPreviewRouter((CommunityMatisseActivity) obj);
                }
                if (i != 7) {
                    RankingLoader rankingLoader = (RankingLoader) obj;
                    PatchProxyResult proxy3 = PatchProxy.proxy(new Object[]{rankingLoader}, null, RankingLoader.changeQuickRedirect, true, 31241, new Class[]{RankingLoader.class}, CountDownLatch.class);
                    if (proxy3.isSupported) {
                        return (CountDownLatch) proxy3.result;
                    }
                    List tasks = rankingLoader.getTasks();
                    if (tasks != null) {
                        i2 = tasks.size();
                    }
                    // One count per task. For example, three tasks give a latch that opens after
                    // three countDown() calls. With a null or empty list the count is 0 and
                    // await() returns at once.
                    return new CountDownLatch(i2);
                }
                String str = (String) obj;
                PatchProxyResult proxy4 = PatchProxy.proxy(new Object[]{str}, null, AdClickLimiter.changeQuickRedirect, true, 30333, new Class[]{String.class}, String.class);
                if (proxy4.isSupported) {
                    return (String) proxy4.result;
                }
                // This message has the same shape as the AdClickLimiter text built in
                // MidaRioDispatchFunction variant 5, but a different prefix. The two are built
                // separately.
                return "策略优化被限制 adPosId : " + str + " 间隔限制不可用";
            }
        } else {
            MidaRioActivity midaRioActivity = (MidaRioActivity) obj;
            PatchProxyResult proxy5 = PatchProxy.proxy(new Object[]{midaRioActivity}, null, MidaRioActivity.changeQuickRedirect, true, 9934, new Class[]{MidaRioActivity.class}, RelativeLayout.class);
            if (proxy5.isSupported) {
                return (RelativeLayout) proxy5.result;
            }
            return (RelativeLayout) midaRioActivity.findViewById(R.id.tv_search_dot);
        }
    }
}
