/*
 * Decides, from a server strategy config and per-device counters, whether the click strategy
 * applies to an ad slot, and records clicks and shows into those counters. checkClickLimit picks
 * exactly one check: the mixture check keyed by code position, the extra check that sums the
 * primary and extra ad ids, or the normal check on one adId. Every check reads the static
 * frequencyModel inherited from AdFreeConfigHolder. In it, optimizeShakeMap holds last-click
 * times, shakeOptimizeControlUsedMap and downloadOptimizeTriggerMap hold daily show counts, and
 * frequencyMap is only read here. recordClick and recordShow write those maps and pass the model
 * to AlraToUtils.saveAdPosFrequency, so a check sees only what earlier record calls stored.
 */
package ad.frequency;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.homework.alrato.AdFormat;

import com.baidu.homework.activity.midario.MidaRioDispatchFunction;
import com.baidu.homework.activity.midario.MidaRioFactoryFunction;
import com.baidu.homework.activity.midario.MidaRioLazyLookup;
import com.baidu.homework.activity.midario.fragment.ListItemHeightSupplier;
import com.baidu.homework.activity.midario.fragment.SearchRecordSupplier;
import com.baidu.homework.activity.midario.fragment.MidaRioConfigSupplier;
import com.baidu.homework.activity.web.actions.LazyValueSupplier;
import com.baidu.homework.common.camera.ClickLimitMessageFunction;
import com.baidu.homework.common.camera.DownloadLimitMessageFunction;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.feature.home.pages.feed.list.holder.FeedHolderTextViewInvoker;
import com.homework.fastad.common.AdSlot;
import com.homework.fastad.common.model.StrategyConfig;
import com.homework.alrato.model.AdPos;
import com.homework.alrato.model.CodePos;
import com.homework.alrato.model.AdPosFrequencyModel;
import com.homework.alrato.util.AdCodeUtils;
import com.homework.alrato.util.AdEventLogger;
import com.homework.fastad.util.AlraToUtils;
import com.homework.alrato.util.AlraToLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告点击频次限制：根据策略配置判断广告是否可点击，并记录广告的点击与展示
 */
