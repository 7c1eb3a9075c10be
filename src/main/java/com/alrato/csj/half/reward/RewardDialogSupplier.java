/*
 * Defers building one of two log messages behind Function0, chosen by kind when invoke runs. Kind
 * 1 describes an ad request from its trace object and ad position. Any other kind except 0 reports
 * that a click strategy limit has been hit for an ad position id, quoting the configured download
 * click limit. Both message branches first let a Robust patch return the string, and kind 0 is
 * rejected with an exception.
 */
package com.alrato.csj.half.reward;

import com.homework.fastad.common.model.StrategyConfig;
import com.homework.alrato.model.AdPos;
import com.homework.alrato.model.AdQueueModel;
import com.homework.alrato.strategy.AlraToBidding;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ad.frequency.AdClickLimiter;

import kotlin.jvm.functions.Function0;

public final class RewardDialogSupplier implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The skip click (close, then the abandon callback) stands inline in
                // CsjRewardDialogController.showSkip; nothing builds kind 0 here.
                throw new UnsupportedOperationException("kind 0 is kept inline in CsjRewardDialogController.showSkip");
            case 1: {
                AdQueueModel.AdRequestTrace trace = (AdQueueModel.AdRequestTrace) this.first;
                AdPos pos = (AdPos) this.second;
                // Robust hot-patch hook; a loaded patch supplies the message instead
                PatchProxyResult result = PatchProxy.proxy(new Object[]{trace, pos}, null,
                        AlraToBidding.changeQuickRedirect, true, 30289,
                        new Class[]{AdQueueModel.AdRequestTrace.class, AdPos.class}, String.class);
                // The trace is shown by its identity hash, not its toString, so log lines carrying
                // the same number can be matched to one trace object within a run.
                return result.isSupported ? (String) result.result
                        : "SmartDrop \u8bf7\u6c42 source=adReq, trace=" + System.identityHashCode(trace) + ", adType="
                        + pos.adType;
            }
            default: {
                String adPosId = (String) this.first;
                StrategyConfig.ClickStrategyConfig config = (StrategyConfig.ClickStrategyConfig) this.second;
                // Robust hot-patch hook; when a patch supports this call, its string replaces the
                // locally built message.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{adPosId, config}, null,
                        AdClickLimiter.changeQuickRedirect, true, 30330,
                        new Class[]{String.class, StrategyConfig.ClickStrategyConfig.class}, String.class);
                // Without a patch result, the message is built from adPosId and
                // config.downloadClickLimit, and both are read when invoke runs, not at
                // construction.
                String message;
                if (result.isSupported) {
                    message = (String) result.result;
                } else {
                    StringBuilder builder = androidx.appcompat.view.WrappedTextBuilder.d("\u4e0b\u8f7d\u7c7b\u5e7f\u544a\u7b56\u7565\u4f18\u5316\u88ab\u9650\u5236 adPosId : ",
                            adPosId, " ");
                    message = android.support.v4.media.RouterAndAppendHelper.c(config.downloadClickLimit, builder,
                            "\u6b21\u89e6\u53d1\u540e\u4e0d\u53ef\u7528");
                }
                return message;
            }
        }
    }

    /**
     * For kind 1, obj is the AdRequestTrace and obj2 the AdPos; for other kinds except 0, obj is
     * the String ad position id and obj2 the ClickStrategyConfig.
     */
    public RewardDialogSupplier(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }
}
