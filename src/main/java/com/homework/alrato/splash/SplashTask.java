/*
 * Carries one payload and a task type and runs the work for that type. Type 0 handles a splash
 * timeout. It sends a timeout report with a computed timeoutType and then tries to report a
 * replacement code position taken from the strategy's queue. The default branch inflates and shows
 * a drop-down popup beside the helper's translateLayout, attaches a click listener and a 5-second
 * delayed runnable, logs an event and sets a preference.
 */
package com.homework.alrato.splash;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.homework.activity.search.core.SearchPreference;
import com.baidu.homework.activity.search.newsearchv3.translate.TranslateSearchUIHelper;
import com.baidu.homework.activity.user.widget.PopupWindowHelper;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.homework.composition.CompositionClickListener;
import com.homework.alrato.common.tool.ReportAdnInfo;
import com.homework.alrato.model.AdPos;
import com.homework.alrato.model.AdQueueModel;
import com.homework.alrato.model.CodePos;
import com.homework.alrato.model.SplashBoost;
import com.homework.alrato.strategy.BaseStrategy;
import com.homework.alrato.splash.tool.SplashBoostLoader;
import com.homework.alrato.util.AdEventLogger;
import com.homework.alrato.util.AdExposureTracker;
import com.homework.alrato.util.AdReportManager;
import com.homework.alrato.util.AlraToLog;
import com.meituan.robust.PatchProxy;

import kotlin.collections.CollectionsKt;
import collect.MapUtils;
import app.home.ui.DispatchRunnable;
import app.display2.DisplayUtils;
import com.baidu.homework.base.Pair2;
import kotlin.ResultKt;
import kotlin.Unit;
import app.translate3.EmptyPopupDismissListener;

import com.homework.alrato.AdFormat;
import debug.DebugConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;

/**
 * Dispatches on taskType: 0 is splash timeout handling, 2 refreshes the practice page, and any
 * value but 0, 1 and 2 shows the translate popup. The payload must match that type or the cast
 * throws.
 */
public final class SplashTask implements Runnable {

    /**
     * Read only by the switch in run.
     */
    public final int taskType;
    /**
     * Cast in run to SplashAd2 for type 0 or to TranslateSearchUIHelper for the default branch.
     */
    public final Object payload;

