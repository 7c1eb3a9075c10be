package ad.alrato;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.SoftReference;
import java.util.HashMap;

import app.data.DisplayConfig;

import com.homework.alrato.AdFormat;
import com.homework.alrato.model.AdPos;
import com.homework.alrato.model.CodePos;
import com.homework.alrato.strategy.BaseStrategy;
import com.homework.alrato.util.AdError;
import com.homework.alrato.util.AdEventLogger;
import com.homework.alrato.util.AdReportManager;
import com.homework.alrato.util.AlraToLog;
import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base of the aggregator's ad slots. Stand-in: the aggregator's ad networks and load strategies
 * are not in this build, so loadAd loads nothing and reports the failure through the listener's
 * onAdError, on the main thread; no strategy is attached and show has nothing to show. As the
 * strategy's listener it hands a failed code position on to onAdError; the other position events
 * need nothing here, and the slots (RewardAd) override those they act on.
 */
public class BaseAd implements AdPositionListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    protected Activity activity;
    @Nullable
    protected AdEventListener listener;
    public final AdFormat adType;
    @Nullable
    public String posId;
    /** The load strategy; none is attached in this build. */
    @Nullable
    public BaseStrategy strategy;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** The slot's activity, handed to the network adapters that the slot creates. */
    public final SoftReference<Activity> softReference;

    public BaseAd(@Nullable Activity activity, @Nullable AdEventListener listener, AdFormat adType) {
        this.activity = activity;
        this.listener = listener;
        this.adType = adType;
        this.softReference = new SoftReference<>(activity);
    }

    /** Loads the ad of position adId: the slot's load starts, and fails, as startLoad does. */
    public void loadAd(@Nullable String adId) {
        posId = adId;
        startLoad();
    }

    /** Reports a failed load to the listener, on the main thread. */
    public void onAdError(@Nullable AdError error) {
        handler.post(() -> {
            AdEventListener l = listener;
            if (l != null) {
                l.onAdError(error);
            }
        });
    }

    /** The slot's load starts (loadAd's, or the attached strategy's); no ad network answers, so it fails. */
    public void startLoad() {
        AlraToLog.logInfo("BaseAd startLoad " + adType + " posId=" + posId + ": no ad network in this build");
        onAdError(new AdError(null, "no ad network in this build"));
    }

    /** Shows a loaded ad; none is ever loaded here. */
    public void show(@Nullable Activity activity) {
    }

    @Nullable
    public AdPos getAdPos() {
        return strategy != null ? strategy.adPos : null;
    }

    /** The slot's ad position, as the strategy holds it. */
    @Nullable
    public AdPos currentAdPos() {
        return getAdPos();
    }

    /** The key of the slot's counts in the frequency records: its ad position id. */
    @Nullable
    public String getAdnKey() {
        return posId;
    }

    /** Reports an event of a code position of this slot (nlogAid: the event), with the ad's identity. */
    public void reportEvent(@Nullable CodePos codePos, @NotNull String event) {
        AdPos adPos = currentAdPos();
        if (codePos == null || adPos == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("nlogAid", event);
        AdEventLogger.putAdParams(params, codePos, adPos, adType);
        new AdReportManager().scheduleReport(params, 0L);
    }

    @Override
    public void onAdFailed(@Nullable AdError error, @Nullable CodePos codePos) {
        onAdError(error);
    }

    @Override
    public void onAdRequestStart(@Nullable AdError error, @Nullable CodePos codePos) {
    }

    @Override
    public void onAdResult(@Nullable CodePos codePos, @NotNull DisplayConfig displayConfig) {
    }

    @Override
    public void onAdShown(@Nullable AdError error, @Nullable CodePos codePos) {
    }

    @Override
    public void onAdSkip(@Nullable CodePos codePos) {
    }

    @Override
    public void onPositionClosed(@Nullable CodePos codePos) {
    }

    @Override
    public void onPositionLoaded(@Nullable CodePos codePos) {
    }

    @Override
    public void onPositionTimeout(@Nullable CodePos codePos) {
    }

    /** The code position whose ad was loaded; none here. */
    @Nullable
    public CodePos getCodePos() {
        return null;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
        activity = null;
    }
}
