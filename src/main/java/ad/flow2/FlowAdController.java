package ad.flow2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.homework.alrato.AdFormat;
import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.Nullable;

import ad.alrato.BaseAd;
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

    public FlowAdController(@Nullable Activity activity, @Nullable AdFreeSpotListener listener) {
        super(activity, listener, AdFormat.FLOW);
    }
}
