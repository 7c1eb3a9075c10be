/*
 * Supplies one of three unrelated values, picked by the kind given at construction. Kind 0 builds
 * the thank-you text for ad feedback and may reset the stored feedback record, kind 1 returns the
 * "ZpmDownload" logger, and any other kind returns a small map from int keys to int values. Every
 * branch first asks PatchProxy and returns the patch's result instead when it reports support.
 * Because invoke returns Object, callers must cast to the type their kind yields.
 */
package app.ad;

import com.baidu.homework.base.ZpmDownloader;
import com.baidu.homework.feature.home.pages.knowledge.holder.KnowledgeToolsHolder;
import com.homework.alrato.model.local.AdFreeInfoModel;
import com.homework.alrato.util.AlraToLog;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.log.Logger;
import com.dradenor.log.LoggerFactory;

import ad.AdFreeHelper;
import com.baidu.homework.base.Pair2;
import collect.MapUtils;
import debug.DebugConfig;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class FeedbackTextSupplier implements Function0 {
    /**
     * Selects the branch in invoke; every value other than 0 and 1 takes the map branch.
     */
    public final int kind;

    public FeedbackTextSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], null, AdFeedBackManager.changeQuickRedirect, true, 29503, new Class[0], String.class);
                String tips;
                if (result.isSupported) {
                    tips = (String) result.result;
                } else {
                    // The cut-off is the length of the ad-free time last granted (0 with none).
                    AdFreeInfoModel adFreeInfo = AdFreeHelper.INSTANCE.getAdFreeInfo();
                    // Example: a cut-off of 43,200,000 ms (twelve hours) is below the 86,400,000
                    // ms day threshold, so the text names the duration instead of the whole day.
                    long cutOffTime = adFreeInfo != null ? adFreeInfo.getAdFreeCutOffTime() : 0L;
                    // A cut-off of one day or more frees the rest of today from ads
                    if (cutOffTime >= 86400000L) {
                        AdFeedBackManager manager = AdFeedBackManager.INSTANCE;
                        // Only this branch touches the shared AdFeedBackManager model: it sets the
                        // count to zero and blanks the start day, while the shorter-duration
                        // branch leaves that record as it was.
                        manager.getFeedBackModel().setFeedBackTimes(0L);
                        manager.getFeedBackModel().setFeedBackStartDay("");
                        // The log line is written only when DebugConfig.isDebug is set and has no
                        // effect on the returned text.
                        if (DebugConfig.isDebug) {
                            AlraToLog.logDebug("更新完反馈记录，在3区间内，免广告时长配置超过1天，当天全局免广告");
                        }
                        tips = "感谢您的反馈，为您免除今日广告";
                    } else {
                        // Below a day, the text names the duration from formatDuration, and only
                        // the first element of its pair is used.
                        String duration = AdFreeHelper.formatDuration(cutOffTime).getFirst();
                        if (DebugConfig.isDebug) {
                            AlraToLog.logDebug("更新完反馈记录，在3区间内，全局免" + duration + "广告");
                        }
                        tips = "感谢您的反馈，为您免除" + duration + "广告";
                    }
                }
                return tips;
            }
            case 1: {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], null, ZpmDownloader.changeQuickRedirect, true, 15951, new Class[0], Logger.class);
                return result.isSupported ? (Logger) result.result : LoggerFactory.getLogger("ZpmDownload");
            }
            default: {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], null, KnowledgeToolsHolder.ToolsItemHolder.changeQuickRedirect, true, 24022, new Class[0], Map.class);
                Map icons;
                if (result.isSupported) {
                    icons = (Map) result.result;
                } else {
                    // Six fixed entries keyed 4, 7, 6, 15, 1 and 10; any other key has no entry in
                    // this map.
                    icons = MapUtils.mapOf(
                            new Pair2<>(4, 2131232594),
                            new Pair2<>(7, 2131232593),
                            new Pair2<>(6, 2131232595),
                            new Pair2<>(15, 2131232592),
                            new Pair2<>(1, 2131232596),
                            new Pair2<>(10, 2131232597));
                }
                return icons;
            }
        }
    }
}
