/*
 * A Kotlin no-argument callback that mirrors ClickLimitMessageFunction with different values. Mode
 * 0 posts the activity's topShineTask on the given border shine view after 250 ms, if the hint
 * animation may still play. Any other mode builds a message for the download-ad click limit of an
 * ad position from clickStrategyConfig.downloadClickLimit. CameraShowRunnable passes mode 0 of
 * this class to startShine on the top shine view.
 */
package com.baidu.homework.common.camera;

import com.baidu.homework.common.camera.view.BorderShineView;
import com.homework.fastad.common.model.StrategyConfig;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ad.frequency.AdClickLimiter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DownloadLimitMessageFunction implements Function0 {
    public final int mode;
    public final Object first;
    public final Object second;

    public DownloadLimitMessageFunction(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        Object second = this.second;
        Object first = this.first;
        switch (mode) {
            case 0:
                ZybSearchCameraActivity zybSearchCameraActivity = (ZybSearchCameraActivity) first;
                BorderShineView borderShineView = (BorderShineView) second;
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{zybSearchCameraActivity, borderShineView}, null, ZybSearchCameraActivity.changeQuickRedirect, true, 16315, new Class[]{ZybSearchCameraActivity.class, BorderShineView.class}, Unit.class);
                if (proxy.isSupported) {
                    return (Unit) proxy.result;
                }
                // Checked again at callback time, since the animation may have been disallowed
                // after the shine began. If the check fails, topShineTask stays unscheduled and
                // the hint sequence stops here.
                if (zybSearchCameraActivity.canPlayHintAnimation()) {
                    // The delay is 250 ms here, against 1000 ms for bottomShineTask in
                    // ClickLimitMessageFunction.
                    borderShineView.postDelayed(zybSearchCameraActivity.topShineTask, 250L);
                }
                Unit unit = Unit.INSTANCE;
                return unit;
            default:
                String adPosId = (String) first;
                StrategyConfig.ClickStrategyConfig clickStrategyConfig = (StrategyConfig.ClickStrategyConfig) second;
                // When a patch is registered for id 30334, it supplies the whole message and the
                // builder below is skipped.
                PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{adPosId, clickStrategyConfig}, null, AdClickLimiter.changeQuickRedirect, true, 30334, new Class[]{String.class, StrategyConfig.ClickStrategyConfig.class}, String.class);
                String message;
                if (proxy2.isSupported) {
                    message = (String) proxy2.result;
                } else {
                    StringBuilder builder = androidx.appcompat.view.WrappedTextBuilder.d("下载类广告策略优化被限制(互斥公用) adPosId : ", adPosId, " ");
                    // Reads downloadClickLimit rather than dailyShowClickLimit; a null config
                    // throws a NullPointerException here.
                    message = android.support.v4.media.RouterAndAppendHelper.c(clickStrategyConfig.downloadClickLimit, builder, "次触发后不可用");
                }
                return message;
        }
    }
}
