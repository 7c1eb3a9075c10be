package com.baidu.homework.activity.midario;

import android.widget.RelativeLayout;

import com.baidu.homework.R;
import com.baidu.homework.activity.midario.fragment.MidaRioBookDetailFragment;
import com.baidu.homework.activity.midario.utils.MidaRioResourceDownloader;
import com.baidu.homework.common.camera.ZybSearchCameraActivity;
import com.alrato.api.reward.RewardAd1Activity;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zhihu.matisse.community.CommunityMatisseActivity;

import ad.frequency.AdClickLimiter;
import selection.CommunityPreviewRouter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Shared Function0; the body that runs is selected by variant.
public final class MidaRioFactoryFunction implements Function0 {
    public final Object target;
    /**
     * Variants 0 to 3, 6 and 7 each have their own branch. Variants 4 and 5 (the reward video view
     * and the comparator) and the ranking latch are built by their own classes; nothing builds
     * them here, and any other value reaches the variant 7 text.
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
                PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{zybSearchCameraActivity}, null, ZybSearchCameraActivity.changeQuickRedirect, true, 16313, new Class[]{ZybSearchCameraActivity.class}, Unit.class);
                if (proxy2.isSupported) {
                    return (Unit) proxy2.result;
                }
                // Controls are re-enabled before the hint hide is scheduled.
                zybSearchCameraActivity.setEntryEnabled(true);
                zybSearchCameraActivity.scheduleHintHide();
                return Unit.INSTANCE;
            } else if (i == 3) {
                // Variants 3 and 6 have no PatchProxy guard.
                return RewardAd1Activity.initVideoView((RewardAd1Activity) obj);
            } else {
                if (i == 6) {
                    return new CommunityPreviewRouter((CommunityMatisseActivity) obj);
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
            return midaRioActivity.findViewById(R.id.tv_search_dot);
        }
    }
}