public final class AdClickLimiter extends AdFreeConfigHolder {
    /**
     * Redirect hook that every method below passes to PatchProxy.proxy; each method's first step
     * depends on it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 检测广告点击限制，判断广告Slot是否可以点击
     */
    public static int checkClickLimit(@NonNull AdSlot adSlot, @NonNull AdFormat adType, StrategyConfig strategyConfig) {
        // Each method starts like this: its arguments go to PatchProxy, and when the result is
        // supported that value is returned and the body is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{adSlot, adType, strategyConfig}, null, changeQuickRedirect, true, 30316,
                new Class[]{AdSlot.class, AdFormat.class, StrategyConfig.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A missing config, a missing click section or serverCheckStatus 0 returns 0 before any
        // counter is read; the strategy result is still logged with code 0.
        if (strategyConfig == null || strategyConfig.clickStrategyConfig == null
                || strategyConfig.clickStrategyConfig.serverCheckStatus == 0) {
            AlraToLog.logDebugLazy(() -> "AdClickLimiter: no click strategy");
            AdEventLogger.logStrategyResult(0, null, null, adSlot);
            return 0;
        }
        AdEventLogger.logStrategyResult(1, null, null, adSlot);
        // The mixture config takes priority: when mixEnable is nonzero, only
        // checkMixtureClickLimit runs and its 2 or 0 is returned, whatever the click config says.
        if (strategyConfig.adMixtureLimitConfig != null && strategyConfig.adMixtureLimitConfig.mixEnable != 0) {
            return checkMixtureClickLimit(strategyConfig.adMixtureLimitConfig, adSlot, adType);
        }
        // The extra path needs enableCtrMutex exactly 1 and a non-null extraAdPosId; any other
        // mutex value, or no extra id, falls to the normal path.
        if (strategyConfig.clickStrategyConfig.enableCtrMutex == 1 && adSlot.getAdPos().extraAdPosId != null) {
            return checkClickLimitExtra(adSlot, adType, strategyConfig.clickStrategyConfig, adSlot.getAdPos().extraAdPosId);
        } else {
            return checkClickLimitNormal(adSlot, adType, strategyConfig.clickStrategyConfig);
        }
    }

    /**
     * 具体点击逻辑
     */
    private static int checkClickLimitNormal(AdSlot adSlot, AdFormat adType, StrategyConfig.ClickStrategyConfig clickConfig) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{adSlot, adType, clickConfig}, null, changeQuickRedirect, true, 30318,
                new Class[]{AdSlot.class, AdFormat.class, StrategyConfig.ClickStrategyConfig.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Checks run in a fixed order: click interval, daily show count, shake count, then
        // download count. The first check that fails returns 0 with its own log code, and only a
        // slot that gets through every enabled check returns 1. A limit of zero or less disables
        // its check.
        String adId = adSlot.getAdPos().adId;
        long currentTimestamp = System.currentTimeMillis();

        // A missing or empty map skips the interval check, so no recorded click means no block.
        if (clickConfig.deviceClickIntervalTime > 0 && AdFreeConfigHolder.frequencyModel != null && AdFreeConfigHolder.frequencyModel.optimizeShakeMap != null && !AdFreeConfigHolder.frequencyModel.optimizeShakeMap.isEmpty()) {
            // Splash ads share the single key "splash", the same key recordClick writes in mode 1,
            // so one splash click starts the interval for all splash ads.
            String tempId = adType == AdFormat.SPLASH ? "splash" : adId;
            Long lastClickTime = AdFreeConfigHolder.frequencyModel.optimizeShakeMap.get(tempId);
            // The multiply by 1000L turns seconds into milliseconds as a long. Example: interval
            // 30, last click 1,000,000, now 1,020,000 is below 1,030,000, so it returns 0; from
            // 1,030,000 on, this check passes.
            if (lastClickTime != null && lastClickTime > 0 && currentTimestamp < lastClickTime + clickConfig.deviceClickIntervalTime * 1000L) {
                AlraToLog.logDebugLazy(new MidaRioFactoryFunction(adId, 7));
                AdEventLogger.logStrategyResult(3, 1, 0, adSlot);
                return 0;
            }
        }

        // With a daily show limit set, the adId needs a frequencyMap record. No map, an empty map
        // or no record returns 0.
        if (clickConfig.dailyShowClickLimit > 0) {
            if (AdFreeConfigHolder.frequencyModel == null || AdFreeConfigHolder.frequencyModel.frequencyMap == null || AdFreeConfigHolder.frequencyModel.frequencyMap.isEmpty()) {
                AdEventLogger.logStrategyResult(3, 3, 0, adSlot);
                return 0;
            }

            AdPosFrequencyModel.FrequencyModel frequencyModel = AdFreeConfigHolder.frequencyModel.frequencyMap.get(adId);
            if (frequencyModel == null) {
                AdEventLogger.logStrategyResult(3, 3, 0, adSlot);
                return 0;
            }

            // A record dated another day returns 0. Otherwise hasReportShow picks <= or <. With
            // limit 3 and hasReportShow true, count 3 returns 0 and count 4 passes. With it false,
            // count 3 already passes.
            if (!frequencyModel.dayDeviceDate.equals(TimeUtils.formatDateTime(currentTimestamp)) ||
                    (adSlot.getAdCodePos().hasReportShow ? (frequencyModel.dayDeviceCount <= clickConfig.dailyShowClickLimit)
                            : (frequencyModel.dayDeviceCount < clickConfig.dailyShowClickLimit))) {
                AlraToLog.logDebugLazy(() -> "AdClickLimiter: " + adId + " shown fewer times today than dailyShowClickLimit " + clickConfig.dailyShowClickLimit);
                AdEventLogger.logStrategyResult(3, 3, 0, adSlot);
                return 0;
            }
        }

        // exceedsLimit counts only a record dated today, so an absent or stale shake record lets
        // the slot pass.
        if (clickConfig.deviceClickCountLimit > 0 && AdFreeConfigHolder.frequencyModel != null && AdFreeConfigHolder.frequencyModel.shakeOptimizeControlUsedMap != null && !AdFreeConfigHolder.frequencyModel.shakeOptimizeControlUsedMap.isEmpty()) {
            AdPosFrequencyModel.FrequencyModel shakeFrequencyModel = AdFreeConfigHolder.frequencyModel.shakeOptimizeControlUsedMap.get(adId);
            if (shakeFrequencyModel != null && exceedsLimit(
                    clickConfig.deviceClickCountLimit, shakeFrequencyModel
            )) {
                AlraToLog.logDebugLazy(() -> "AdClickLimiter: " + adId + " reached deviceClickCountLimit " + clickConfig.deviceClickCountLimit);
                AdEventLogger.logStrategyResult(3, 2, 0, adSlot);
                return 0;
            }
        }

        // This check runs only for download ads. checkIsDownloadAd dereferences
        // getAdCodePos().alraToExtraInfo, so both must be non-null here.
        if (checkIsDownloadAd(adSlot) && clickConfig.downloadClickLimit > 0 && AdFreeConfigHolder.frequencyModel != null && AdFreeConfigHolder.frequencyModel.downloadOptimizeTriggerMap != null && !AdFreeConfigHolder.frequencyModel.downloadOptimizeTriggerMap.isEmpty()) {
            AdPosFrequencyModel.FrequencyModel downloadFrequencyModel = AdFreeConfigHolder.frequencyModel.downloadOptimizeTriggerMap.get(adId);
            if (downloadFrequencyModel != null && exceedsLimit(
                    clickConfig.downloadClickLimit, downloadFrequencyModel
            )) {
                AlraToLog.logDebugLazy(() -> "AdClickLimiter: " + adId + " reached downloadClickLimit " + clickConfig.downloadClickLimit);
                AdEventLogger.logStrategyResult(3, 4, 0, adSlot);
                return 0;
            }
        }

        // Every enabled check passed. The third log argument is 0 on the normal path, 2 on the
        // extra path and 1 on the mixture path.
        AdEventLogger.logStrategyResult(2, null, 0, adSlot);
        return 1;
    }

    private static int checkClickLimitExtra(AdSlot adSlot, AdFormat adType, StrategyConfig.ClickStrategyConfig clickConfig, String adSecId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{adSlot, adType, clickConfig, adSecId}, null, changeQuickRedirect, true, 30317,
                new Class[]{AdSlot.class, AdFormat.class, StrategyConfig.ClickStrategyConfig.class, String.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Same four checks in the same order as checkClickLimitNormal, but each combines the
        // primary adId with adSecId. Keys are the raw ids, with no "splash" mapping.
        String adId = adSlot.getAdPos().adId;
        long currentTimestamp = System.currentTimeMillis();
        String currentDate = TimeUtils.formatDateTime(currentTimestamp);

        if (clickConfig.deviceClickIntervalTime > 0 && AdFreeConfigHolder.frequencyModel != null && AdFreeConfigHolder.frequencyModel.optimizeShakeMap != null && !AdFreeConfigHolder.frequencyModel.optimizeShakeMap.isEmpty()) {
            Long oneClickTime = AdFreeConfigHolder.frequencyModel.optimizeShakeMap.get(adId);
            Long twoClickTime = AdFreeConfigHolder.frequencyModel.optimizeShakeMap.get(adSecId);
            // Uses the later of the two click times, with an absent one read as 0. If adId was
            // clicked at 5,000 and adSecId at 8,000, the interval runs from 8,000.
            long maxClickTimestamp = Math.max(oneClickTime == null ? 0 : oneClickTime, twoClickTime == null ? 0 : twoClickTime);
            if (maxClickTimestamp > 0 && currentTimestamp < maxClickTimestamp + clickConfig.deviceClickIntervalTime * 1000L) {
                AlraToLog.logDebugLazy(new MidaRioDispatchFunction(adId, 5));
                AdEventLogger.logStrategyResult(3, 1, 2, adSlot);
                return 0;
            }
        }

        if (clickConfig.dailyShowClickLimit > 0) {
            if (AdFreeConfigHolder.frequencyModel == null || AdFreeConfigHolder.frequencyModel.frequencyMap == null || AdFreeConfigHolder.frequencyModel.frequencyMap.isEmpty()) {
                AdEventLogger.logStrategyResult(3, 3, 2, adSlot);
                return 0;
            }
            AdPosFrequencyModel.FrequencyModel frequencyModel1 = AdFreeConfigHolder.frequencyModel.frequencyMap.get(adId);
            AdPosFrequencyModel.FrequencyModel frequencyModel2 = AdFreeConfigHolder.frequencyModel.frequencyMap.get(adSecId);

            // A count is added only when its record is dated today. adId with 2 today and adSecId
            // with 3 yesterday gives 2.
            int dayDeviceCount = 0;
            if (frequencyModel1 != null && currentDate.equals(frequencyModel1.dayDeviceDate)) {
                dayDeviceCount = frequencyModel1.dayDeviceCount;
            }
            if (frequencyModel2 != null && currentDate.equals(frequencyModel2.dayDeviceDate)) {
                dayDeviceCount += frequencyModel2.dayDeviceCount;
            }

            // A combined count of zero returns 0 before the limit comparison, just as a missing
            // record does in the normal path.
            if (dayDeviceCount == 0) {
                AdEventLogger.logStrategyResult(3, 3, 2, adSlot);
                return 0;
            }

            // Same <= or < rule as the normal path, applied to the sum. With limit 4 and
            // hasReportShow false, 2 + 1 = 3 returns 0.
            if (dayDeviceCount > 0 && (adSlot.getAdCodePos().hasReportShow ? (dayDeviceCount <= clickConfig.dailyShowClickLimit)
                    : (dayDeviceCount < clickConfig.dailyShowClickLimit))) {
                AlraToLog.logDebugLazy(new ClickLimitMessageFunction(1, adId, clickConfig));
                AdEventLogger.logStrategyResult(3, 3, 2, adSlot);
                return 0;
            }
        }

        if (clickConfig.deviceClickCountLimit > 0 && AdFreeConfigHolder.frequencyModel != null && AdFreeConfigHolder.frequencyModel.shakeOptimizeControlUsedMap != null && !AdFreeConfigHolder.frequencyModel.shakeOptimizeControlUsedMap.isEmpty()) {
            AdPosFrequencyModel.FrequencyModel shakeFrequencyModel1 = AdFreeConfigHolder.frequencyModel.shakeOptimizeControlUsedMap.get(adId);
            AdPosFrequencyModel.FrequencyModel shakeFrequencyModel2 = AdFreeConfigHolder.frequencyModel.shakeOptimizeControlUsedMap.get(adSecId);

            // Unlike the normal path, the cap applies to the combined total. With limit 3, counts
            // of 1 and 2 reach 3 and return 0 even though neither id reaches it alone.
            int shakeCount = 0;
            if (shakeFrequencyModel1 != null && currentDate.equals(shakeFrequencyModel1.dayDeviceDate)) {
                shakeCount = shakeFrequencyModel1.dayDeviceCount;
            }
            if (shakeFrequencyModel2 != null && currentDate.equals(shakeFrequencyModel2.dayDeviceDate)) {
                shakeCount += shakeFrequencyModel2.dayDeviceCount;
            }

            if (shakeCount >= clickConfig.deviceClickCountLimit) {
                AlraToLog.logDebugLazy(() -> "AdClickLimiter: " + adId + " and its extra position reached deviceClickCountLimit " + clickConfig.deviceClickCountLimit);
                AdEventLogger.logStrategyResult(3, 2, 2, adSlot);
                return 0;
            }
        }

        if (checkIsDownloadAd(adSlot) && clickConfig.downloadClickLimit > 0 && AdFreeConfigHolder.frequencyModel != null && AdFreeConfigHolder.frequencyModel.downloadOptimizeTriggerMap != null && !AdFreeConfigHolder.frequencyModel.downloadOptimizeTriggerMap.isEmpty()) {
            AdPosFrequencyModel.FrequencyModel downloadFrequencyModel1 = AdFreeConfigHolder.frequencyModel.downloadOptimizeTriggerMap.get(adId);
            AdPosFrequencyModel.FrequencyModel downloadFrequencyModel2 = AdFreeConfigHolder.frequencyModel.downloadOptimizeTriggerMap.get(adSecId);

            // Same today-only summation, applied to the download show counts of both ids.
            int downloadCount = 0;
            if (downloadFrequencyModel1 != null && currentDate.equals(downloadFrequencyModel1.dayDeviceDate)) {
                downloadCount = downloadFrequencyModel1.dayDeviceCount;
            }
            if (downloadFrequencyModel2 != null && currentDate.equals(downloadFrequencyModel2.dayDeviceDate)) {
                downloadCount += downloadFrequencyModel2.dayDeviceCount;
            }

            if (downloadCount >= clickConfig.downloadClickLimit) {
                AlraToLog.logDebugLazy(new DownloadLimitMessageFunction(1, adId, clickConfig));
                AdEventLogger.logStrategyResult(3, 4, 2, adSlot);
                return 0;
            }
        }
        // All enabled combined checks passed.
        AdEventLogger.logStrategyResult(2, null, 2, adSlot);
        return 1;
    }

    /**
     * Expects getAdCodePos() and its alraToExtraInfo to be non-null. Only isDownloadApp 1 counts
     * as a download ad.
     */
    public static boolean checkIsDownloadAd(@NonNull AdSlot adSlot) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{adSlot}, null, changeQuickRedirect, true, 30324, new Class[]{AdSlot.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        CodePos adCodePos = adSlot.getAdCodePos();
        boolean isDown = adCodePos.alraToExtraInfo.isDownloadApp == 1;
        return isDown;
    }

    private static int checkMixtureClickLimit(StrategyConfig.AdMixtureLimitConfig mixtureLimitConfig, AdSlot adSlot, AdFormat adType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mixtureLimitConfig, adSlot, adType}, null, changeQuickRedirect, true, 30319,
                new Class[]{StrategyConfig.AdMixtureLimitConfig.class, AdSlot.class, AdFormat.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Only a valid FLOW code position with renderType 3 is checked. Any other slot returns 0
        // without logging a strategy result.
        CodePos codePos = adSlot.getAdCodePos();
        if (AdCodeUtils.isInvalid(codePos) || adType != AdFormat.FLOW || codePos.renderType != 3) {
            return 0;
        }
        // The key is expGroupId concatenated directly with codePosId. recordClick writes this key
        // in mode 2 and recordShow in exp 2, so "g1" and "42" both read and write "g142".
        String codePosTag = codePos.expGroupId + codePos.codePosId;
        String currentDate = TimeUtils.formatDateTime(System.currentTimeMillis());

        // Today's count in shakeOptimizeControlUsedMap at or above clicksLimit returns 0. A stale
        // date or a zero count passes.
        if (mixtureLimitConfig.clicksLimit > 0 && AdFreeConfigHolder.frequencyModel != null && AdFreeConfigHolder.frequencyModel.shakeOptimizeControlUsedMap != null && !AdFreeConfigHolder.frequencyModel.shakeOptimizeControlUsedMap.isEmpty()) {
            AdPosFrequencyModel.FrequencyModel shakeFrequencyModel1 = AdFreeConfigHolder.frequencyModel.shakeOptimizeControlUsedMap.get(codePosTag);
            if (shakeFrequencyModel1 != null && currentDate.equals(shakeFrequencyModel1.dayDeviceDate) && shakeFrequencyModel1.dayDeviceCount > 0 &&
                    shakeFrequencyModel1.dayDeviceCount >= mixtureLimitConfig.clicksLimit) {
                AlraToLog.logDebugLazy(new FeedHolderTextViewInvoker(codePosTag, 5));
                AdEventLogger.logStrategyResult(3, 2, 1, adSlot);
                return 0;
            }
        }

        if (mixtureLimitConfig.clickInterval > 0 && AdFreeConfigHolder.frequencyModel != null && AdFreeConfigHolder.frequencyModel.optimizeShakeMap != null && !AdFreeConfigHolder.frequencyModel.optimizeShakeMap.isEmpty()) {
            Long lastClickTime = AdFreeConfigHolder.frequencyModel.optimizeShakeMap.get(codePosTag);
            // A stored time of 0 is treated as no click, so the interval check is skipped.
            if (lastClickTime != null && lastClickTime != 0) {
                long currentTimestamp = System.currentTimeMillis();
                if (currentTimestamp < lastClickTime + mixtureLimitConfig.clickInterval * 1000L) {
                    AlraToLog.logDebugLazy(new LazyValueSupplier(codePosTag, 6));
                    AdEventLogger.logStrategyResult(3, 1, 1, adSlot);
                    return 0;
                }
            }
        }

        // Passing the mixture checks returns 2, not the 1 of the other paths, so callers can tell
        // which path let the slot through.
        AdEventLogger.logStrategyResult(2, null, 1, adSlot);
        return 2;
    }


    /**
     * 记录广告被点击的时间，用于广告后续点击拦截判断
     *
     * @param detailAdId      具体广告的 adId，为空时不记录
     * @param codePos         具体广告位，包含 codePosId + expGroupId，为 null 时不记录
     * @param adType          广告类型，为 null 时不记录
     * @param optimizeShakeAb 点击频次控制实验类型：1 按 adId（开屏统一为 splash）记录，2 按广告位组记录，0 不记录
     */
    public static void recordClick(String detailAdId, CodePos codePos, AdFormat adType, int optimizeShakeAb) {
        if (PatchProxy.proxy(new Object[]{detailAdId, codePos, adType, new Integer(optimizeShakeAb)}, null, changeQuickRedirect, true, 30320, new Class[]{String.class, CodePos.class, AdFormat.class, int.class}, void.class).isSupported) {
            return;
        }
        // A missing adId, codePos or adType, or mode 0, writes nothing.
        if (TextUtils.isEmpty(detailAdId) || codePos == null || adType == null || optimizeShakeAb == 0) {
            return;
        }
        // Creates the model on first use, so a click can be recorded before any model exists.
        if (AdFreeConfigHolder.frequencyModel == null) {
            AdFreeConfigHolder.frequencyModel = new AdPosFrequencyModel();
        }
        long currentMillis = System.currentTimeMillis();
        // Mode 1 writes the key that checkClickLimitNormal reads ("splash" or the adId). Mode 2
        // writes the code-position key that checkMixtureClickLimit reads. Any other mode writes
        // nothing.
        if (optimizeShakeAb == 1) {
            String tempAdId = adType == AdFormat.SPLASH ? "splash" : detailAdId;
            AlraToLog.logDebugLazy(() -> "AdClickLimiter: click recorded at " + currentMillis);
            AdFreeConfigHolder.frequencyModel.optimizeShakeMap.put(tempAdId, currentMillis);
            // The whole model is handed to saveAdPosFrequency after each single update.
            AlraToUtils.saveAdPosFrequency(AdFreeConfigHolder.frequencyModel);
        } else if (optimizeShakeAb == 2) {
            String codeKey = codePos.expGroupId + codePos.codePosId;
            AdFreeConfigHolder.frequencyModel.optimizeShakeMap.put(codeKey, currentMillis);
            AlraToLog.logDebugLazy(() -> "AdClickLimiter: code position click recorded at " + currentMillis);
            AlraToUtils.saveAdPosFrequency(AdFreeConfigHolder.frequencyModel);
        }
    }

    /**
     * 记录广告物料的展示次数
     * <p>
     * 1.按点击频次控制实验类型累计当日展示次数，state#shakeOptimizeControlUsedMap
     * 2.下载类广告累计当日展示次数，state#downloadOptimizeTriggerMap
     *
     * @param adPos  广告位
     * @param codePos 渠道广告位
     * @param shakeOptimizeUseExp 单设备点击频次控制AB
     */
    public static void recordShow(AdPos adPos, CodePos codePos, int shakeOptimizeUseExp) {
        if (PatchProxy.proxy(new Object[]{adPos, codePos, new Integer(shakeOptimizeUseExp)}, null, changeQuickRedirect, true, 30321, new Class[]{AdPos.class, CodePos.class, int.class}, void.class).isSupported) {
            return;
        }
        // The show-count block is gated by its own PatchProxy call, separate from the whole-method
        // one above. The download block below has a third.
        if (!PatchProxy.proxy(new Object[]{adPos, codePos, new Integer(shakeOptimizeUseExp)}, null, changeQuickRedirect, true, 30322, new Class[]{AdPos.class, CodePos.class, int.class}, void.class).isSupported
                && adPos != null && codePos != null && shakeOptimizeUseExp != 0) {
            if (AdFreeConfigHolder.frequencyModel == null) {
                AdFreeConfigHolder.frequencyModel = new AdPosFrequencyModel();
            }
            String key = "";
            long currentTime = System.currentTimeMillis();
            String currentDate = TimeUtils.formatDateTime(currentTime);
            // Exp 1 keys by the plain adId, with no "splash" mapping unlike recordClick, and feeds
            // the normal and extra shake checks. Exp 2 keys by expGroupId+codePosId and feeds the
            // mixture count check.
            if (shakeOptimizeUseExp == 1) {
                key = adPos.adId;
                AdPosFrequencyModel.FrequencyModel frequencyModel = AdFreeConfigHolder.frequencyModel.shakeOptimizeControlUsedMap.get(key);
                if (frequencyModel == null) {
                    AlraToLog.logDebugLazy(new SearchRecordSupplier(1));
                    frequencyModel = new AdPosFrequencyModel.FrequencyModel();
                }
                // Same day adds one. Any other date resets to 1 and stamps today, so a count of 4
                // dated yesterday becomes 1 today.
                if (frequencyModel.dayDeviceDate.equals(currentDate)) {
                    frequencyModel.dayDeviceCount++;
                } else {
                    frequencyModel.dayDeviceCount = 1;
                    frequencyModel.dayDeviceDate = currentDate;
                }
                // lastShowTime is written here but no check in this class reads it.
                frequencyModel.lastShowTime = currentTime;
                AlraToLog.logDebugLazy(new MidaRioConfigSupplier(4));
                AdFreeConfigHolder.frequencyModel.shakeOptimizeControlUsedMap.put(key, frequencyModel);
                AlraToUtils.saveAdPosFrequency(AdFreeConfigHolder.frequencyModel);
            } else if (shakeOptimizeUseExp == 2) {
                key = codePos.expGroupId + codePos.codePosId;
                AdPosFrequencyModel.FrequencyModel frequencyModel2 = AdFreeConfigHolder.frequencyModel.shakeOptimizeControlUsedMap.get(key);
                if (frequencyModel2 == null) {
                    AlraToLog.logDebugLazy(new ListItemHeightSupplier(1));
                    frequencyModel2 = new AdPosFrequencyModel.FrequencyModel();
                }
                if (frequencyModel2.dayDeviceDate.equals(currentDate)) {
                    frequencyModel2.dayDeviceCount++;
                } else {
                    frequencyModel2.dayDeviceCount = 1;
                    frequencyModel2.dayDeviceDate = currentDate;
                }
                frequencyModel2.lastShowTime = currentTime;
                AlraToLog.logDebugLazy(() -> "AdClickLimiter: shake optimize show recorded");
                AdFreeConfigHolder.frequencyModel.shakeOptimizeControlUsedMap.put(key, frequencyModel2);
                AlraToUtils.saveAdPosFrequency(AdFreeConfigHolder.frequencyModel);
            }
        }
        // Runs independently of the block above. It also needs a nonzero exp and a non-empty adId,
        // and isDownloadApp 1 marks the download ads that the download checks count.
        if (!PatchProxy.proxy(new Object[]{adPos, codePos, new Integer(shakeOptimizeUseExp)}, null, changeQuickRedirect, true, 30323, new Class[]{AdPos.class, CodePos.class, int.class}, void.class).isSupported
                && adPos != null && codePos != null && shakeOptimizeUseExp != 0 && !TextUtils.isEmpty(adPos.adId) && codePos.alraToExtraInfo.isDownloadApp == 1) {
            if (AdFreeConfigHolder.frequencyModel == null) {
                AdFreeConfigHolder.frequencyModel = new AdPosFrequencyModel();
            }
            // Creates the download map when the model has none, so the put below has a target.
            if (AdFreeConfigHolder.frequencyModel.downloadOptimizeTriggerMap == null) {
                AdFreeConfigHolder.frequencyModel.downloadOptimizeTriggerMap = new ConcurrentHashMap<>();
            }
            long now = System.currentTimeMillis();
            String formatedTime = TimeUtils.formatDateTime(now);
            AdPosFrequencyModel.FrequencyModel frequencyModel3 = AdFreeConfigHolder.frequencyModel.downloadOptimizeTriggerMap.get(adPos.adId);
            if (frequencyModel3 == null) {
                frequencyModel3 = new AdPosFrequencyModel.FrequencyModel();
            }
            // Comparing formatedTime against the stored date keeps a new record with no date from
            // matching, so it starts at 1.
            if (formatedTime.equals(frequencyModel3.dayDeviceDate)) {
                frequencyModel3.dayDeviceCount++;
            } else {
                frequencyModel3.dayDeviceCount = 1;
                frequencyModel3.dayDeviceDate = formatedTime;
            }
            frequencyModel3.lastShowTime = now;
            AdFreeConfigHolder.frequencyModel.downloadOptimizeTriggerMap.put(adPos.adId, frequencyModel3);
            AlraToLog.logDebugLazy(new MidaRioLazyLookup(adPos, 6));
            AlraToUtils.saveAdPosFrequency(AdFreeConfigHolder.frequencyModel);
        }
    }

    /** Today's count of the record has reached limit. */
    private static boolean exceedsLimit(int limit, AdPosFrequencyModel.FrequencyModel model) {
        // True only for a record dated today whose count is at least the limit. With limit 2, a
        // count of 2 today is true, and the same count dated yesterday is false.
        return TimeUtils.formatDateTime(System.currentTimeMillis()).equals(model.dayDeviceDate) && model.dayDeviceCount >= limit;
    }
}
