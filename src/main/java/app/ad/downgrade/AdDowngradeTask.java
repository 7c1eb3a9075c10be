/*
 * Kotlin no-argument callback that asks one ad of a double-refresh flow to downgrade. It picks the
 * main ad when primary is true and the sub ad otherwise. invoke walks from the ad to its strategy
 * to the strategy's SDK load object. It calls downgrade only when that object is a
 * FlowExpressCustomAdapter, so any null link or other adapter type makes it a no-op.
 */
package app.ad.downgrade;

import com.homework.fastad.custom.FlowExpressCustomAdapter;
import com.homework.alrato.flow.multi.DoubleRefreshFlow;
import com.homework.alrato.strategy.BaseStrategy;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import ad.alrato.AdAdapter;
import ad.alrato.BaseAd;

public final class AdDowngradeTask implements Function0<Unit> {
    public final boolean primary;
    public final DoubleRefreshFlow flow;

    public AdDowngradeTask(DoubleRefreshFlow flow, boolean primary) {
        this.primary = primary;
        this.flow = flow;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // A Robust patch registered on DoubleRefreshFlow may replace the whole body; the flag
        // travels as a byte, 1 for true and 0 for false.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Byte.valueOf(primary ? (byte) 1 : (byte) 0), flow}, null, DoubleRefreshFlow.changeQuickRedirect, true, 29559, new Class[]{Boolean.TYPE, DoubleRefreshFlow.class}, Unit.class);
        if (result.isSupported) {
            return (Unit) result.result;
        }
        FlowExpressCustomAdapter adapter = null;
        // Both branches end with Unit, so callers get the same result whether or not anything was
        // downgraded.
        if (this.primary) {
            BaseAd subAd = this.flow.getMainAd();
            BaseStrategy baseStrategy;
            AdAdapter adapterExpress;
            // The assignment inside the condition reads strategy only once; a missing ad or
            // strategy leaves the adapter null.
            if (subAd != null && (baseStrategy = subAd.strategy) != null) {
                adapterExpress = baseStrategy.getSdkLoadObj();
            } else {
                adapterExpress = null;
            }
            if (adapterExpress instanceof FlowExpressCustomAdapter) {
                adapter = (FlowExpressCustomAdapter) adapterExpress;
            }
            if (adapter != null) {
                adapter.downgrade();
            }
            return Unit.INSTANCE;
        }
        BaseAd baseAd = this.flow.getSubAd();
        BaseStrategy baseStrategy2;
        AdAdapter adapterExpress2;
        if (baseAd != null && (baseStrategy2 = baseAd.strategy) != null) {
            adapterExpress2 = baseStrategy2.getSdkLoadObj();
        } else {
            adapterExpress2 = null;
        }
        if (adapterExpress2 instanceof FlowExpressCustomAdapter) {
            adapter = (FlowExpressCustomAdapter) adapterExpress2;
        }
        if (adapter != null) {
            adapter.downgrade();
        }
        return Unit.INSTANCE;
    }
}
