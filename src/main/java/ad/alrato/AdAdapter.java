package ad.alrato;

import com.homework.alrato.model.CheckMaterialModel;
import com.homework.alrato.model.CodePos;
import com.homework.alrato.util.AdError;
import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.Nullable;

import app.data.AuctionResult;
import app.data.DisplayConfig;

/**
 * The aggregator's adapter of one code position to one ad network. Stand-in: the ad networks are
 * not in this build, so no adapter loads an ad; it keeps its code position and cache flag, and the
 * scheduled / reload / release / error / display-config steps the app posts to it, and the
 * bidding result it is told, do nothing.
 */
public class AdAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CodePos codePos;
    /** The ad slot this adapter currently serves. */
    @Nullable
    public BaseAd baseAd;
    private boolean cached;
    /** Set when the adapter loads an ad for the cache rather than for a slot. */
    public boolean isCacheRequestType;

    public AdAdapter(@Nullable CodePos codePos, @Nullable BaseAd baseAd) {
        this.codePos = codePos;
        this.baseAd = baseAd;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public boolean isCached() {
        return cached;
    }

    /** Hands a cached adapter to the ad slot that takes it from the cache. */
    public void reSetCacheSetting(@Nullable BaseAd ad) {
        this.baseAd = ad;
    }

    /** Whether the adapter still holds the ad object of a client bid; no network gives one. */
    public boolean hasClientBiddingAdObject() {
        return false;
    }

    /** Tells the ad network whether its client bid won; no network is there to tell. */
    public void reportClientBiddingResult(AuctionResult result) {
    }

    public void destroy() {
        this.baseAd = null;
    }

    public static void runScheduled(AdAdapter adapter) {
    }

    public static void runScheduledTask(AdAdapter adapter) {
    }

    public static void release(AdAdapter adapter) {
    }

    public static void reloadAd(AdAdapter adapter, @Nullable CodePos pos, boolean fromCache, boolean notify, int reason) {
    }

    public static void notifyAdError(AdAdapter adapter, @Nullable AdError error) {
    }

    /** The material check of the adapter's ad answered; with no ad loaded there is nothing to hold back or show. */
    public static void handleMaterialCheck(AdAdapter adapter, Runnable completion, CheckMaterialModel model) {
    }

    /** Applies the display config of the ad's result (its click and interaction settings); no ad view is shown here. */
    public static void applyDisplayConfig(AdAdapter adapter, DisplayConfig displayConfig) {
    }
}
