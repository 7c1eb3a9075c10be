/*
 * Runs splash-specific steps on a shared BaseStrategy. It orders candidate code positions into
 * layers with per-layer timeouts, preloads the first image of a chosen ad, and arms a simulated
 * timeout when the API disk cache is on. It also saves one unused filled candidate to that cache
 * and serves a splash from it. Every method reads and writes fields of the one BaseStrategy passed
 * in, so calls change that strategy's state directly. Every method except the constructor first
 * asks PatchProxy whether a patch handles the call, and returns at once if so.
 */
package com.homework.fastad.strategy;

import android.app.Activity;
import android.os.SystemClock;

import com.bumptech.glide.Glide;
import com.homework.alrato.cache.ApiSpCache;
import com.homework.fastad.common.model.AdMaterials;
import com.homework.fastad.common.model.RenderModel;
import com.homework.alrato.model.CodePos;
import com.homework.alrato.splash.SplashAd2;
import com.homework.alrato.strategy.BaseStrategy;
import com.homework.alrato.strategy.LayeredStrategy;
import com.homework.alrato.splash.tool.SplashBoostLoader;
import com.homework.alrato.util.AdCacheFileUtil;
import com.homework.alrato.util.AdCodeUtils;
import com.homework.alrato.util.AdEventLogger;
import com.homework.alrato.util.AdapterFactory;
import com.homework.alrato.util.AlraToLog;
import com.homework.fastad.util.AlraToUtils;
import com.homework.fastad.util.LayerSortUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;

import com.homework.alrato.AdFormat;
import debug.DebugConfig;
import com.homework.alrato.AlraToSDK;
import ad.alrato.AdAdapter;
import ad.alrato.BaseAd;
import ad.splash.cache.AdItem2;
import ad.splash.cache.ApiSplashCacheManager;
import ad.splash.cache.ApiSplashQueueCache;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 与开屏相关的策略
 */

public class SplashAdStrategy {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The strategy whose fields these methods read and change; it is final, so it is never
     * replaced.
     */
    @NotNull
    public final BaseStrategy context;

    public SplashAdStrategy(@NotNull BaseStrategy context) {
        this.context = context;
    }


    // 以默认参数执行分层排序
    public static void runLayeredSort(SplashAdStrategy splashAdStrategy) {
        if (PatchProxy.proxy(new Object[]{splashAdStrategy, new Byte((byte) 0), new Byte((byte) 0), new Integer(3), null}, null, changeQuickRedirect, true, 30012,
                new Class[]{SplashAdStrategy.class, Boolean.TYPE, Boolean.TYPE, Integer.TYPE, Object.class}, Object.class).isSupported) {
            return;
        }

        // Merge bidding is allowed here but still needs enableMergeBidding == 1 in the ad position
        // config, and the mode comes from the waterfall config because priority is not forced; the
        // returned value is ignored.
        splashAdStrategy.sortLayers(true, false);

    }

    /**
     * 释放api磁盘缓存
     */
    public final void releaseApiCache() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30018, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        BaseStrategy baseStrategy = this.context;
        // Only splash strategies with the API cache switched on save anything; other formats
        // return without touching the disk cache or its expiry check.
        if (baseStrategy.adType != AdFormat.SPLASH) {
            return;
        }
        if (!baseStrategy.apiCacheEnabled) {
            return;
        }