    /**
     * The payload comes first and the type second.
     */
    public SplashTask(Object payload, int taskType) {
        this.taskType = taskType;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0: // SplashAd2.handleTimeOut
                SplashAd2 ad = (SplashAd2) this.payload;

                // Two proxies guard the timeout, the static entry on SplashAd2 and then the
                // instance method. A supported result from either ends the run before anything is
                // reported.
                if (PatchProxy.proxy(new Object[]{ad}, null, SplashAd2.changeQuickRedirect, true, 29905, new Class[]{SplashAd2.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (PatchProxy.proxy(new Object[0], ad, SplashAd2.changeQuickRedirect, false, 29902, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (DebugConfig.debugEnabled) {
                    AlraToLog.logWarn("AlraToSplash ad is timeout");
                }
                // Without an AdPos there is no request to report against, so the task ends.
                AdPos adPos = ad.getAdPos();
                if (adPos == null) {
                    return;
                }
                CodePos pos = ad.getCodePos();
                // If the code position has already reported its show, the task ends, and neither
                // the timeout report nor the replacement below runs.
                if (pos != null && pos.hasReportShow) {
                    return;
                }
                // A supported patch here skips only the timeout report; the replacement below
                // still runs.
                if (!PatchProxy.proxy(new Object[]{adPos}, ad, SplashAd2.changeQuickRedirect, false, 29903, new Class[]{AdPos.class}, Void.TYPE).isSupported) {
                    int timeoutType;
                    if (ad.strategy != null) {
                        // Codes: 0 no strategy, 1 a code position is set, 4 the strategy has a
                        // cache, 2 it has a backup, 3 neither. Example: with a strategy, no code
                        // position, hasCache false and hasBackup true, the type is 2.
                        timeoutType = ad.getCodePos() != null ? 1 :
                                ad.strategy.hasCache ? 4 :
                                        ad.strategy.hasBackup ? 2 : 3;
                    } else {
                        timeoutType = 0;
                    }

                    CodePos codePos = ad.getCodePos();

                    if (!PatchProxy.proxy(new Object[]{codePos, adPos, timeoutType}, null, AdEventLogger.changeQuickRedirect, true, 30628, new Class[]{CodePos.class, AdPos.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        HashMap<String, String> param = androidx.constraintlayout.core.BuilderMapHelper.d("nlogAid", "ad_splash_timeout");
                        param.put("adType", String.valueOf(AdFormat.SPLASH.getCode()));
                        String adPostReqId = adPos.adPosReqId;
                        // A missing request id or ad id is sent as an empty string, so no null
                        // value is put into the map.
                        if (adPostReqId == null) {
                            adPostReqId = "";
                        }
                        param.put("adPosReqId", adPostReqId);

                        String adId = adPos.adId;
                        if (adId == null) adId = "";
                        param.put("adId", adId.toString());

                        // A missing flowHit gives "0" for both the flow group and the experiment
                        // group. String.valueOf never returns null, so these checks catch only
                        // that case.
                        String flowGroupId = adPos.flowHit == null ? null : String.valueOf(adPos.flowHit.flowGroupId);
                        if (flowGroupId == null) flowGroupId = "0";
                        param.put("flowGroupId", flowGroupId);

                        String expGroupId = adPos.flowHit == null ? null : String.valueOf(adPos.flowHit.expGroupId);
                        if (expGroupId == null) expGroupId = "0";
                        param.put("expGroupId", expGroupId);

                        // Code-position fields are added only when a position exists. cpId and
                        // action are always sent, while an empty adnId, codePosId, reqId or
                        // template id is left out.
                        if (codePos != null) {
                            param.put("cpId", String.valueOf(codePos.cpId));
                            if (codePos.adnId != null && codePos.adnId.length() != 0) {
                                param.put("adnId", codePos.adnId);
                            }
                            if (codePos.codePosId != null && codePos.codePosId.length() != 0) {
                                param.put("codePosId", codePos.codePosId);
                            }
                            param.put("codePosAction", String.valueOf(codePos.action));
                            if (codePos.reqId != null && codePos.reqId.length() != 0) {
                                param.put("reqId", codePos.reqId);
                            }
                            if (codePos.adTemplateId != null && codePos.adTemplateId.length() != 0) {
                                param.put("tplId", codePos.adTemplateId);
                            }
                        }

                        param.put("timeoutType", String.valueOf(timeoutType));

                        // Each timeout report uses a new AdReportManager.
                        new AdReportManager().sendReport(param, 0L);
                    }
                }

                // on timeout, report a replenishing code position taken from the remaining queue
                BaseStrategy strategy = ad.strategy;
                // A supported SplashBoostLoader proxy or a missing strategy ends the task before
                // any replacement.
                if (PatchProxy.proxy(new Object[]{strategy}, null, SplashBoostLoader.changeQuickRedirect, true, 29921, new Class[]{BaseStrategy.class}, Void.TYPE).isSupported || strategy == null) {
                    return;
                }
                // Any Throwable from the replacement step is caught and wrapped by
                // ResultKt.createFailure, whose result is thrown away, so the task ends without an
                // error reaching the caller.
                try {
                    AdPos strategyAdPos = strategy.adPos;
                    if (strategyAdPos == null) {
                        return;
                    }
                    PriorityQueue<CodePos> queue = strategy.getQueue();
                    // A null or empty queue, like a missing replacement config below, ends the
                    // task with only a debug log.
                    if (queue == null || queue.isEmpty()) {
                        if (DebugConfig.debugEnabled) {
                            AlraToLog.logDebug("\u8d85\u65f6\u8865\u91cf \u65e0\u591a\u4f59API");
                        }
                        return;
                    }
                    AdQueueModel queueModel = strategy.queueModel;
                    List<SplashBoost> replenishConfig = queueModel != null ? queueModel.replenishConfig : null;
                    if (replenishConfig == null || replenishConfig.isEmpty()) {
                        if (DebugConfig.debugEnabled) {
                            AlraToLog.logDebug("\u8d85\u65f6\u8865\u91cf \u65e0\u914d\u7f6e");
                        }
                        return;
                    }
                    // Only config entries whose timeoutReplenishEnable is exactly 1 take part.
                    List<SplashBoost> enabledBoosts = new ArrayList<>();
                    for (SplashBoost boost : replenishConfig) {
                        if (boost.timeoutReplenishEnable == 1) {
                            enabledBoosts.add(boost);
                        }
                    }
                    // The capacity is derived from the number of enabled entries and is never set
                    // below 16.
                    int capacity = MapUtils.mapCapacity(CollectionsKt.collectionSizeOrDefault(enabledBoosts, 10));
                    Map<String, SplashBoost> boostByAdnId = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                    for (SplashBoost boost : enabledBoosts) {
                        // Entries are keyed by adnId, so a later entry with the same adnId
                        // replaces an earlier one, and a null adnId is kept as a key.
                        boostByAdnId.put(boost.adnId, boost);
                    }
                    if (boostByAdnId.isEmpty()) {
                        return;
                    }
                    CodePos boostCodePos;
                    // Takes entries in priority order until one has an enabled adnId. poll removes
                    // every inspected entry, including the skipped and null ones, from the queue
                    // returned by getQueue.
                    do {
                        // Example: a queue holding positions for adnIds A then B, with only B
                        // enabled. A is polled and dropped, B is returned, and the queue ends
                        // empty.
                        if (queue.isEmpty()) {
                            boostCodePos = null;
                            break;
                        }
                        boostCodePos = queue.poll();
                    } while (boostCodePos == null || !boostByAdnId.containsKey(boostCodePos.adnId));
                    // The result is null only when the queue ran out before any match.
                    if (boostCodePos == null) {
                        if (DebugConfig.debugEnabled) {
                            AlraToLog.logInfo("\u5f00\u5c4f\u8d85\u65f6\u8865\u91cf\uff0c\u672a\u627e\u5230\u5408\u9002\u4ee3\u7801\u4f4d");
                        }
                        return;
                    }
                    // The request report carries the current screen width and height. The exposure
                    // is then reported against the strategy's AdPos, not the ad's own, with the
                    // value 1.
                    ReportAdnInfo.INSTANCE.reportAdnRequest(null, boostCodePos,
                            new Pair2<>(DisplayUtils.getScreenMetrics().widthPixels,
                                    DisplayUtils.getScreenMetrics().heightPixels), AdFormat.SPLASH);
                    AdExposureTracker.INSTANCE.reportExposure(strategyAdPos, boostCodePos, AdFormat.SPLASH, 1);
                    if (DebugConfig.debugEnabled) {
                        AlraToLog.logInfo("\u5f00\u5c4f\u8d85\u65f6\u8865\u91cf\u4e0a\u62a5");
                    }
                    Unit unused = Unit.INSTANCE;
                } catch (Throwable e) {
                    ResultKt.createFailure(e);
                }
                return;
            // Kind 1, the content area's layout request, stands inline in DialogMiddleModule (its
            // dialogContentRootView?.post { requestLayout() }); nothing builds kind 1 here.
            case 1:
                throw new UnsupportedOperationException("DialogMiddleModule posts its layout request inline");
            // Kind 2, the vertical-arithmetic page's delayed refresh after an answer, stands inline
            // in PracticeMainActivity (its mVerticalFinishNext.postDelayed lambda); nothing builds
            // kind 2 here.
            case 2:
                throw new UnsupportedOperationException("kind 2 is kept inline in PracticeMainActivity");
            default:
                final TranslateSearchUIHelper helper = (TranslateSearchUIHelper) this.payload;
                if (PatchProxy.proxy(new Object[]{helper}, null, TranslateSearchUIHelper.changeQuickRedirect, true, 8495, new Class[]{TranslateSearchUIHelper.class}, Void.TYPE).isSupported) {
                    return;
                }
                final Activity activity = helper.activity;
                // A finishing activity gets no popup. The check is repeated before showing,
                // because the popup is built in between.
                if (activity.isFinishing()) {
                    return;
                }
                // The view is inflated with a null parent, so it takes no layout params from a
                // parent.
                final View dialogView = LayoutInflater.from(activity).inflate(2131494408, null);
                final PopupWindowHelper.PopupBuilder builder = new PopupWindowHelper.PopupBuilder(activity);
                // The settings are written to the builder's helper before build: no dimming, not
                // focusable, not touchable outside, and an EmptyPopupDismissListener on dismiss.
                PopupWindowHelper popup = builder.popupHelper;
                popup.contentView = dialogView;
                popup.dimBackground = false;
                popup.focusable = false;
                popup.outsideTouchable = false;
                popup.onDismissListener = new EmptyPopupDismissListener();
                helper.dialog = builder.build();
                if (!activity.isFinishing() && helper.dialog != null) {
                    // Anchored to translateLayout with an x offset of 126 dp, converted to pixels
                    // and negated, and a y offset of 0.
                    helper.dialog.showAsDropDownWithOffset(helper.translateLayout, -DisplayUtils.dpToPx(126.0f), 0, 5);
                }
                // The click listener gets the helper with code 3, and the delayed runnable gets it
                // with code 4.
                dialogView.setOnClickListener(new CompositionClickListener(helper, 3));
                if (helper.translateLayout != null) {
                    // The runnable is posted only when translateLayout exists, and it runs after
                    // 5000 ms.
                    helper.translateLayout.postDelayed(new DispatchRunnable(helper, 4), 5000L);
                }
                helper.getLogger().logEvent("FG4_003");
                // The preference is set to true each time this branch runs, after the event is
                // logged.
                PreferenceHelper.setBoolean(SearchPreference.LAST_SEARCH_ENGLISH_TRANSLATE_TYPE, true);
                return;
        }
    }
}
