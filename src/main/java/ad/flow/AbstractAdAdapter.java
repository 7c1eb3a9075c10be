package ad.flow;

import android.app.Activity;
import android.os.SystemClock;

import com.homework.alrato.model.AdPos;
import com.homework.alrato.model.AdQueueModel;
import com.homework.alrato.model.CodePos;
import com.homework.alrato.util.AdError;
import com.homework.alrato.util.AlraToLog;
import com.homework.alrato.util.StringCallback;
import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.lang.ref.SoftReference;

import ad.alrato.AdPositionListener;
import app.data.AuctionResult;
import app.data.DisplayConfig;

/**
 * The aggregator's adapter of one code position to one ad network (Csj, Ks, Ylh, Baidu): the
 * network loads in doLoadAD and shows in doShowAD, and the adapter reports back through the
 * handle* steps to the position's listener. No load strategy is in this build, so nothing here
 * picks among adapters.
 */
public abstract class AbstractAdAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final String TAG = getClass().getSimpleName();
    @Nullable
    private final SoftReference<Activity> softLoadActivity;
    @Nullable
    private final AdPositionListener positionListener;
    @NotNull
    public final AdPos adPos;
    @NotNull
    public final CodePos codePos;
    /** The ad queue response the code position came from. */
    @Nullable
    private AdQueueModel adQueueModelConfig;
    /** A load for the cache, made without a visible activity. */
    public boolean isCacheRequestType;
    /** Video may not play by itself here (Baidu's cache-video-only-on-wifi setting follows it). */
    public boolean autoPlayLimited;
    /** SystemClock.elapsedRealtime() when the ad was shown. */
    public long showStartTime;

    public AbstractAdAdapter(@Nullable SoftReference<Activity> softLoadActivity, @Nullable AdPositionListener listener,
                             @NotNull AdPos adPos, @NotNull CodePos codePos) {
        this.softLoadActivity = softLoadActivity;
        this.positionListener = listener;
        this.adPos = adPos;
        this.codePos = codePos;
    }

    @Nullable
    public AdQueueModel getAdQueueModelConfig() {
        return adQueueModelConfig;
    }

    public void setAdQueueModelConfig(@Nullable AdQueueModel adQueueModelConfig) {
        this.adQueueModelConfig = adQueueModelConfig;
    }

    @Nullable
    public Activity getActivity() {
        return softLoadActivity != null ? softLoadActivity.get() : null;
    }

    public abstract void doLoadAD();

    public abstract void doShowAD();

    public abstract void doDestroy();

    /** The network's bidding token for codePos; none by default. */
    public void getBiddingToken(@NotNull CodePos codePos, @NotNull StringCallback callback) {
        callback.onResult(null);
    }

    public int getClientBiddingPrice() {
        return 0;
    }

    public boolean hasClientBiddingAdObject() {
        return false;
    }

    public void onReportClientBiddingResult(@NotNull AuctionResult auctionResult) {
    }

    public void handleSucceed() {
        codePos.adLoadedCostTime = SystemClock.elapsedRealtime() - codePos.adStartLoadTime;
        if (positionListener != null) {
            positionListener.onPositionLoaded(codePos);
        }
    }

    public void handleFailed(int code, @Nullable String msg) {
        handleFailed(new AdError(String.valueOf(code), msg));
    }

    public void handleFailed(@Nullable String code, @Nullable String msg) {
        handleFailed(new AdError(code, msg));
    }

    public void handleFailed(@Nullable AdError error) {
        AlraToLog.logWarn(TAG + " load failed " + codePos.codePosId + ": " + error);
        if (positionListener != null) {
            positionListener.onAdFailed(error, codePos);
        }
    }

    public void handleExposure() {
        codePos.adExposureTime = SystemClock.elapsedRealtime();
        if (positionListener != null) {
            positionListener.onAdShown(null, codePos);
        }
    }

    public void handleClick(@NotNull DisplayConfig clickInfo) {
        codePos.hasClicked = true;
        if (positionListener != null) {
            positionListener.onAdResult(codePos, clickInfo);
        }
    }

    public void handleClose() {
        if (positionListener != null) {
            positionListener.onPositionClosed(codePos);
        }
    }
}