        boolean isReturn = false;
        // A null candidate list skips the loop, so nothing is saved and isReturn stays false, but
        // the empty-cache check below still runs.
        List<CodePos> candidates = baseStrategy.getCandidates();
        Iterator<CodePos> it = candidates == null ? null : candidates.iterator();
        while (it != null && it.hasNext()) {
            CodePos codePos = it.next();
            // A candidate qualifies when action is 2, it carries material, and it is not the
            // current adapter's code position. The comparison is by reference, so with no current
            // adapter any candidate with material and action 2 qualifies.
            if (codePos.action == 2
                    && codePos.adMaterial != null
                    && codePos != (baseStrategy.currentAdapter == null ? null : baseStrategy.currentAdapter.codePos)
            ) {
                ApiSplashCacheManager.INSTANCE.saveCache(null,
                        baseStrategy.currentAdapter == null ? null : baseStrategy.currentAdapter.codePos,
                        baseStrategy.adPos, codePos
                );

                if (baseStrategy instanceof ComparatorUtil && ((ComparatorUtil) baseStrategy).isSplitLayerEnabled()) {
                    // 从分组队列缓存中移除该代码位的缓存
                    ApiSplashQueueCache queueCache = ApiSplashQueueCache.INSTANCE;
                    // This queue removal runs only when PatchProxy, checked against
                    // ApiSplashQueueCache's own redirect, reports that no patch handles it; the
                    // queue is chosen by the candidate's expGroupId.
                    if (!PatchProxy.proxy(new Object[]{codePos}, queueCache, ApiSplashQueueCache.changeQuickRedirect, false, 28574,
                            new Class[]{CodePos.class}, Void.TYPE).isSupported) {
                        PriorityBlockingQueue<AdItem2> queue = queueCache.getQueue(codePos.expGroupId);
                        AdItem2 found = null;
                        for (AdItem2 item : queue) {
                            // Matching is by identity, so an equal but distinct CodePos object is
                            // not removed; only the first match is taken.
                            if (item.adapter.codePos == codePos) {
                                found = item;
                                break;
                            }
                        }
                        if (found != null) {
                            AdAdapter adapter = found.adapter;
                            adapter.setCached(false);
                            adapter.destroy();
                            queue.remove(found);
                            if (DebugConfig.debugEnabled) {
                                AlraToLog.logDebug(ApiSplashQueueCache.TAG + "按codePos移除缓存（已存到API磁盘缓存）：" + codePos);
                            }
                        }
                    }
                }

                // Removing through the iterator keeps the walk valid, and the break means at most
                // one candidate is saved per call.
                it.remove();
                isReturn = true;
                break;
            }
        }

        // API磁盘缓存为空时，额外发起一次开屏请求
        if (ApiSplashCacheManager.INSTANCE.getCacheModel().getApiSplashSpCachePriorityQueue().isEmpty()) {
            // The cancel reason records whether a candidate was just saved (isReturn) or none
            // qualified.
            ApiSplashCacheManager.INSTANCE.cancelExpireCheck(isReturn ? "存储API磁盘缓存后，发现API磁盘缓存是空的" : "存储API磁盘缓存时，没有可存的后，发现API磁盘缓存是空的");

            if (DebugConfig.debugEnabled) {
                androidx.core.content.AppendLogHelper.c(baseStrategy.getStrategyTag(), " 尝试存储API磁盘缓存后， 磁盘中无剩余缓存了，故开启一次磁盘额外请求 会延迟20s");
            }
            // A null ad position passes a null ad id to the boost request.
            SplashBoostLoader.startBoostSplash(baseStrategy.adPos == null ? null : baseStrategy.adPos.adId, true);
        }

