/*
 * Works through an ordered list of ad sources, asking one source at a time to load an ad. A shared
 * AtomicInteger holds the index of the step now running. Each proceed(false) moves the index on
 * and hands the next source the same activity, lifecycle, container, ad data, result adapter and
 * callback. It also passes this handler as the chain, so that source can call proceed again.
 * proceed(true) moves nothing, so the walk ends when an ad has shown.
 */
package ad.splash;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.baidu.homework.ads.advertise.AdConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import kotlin.collections.CollectionsKt;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class AdChainHandler implements AdChain{

    public final AtomicInteger counter;
    public final AdResultAdapter config;
    public final AdCallbackBase callback;

    public static ChangeQuickRedirect changeQuickRedirect;
    public final FragmentActivity activity;
    public final Lifecycle lifecycle;
    public final FrameLayout container;
    public final AdConfig adData;
    public final List<AdSource> steps;

    @Override
    public final void proceed(boolean hasAdShown) {
        // When PatchProxy reports isSupported, the body below is skipped; every method in these
        // files opens with this guard.
        if (!PatchProxy.proxy(new Object[]{new Byte(hasAdShown ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15399, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            if (!hasAdShown) {
                // incrementAndGet runs before the lookup, so the counter must start one below the
                // first index to load. For example, a counter starting at -1 makes the first call
                // load step 0. Once the index passes the end, getOrNull gives null and the walk
                // stops without error.
                int index = this.counter.incrementAndGet();
                AdSource current = (AdSource) CollectionsKt.getOrNull(this.steps, index);

                if (current != null) {
                    List<AdSource> steps = this.steps;
                    // Tells the source it is the final fallback. With three steps this is true
                    // only at index 2.
                    boolean lastStep = index == steps.size() - 1;
                    current.loadAd(this.activity, this.lifecycle, this.container, lastStep, this, this.adData, this.config, this.callback);
                }
            }
        }
    }


    public AdChainHandler(AtomicInteger counter, List<AdSource> steps, FragmentActivity activity, Lifecycle lifecycle, FrameLayout container, AdConfig adData, AdResultAdapter config, AdCallbackBase callback) {
        this.counter = counter;
        this.steps = steps;
        this.activity = activity;
        this.lifecycle = lifecycle;
        this.container = container;
        this.adData = adData;
        this.config = config;
        this.callback = callback;
    }
}
