package com.homework.alrato.strategy;

import android.os.Handler;

import com.homework.alrato.AdFormat;
import com.homework.alrato.core.BaseAlraToSpot;
import com.homework.alrato.model.AdPos;
import com.homework.alrato.model.CodePos;
import com.homework.alrato.util.AdError;
import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;

import ad.alrato.AdAdapter;

/**
 * The aggregator's dispatcher strategy of one ad spot: it splits the spot's code positions into
 * layers, loads each layer and picks the ad to show. Stand-in: the aggregator's ad networks are
 * not in this build, so no layer is loaded; it holds the state that the dispatcher strategies
 * (CacheDispatcherStrategy) read, its steps do nothing, and an end without an ad is reported to the
 * spot as a total failure.
 */
public class BaseDispatcherStrategy {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final String adPosId;
    public final AdFormat adType;
    public final BaseAlraToSpot alraToSpot;
    /** When the spot asked for its ad queue (System.currentTimeMillis()). */
    public final long adQueueModel;
    @Nullable
    public String mOldAdPosReqId;
    @Nullable
    public AdPos currentAdPosConfig;
    public long appLoadSdkAdTime;
    public int mVersionCheck;
    public int expGroupId;
    /** The code positions still to be split into layers, and those of the current layer. */
    public final List<CodePos> loadAdCodePosList = new ArrayList<>();
    public List<CodePos> codePosList = new ArrayList<>();
    public final Map<CodePos, AdAdapter> adapterMap = new HashMap<>();
    public int layerIndex;
    /** Index of the best loaded code position of the layer, and of the best still possible. */
    public int selectIndex = Integer.MAX_VALUE;
    public int maxPriceIndex;
    @Nullable
    public CodePos mSuccessCodePos;
    @Nullable
    public AdAdapter readyShowAdapter;
    public boolean hasReportBidding;
    public boolean mCancelAd;
    public boolean allCodePosLoadFailed;

    public BaseDispatcherStrategy(String adPosId, AdFormat adType, BaseAlraToSpot alraToSpot, long adQueueModel) {
        this.adPosId = adPosId;
        this.adType = adType;
        this.alraToSpot = alraToSpot;
        this.adQueueModel = adQueueModel;
    }

    @Nullable
    public AdPos getCurrentAdPosConfig() {
        return currentAdPosConfig;
    }

    public String getAzLogCommon() {
        return "";
    }

    @Nullable
    public Handler getHandler() {
        return null;
    }

    @Nullable
    public PriorityQueue<CodePos> getTimeoutApiCodePosQueue() {
        return null;
    }

    public boolean adReqThenMayLoadStrategy() {
        return false;
    }

    public boolean isCacheRequest() {
        return false;
    }

    public boolean isHighPriceRequest() {
        return false;
    }

    public void beforeFirstOccur() {
    }

    public void sortList(boolean byPrice) {
    }

    public void nextOccurList() {
    }

    /** The code positions of layer index; no layer is split in this build. */
    @Nullable
    public List<CodePos> getCurrentCodePosList(int index) {
        return null;
    }

    /** 1: the layer ends on the cache, 2: it ends without a load, 0: it loads. */
    public int occurFirstStepStrategy(@Nullable List<CodePos> currentLoadList) {
        return 0;
    }

    public void setCurrentLoadAdList(List<CodePos> loadList) {
        codePosList = loadList;
        selectIndex = Integer.MAX_VALUE;
        maxPriceIndex = 0;
    }

    /** No ad network is in this build, so no adapter is made for the code position. */
    public void checkAdapterExist(CodePos codePos) {
    }

    public void adapterStartLoad(AdAdapter adapter, CodePos codePos) {
    }

    public void preloadHighPriceApiBiddingCodePos(CodePos codePos) {
    }

    public void serverBiddingAndValidConfig(int versionCheck, List<CodePos> serverBiddingCodePosList) {
    }

    public void sendTimeoutMessage() {
    }

    public void removeTotalTimeout() {
    }

    public void resetCurrentOccurs() {
    }

    public void oneSucceed(CodePos codePos) {
    }

    public void oneFailed(@Nullable AdError adError, CodePos codePos) {
    }

    public void handleCurrentOccurs(boolean useCache) {
    }

    public void successfulOccurs() {
    }

    public void setReadyShowAdapterByStrategy() {
    }

    public void afterSetReadyShowAdapter() {
    }

    public void setAllCodePosLoadFailed(boolean failed) {
        allCodePosLoadFailed = failed;
    }

    public void reportConsumeTime() {
    }

    public void reportAllSlotListQueueConsumeTime(int status, String errorInfo) {
    }

    public void feedBackBiddingUrl() {
    }

    public void destroyAllAdapter() {
    }

    public void cancelSplashAdRequest() {
    }

    public void successEnd() {
    }

    /** The spot ends without an ad: it hears of the failure. */
    public void failEnd() {
        alraToSpot.onTotalFailed(new AdError(null, "no ad network in this build"));
    }
}