        // Runs on every path past the first two guards, including right after the cancel in the
        // empty-queue case.
        ApiSplashCacheManager.INSTANCE.scheduleExpireCheck();

    }

    //发送超时定时器消息
    public final void scheduleTimeout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30016, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        BaseStrategy baseStrategy = this.context;

        // Without the API disk cache no simulated timeout is armed, and any pending message 10293
        // is left as is.
        if (!baseStrategy.apiCacheEnabled) {
            return;
        }

        // The deadline is in seconds and defaults to 3 when the ad position or its behavioral
        // config is missing.
        float deadlineSeconds = 3.0f;
        if (baseStrategy.adPos != null && baseStrategy.adPos.behavioralConfig != null) {
            deadlineSeconds = baseStrategy.adPos.behavioralConfig.apiPersistentAdDeadline;
        }

        // startTime must hold a SystemClock.elapsedRealtime() reading for this difference to be
        // the time spent so far.
        long elapsedRealTime = SystemClock.elapsedRealtime() - ((Number) baseStrategy.startTime.getValue()).longValue();
        // With a deadline of 3.0 s and 1200 ms spent, the delay is 3000 - 1200 = 1800 ms. With
        // 3500 ms spent it is -500, which is raised to 1000 ms below, while a delay of exactly 0
        // is kept.
        long delay = ((long) (deadlineSeconds * 1000.0f)) - elapsedRealTime;
        if (delay < 0) {
            delay = 1000;
        }

        // Clearing pending messages first means a repeated call replaces the earlier countdown
        // instead of adding a second one.
        baseStrategy.getHandler().removeMessages(10293);

        if (DebugConfig.debugEnabled) {
            AlraToLog.logDebug(baseStrategy.getStrategyTag() + "开屏启用了API磁盘缓存， 之前消耗了 " + elapsedRealTime + " ms ，故开启模仿超时：" + delay + " ms后触发模仿超时");
        }
        baseStrategy.getHandler().sendEmptyMessageDelayed(10293, delay);
    }

    //预加载图片走的这里
    public final void preloadImages(@Nullable CodePos codePos) {
        if (PatchProxy.proxy(new Object[]{codePos}, this, changeQuickRedirect, false, 30013, new Class[]{CodePos.class}, Void.TYPE).isSupported) {
            return;
        }

        BaseStrategy baseStrategy = this.context;
        if (baseStrategy.adType != AdFormat.SPLASH) {
            return;
        }
        // Only the first call that gets past this flag preloads; later calls return here.
        if (baseStrategy.preloadStarted) {
            return;
        }
        if (codePos == null || AdCodeUtils.isInvalid(codePos)) {
            return;
        }
        // Only code positions with the same action value that releaseApiCache requires are
        // preloaded.
        if (codePos.action != 2) {
            return;
        }
        // The flag is set before any loading, so a position with no material, no file list or no
        // type 1 file still uses up the single attempt, as does an exception.
        baseStrategy.preloadStarted = true;
        try {
            RenderModel renderModel = codePos.adMaterial;
            if (renderModel != null) {
                AdMaterials adMaterials = renderModel.adMaterial;
                if (adMaterials != null) {
                    List<AdMaterials.FileMaterials> list = adMaterials.fileList;
                    if (list == null) {
                        return;
                    }
                    // 只预加载第一张图片素材
                    for (AdMaterials.FileMaterials fileMaterials : list) {
                        if (1 == fileMaterials.fileType) {
                            // Glide is bound to the ad's activity when one exists and to the SDK
                            // context otherwise; downloadOnly fetches the file without decoding it
                            // for display.
                            Activity activity = baseStrategy.ad == null ? null : baseStrategy.ad.getActivity();
                            if (activity == null) {
                                Glide.with(AlraToSDK.getContext()).downloadOnly().load(fileMaterials.url).preload();
                            } else {
                                Glide.with(activity).downloadOnly().load(fileMaterials.url).preload();
                            }
                            if (DebugConfig.debugEnabled) {
                                AlraToLog.logInfo(baseStrategy.getStrategyTag() + "预加载图片：" + fileMaterials.url);
                            }
                            break;
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }

    }


    /**
     * Orders baseStrategy.inputCodePos into baseStrategy.layers with one of three LayerSortUtil
     * modes. It then passes the layer count, timeout base, step and layerTimeouts to
     * computeLayerTimeouts. On success it returns baseStrategy, and when patched it returns the
     * patch's result.
     */
    @NotNull
    public final Object sortLayers(boolean allowMergeBidding, boolean forcePriority) {
        BaseStrategy baseStrategy = this.context;
        final ArrayList layers = baseStrategy.layers;
        Object[] objArr = new Object[2];
        objArr[0] = new Byte(allowMergeBidding ? (byte) 1 : (byte) 0);
        objArr[1] = new Byte(forcePriority ? (byte) 1 : (byte) 0);

        Class[] clsArr = new Class[]{Boolean.TYPE, Boolean.TYPE};
        PatchProxyResult patchResult = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 30011, clsArr, Object.class);
        if (patchResult.isSupported) {
            return patchResult.result;
        }
        Object result;
        try {
            boolean samePrice = false;
            // Merge bidding needs both the caller's flag and enableMergeBidding == 1, so a missing
            // ad position or behavioral config turns it off.
            boolean mergeBidding = allowMergeBidding && (baseStrategy.adPos != null
                    && baseStrategy.adPos.behavioralConfig != null
                    && 1 == baseStrategy.adPos.behavioralConfig.enableMergeBidding);
            Integer priorityMode = Integer.valueOf(3);
            // forcePriority fixes mode 3; otherwise the waterfall config's mode is used, and it
            // may be null.
            Integer mode = forcePriority ? priorityMode : null;
            if (mode == null) {
                mode = baseStrategy.adPos != null &&
                        baseStrategy.adPos.waterfallConfig != null ? baseStrategy.adPos.waterfallConfig.mode : null;
            }

            // Mode 2 sorts by same price and mode 3 by priority. Any other value, including null
            // from a missing config, falls back to count sorting, the only mode given priceSort;
            // for example, forcePriority=false with waterfall mode 5 takes the count branch.
            if (mode != null && mode.intValue() == 2) {
                LayerSortUtil.sortBySamePrice(baseStrategy.inputCodePos, layers, mergeBidding);
            } else if (mode != null && mode.intValue() == 3) {
                LayerSortUtil.sortByPriority(baseStrategy.inputCodePos, layers, mergeBidding);
            } else {
                LayerSortUtil.sortByCount(baseStrategy.inputCodePos, layers, baseStrategy.priceSort, mergeBidding);
            }
            // Timeouts are derived after sorting, from the number of layers present at that point.
            LayerSortUtil.computeLayerTimeouts(baseStrategy.adPos, layers.size(), baseStrategy.timeoutBase, baseStrategy.timeoutStep, baseStrategy.layerTimeouts);
            if (DebugConfig.debugEnabled) {
                if (mode != null && mode.intValue() == 2) {
                    samePrice = true;
                }
                String str = samePrice ? "同价格排序" : (mode != null && mode.intValue() == 3) ? "优先级排序" : "数量排序";
                AlraToLog.logDebug(baseStrategy.getStrategyTag() + "分层规划：模式=" + str + "，Bidding融合=" + (mergeBidding ? "开启" : "关闭") + "，输入代码位=" + baseStrategy.inputCodePos.size() + "，输出层数=" + layers.size() + "；\n排序输入=" + baseStrategy.inputCodePos + "；\n分层结果=" + layers + "；\n每层超时=" + baseStrategy.layerTimeouts);
            }
            result = baseStrategy;
        } catch (Throwable th) {
            result = cz.n_2.a(th);
        }
        Throwable exceptionOrNull = cz.m_2.b(result);
        if (exceptionOrNull != null) {
            AlraToLog.logError(baseStrategy.getStrategyTag() + "分层排序失败：" + cz.b_2.b(exceptionOrNull));
        }

        return result;
    }

    public final boolean tryUseApiDiskCache() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30017, new Class[0], Boolean.TYPE);
        if (patchResult.isSupported) {
            return ((Boolean) patchResult.result).booleanValue();
        }
        BaseStrategy baseStrategy = this.context;
        // The disk cache is tried only when it is enabled, the ad is a SplashAd2 with no pending
        // adapter, and no adapter is current; otherwise false is returned without touching the
        // cache.
        if (baseStrategy.apiCacheEnabled) {
            BaseAd baseAd = baseStrategy.ad;
            if (baseAd instanceof SplashAd2 && ((SplashAd2) baseAd).pendingAdapter == null
                    && baseStrategy.currentAdapter == null) {
                ApiSplashCacheManager apiSplashCacheManager = ApiSplashCacheManager.INSTANCE;
                AdEventLogger adEventLogger = AdEventLogger.INSTANCE;
                // This lookup consults PatchProxy against ApiSplashCacheManager's own redirect,
                // and if a patch handles it, the patch's adapter is used directly.
                PatchProxyResult managerResult = PatchProxy.proxy(new Object[]{baseStrategy, baseAd}, apiSplashCacheManager,
                        ApiSplashCacheManager.changeQuickRedirect, false, 28607,
                        new Class[]{BaseStrategy.class, BaseAd.class}, AdAdapter.class);
                AdAdapter adapter;
                if (managerResult.isSupported) {
                    adapter = (AdAdapter) managerResult.result;
                } else if (baseStrategy instanceof LayeredStrategy || baseStrategy instanceof ComparatorUtil) {
                    if (!ApiSplashCacheManager.INSTANCE.getCacheModel().getApiSplashSpCachePriorityQueue().isEmpty() && baseAd != null) {
                        // poll removes the head entry before any check, so an expired or unusable
                        // entry is dropped from the queue and not retried.
                        ApiSpCache cache = (ApiSpCache) ApiSplashCacheManager.INSTANCE.getCacheModel().getApiSplashSpCachePriorityQueue().poll();
                        AdCacheFileUtil.flush();
                        if (cache != null) {
                            // An entry whose expiry time equals the current wall-clock time counts
                            // as expired and is reported with code 2.
                            if (System.currentTimeMillis() >= cache.getExpireTime()) {
                                AlraToUtils.onCacheExpired(cache.getCodePos());
                                adEventLogger.reportApiCache(2, null, baseStrategy.adPos);
                                if (DebugConfig.debugEnabled) {
                                    AlraToLog.logDebug("ApiSpCacheRW使用磁盘缓存时，发现缓存过期了：" + cache.getCodePos());
                                }
                                adapter = null;
                            } else {
                                adapter = AdapterFactory.createAdapter(false, cache.getAdPos(), cache.getCodePos(),
                                        AdFormat.SPLASH, baseAd);
                                if (adapter != null) {
                                    CodePos codePos = adapter.codePos;
                                    if (codePos != null) {
                                        // isApiCache is set to 1 before loading, and the adapter
                                        // is kept only if the value reads 2 after loadAd returns.
                                        codePos.isApiCache = 1;
                                    }
                                }
                                if (adapter != null) {
                                    String adId = adapter.codePos.adId;
                                    // A null adId is loaded as an empty string.
                                    adapter.loadAd(adId == null ? "" : adId);
                                }
                                CodePos codePos;
                                if (adapter != null && (codePos = adapter.codePos) != null && codePos.isApiCache == 2) {
                                    if (DebugConfig.debugEnabled) {
                                        AlraToLog.logDebug("ApiSpCacheRW" + baseStrategy.getStrategyTag()
                                                + " 有磁盘缓存" + adapter.codePos + "可以用");
                                    }
                                } else {
                                    // Reported with code 2 and a reason text when no adapter was
                                    // created or isApiCache did not reach 2.
                                    adEventLogger.reportApiCache(2, "使用API缓存时异常", baseStrategy.adPos);
                                    adapter = null;
                                }
                            }
                        } else {
                            adapter = null;
                        }
                    } else {
                        // An empty queue cancels the expiry check and is reported with code 1,
                        // unlike the code 2 used for expired or failed entries.
                        apiSplashCacheManager.cancelExpireCheck("使用API磁盘缓存时，发现无API磁盘缓存");
                        adEventLogger.reportApiCache(1, null, baseStrategy.adPos);
                        adapter = null;
                    }
                } else {
                    adapter = null;
                }
                if (adapter != null) {
                    // On success the adapter's code position becomes selectedCodePos, and the
                    // adapter is registered in adapterMap under it before true is returned.
                    CodePos selected = baseStrategy.selectedCodePos = adapter.codePos;
                    baseStrategy.adapterMap.put(selected, adapter);
                    return true;
                }
            }
        }
        return false;
    }
}
