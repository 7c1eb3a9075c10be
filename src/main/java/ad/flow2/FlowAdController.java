package ad.flow2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.homework.alrato.AdFormat;
import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.Nullable;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ad.alrato.BaseAd;
import app.ad.downgrade.AdFlowType;
import ad.wrapper.AdDisplay;

/**
 * A feed express ad slot of the aggregator. Stand-in: it is the aggregator's BaseAd stand-in with
 * the feed slot's settings; no ad network is in this build, so loadAd reports onAdError through
 * the listener on the main thread, no display is ever current and show has nothing to show.
 */
public class FlowAdController extends BaseAd {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** The frame the ad view goes into. */
    @Nullable
    public FrameLayout container;
    /** Ad width and height, in dp. */
    public int width;
    public int height;
    @Nullable
    public FlowExpressHeightConfig config;
    /** The display that shows the slot's ad (single, refreshing or double); none in this build. */
    @Nullable
    public AdDisplay currentAd;

    /** The slot's loading flag, handed to the slot each display creates as its renderedFlag. */
    /** The feed cell the slot serves (the ad position a preload asks for). */
    @Nullable
    public String cellId;
    /** The slot already offered its ad-free dialog. */
    public boolean adFreeDialogShown;
    /** An extra request of the slot, whose ad goes to the cache and is not shown. */
    public boolean isExtraRequest;
    public boolean loading;
    public boolean renderedFlag;
    /** The display this slot belongs to. */
    @Nullable
    public AdFlowType state;
    /** Downgrades the slot's ad (a double flow's AdDowngradeTask); no ad is there to downgrade. */
    @Nullable
    public Function0<Unit> downgradeTask;
    /** In a double flow: the other slot's ad position, and the network its last ad came from. */
    @Nullable
    public String extraAdPosId;
    @Nullable
    public String mutexAdnId;
    /** Extra parameters of the slot's requests. */
    @Nullable
    public Map<String, String> extraParams;

    public FlowAdController(@Nullable Activity activity, @Nullable AdFreeSpotListener listener) {
        super(activity, listener, AdFormat.FLOW);
    }

    @Nullable
    public Activity getActivity() {
        return activity;
    }

    /** The slot's listener. */
    @Nullable
    public AdFreeSpotListener getAdSpot() {
        return listener instanceof AdFreeSpotListener ? (AdFreeSpotListener) listener : null;
    }

    public void setAdSpot(@Nullable AdFreeSpotListener adSpot) {
        listener = adSpot;
    }

    public void setExpressConfig(@Nullable FlowExpressHeightConfig config) {
        this.config = config;
    }

    public void setState(@Nullable AdFlowType state) {
        this.state = state;
    }
}
