/*
 * A Kotlin no-argument callback with two behaviours chosen by mode. Mode 0 receives an activity
 * and a border shine view. If the activity still allows the hint animation, it posts
 * bottomShineTask on that view one second later and returns Unit. Any other mode receives an ad
 * position id and a click strategy config. It returns a text message built from the id and
 * clickStrategyConfig.dailyShowClickLimit.
 */
package com.baidu.homework.common.camera;

import com.baidu.homework.common.camera.view.BorderShineView;
import com.homework.fastad.common.model.StrategyConfig;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ad.frequency.AdClickLimiter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClickLimitMessageFunction implements Function0 {
    public final int mode;
    public final Object first;
    public final Object second;

    public ClickLimitMessageFunction(int mode, Object first, Object second) {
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
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{zybSearchCameraActivity, borderShineView}, null, ZybSearchCameraActivity.changeQuickRedirect, true, 16305, new Class[]{ZybSearchCameraActivity.class, BorderShineView.class}, Unit.class);
                if (proxy.isSupported) {
                    return (Unit) proxy.result;
                }
                // Checked at callback time, because the animation may no longer be allowed by the
                // time the shine calls back. If it is not allowed, bottomShineTask is never
                // posted.
                if (zybSearchCameraActivity.canPlayHintAnimation()) {
                    // The delay is 1000 ms here, against 250 ms for topShineTask in
                    // DownloadLimitMessageFunction.
                    borderShineView.postDelayed(zybSearchCameraActivity.bottomShineTask, 1000L);
                }
                Unit unit = Unit.INSTANCE;
                return unit;
            default:
                String adPosId = (String) first;
                StrategyConfig.ClickStrategyConfig clickStrategyConfig = (StrategyConfig.ClickStrategyConfig) second;
                // Patch id 30336 differs from the 30334 used by DownloadLimitMessageFunction, so
                // each message can be replaced on its own.
                PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{adPosId, clickStrategyConfig}, null, AdClickLimiter.changeQuickRedirect, true, 30336, new Class[]{String.class, StrategyConfig.ClickStrategyConfig.class}, String.class);
                String message;
                if (proxy2.isSupported) {
                    message = (String) proxy2.result;
                } else {
                    StringBuilder builder = androidx.appcompat.view.WrappedTextBuilder.d("策略优化被限制(互斥公用) adPosId : ", adPosId, " 前");
                    // The limit is read from dailyShowClickLimit, so a null clickStrategyConfig
                    // throws a NullPointerException here.
                    message = android.support.v4.media.RouterAndAppendHelper.c(clickStrategyConfig.dailyShowClickLimit, builder, "次不可用");
                }
                return message;
        }
    }
}
