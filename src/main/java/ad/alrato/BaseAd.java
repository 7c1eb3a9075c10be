package ad.alrato;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.SoftReference;

import com.homework.alrato.AdFormat;
import com.homework.alrato.model.AdPos;
import com.homework.alrato.model.CodePos;
import com.homework.alrato.strategy.BaseStrategy;
import com.homework.alrato.util.AdError;
import com.homework.alrato.util.AlraToLog;
import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.Nullable;

/**
 * Base of the aggregator's ad slots. Stand-in: the aggregator's ad networks and load strategies
 * are not in this build, so loadAd loads nothing and reports the failure through the listener's
 * onAdError, on the main thread; no strategy is attached and show has nothing to show.
 */
public class BaseAd {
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

    public void loadAd(@Nullable String adId) {
        AlraToLog.logInfo("BaseAd loadAd " + adType + " posId=" + posId + " adId=" + adId + ": no ad network in this build");
        onAdError(new AdError(null, "no ad network in this build"));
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

    /** Shows a loaded ad; none is ever loaded here. */
    public void show(@Nullable Activity activity) {
    }

    @Nullable
    public AdPos getAdPos() {
        return strategy != null ? strategy.adPos : null;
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
