/*
 * Adapts an ad callback to a Kotlin Function1: invoke unboxes its Integer argument and passes it,
 * with the stored adapter and controller, to the adapter's static handleCallback, returning that
 * result unchanged.
 */
package ad.flow;

import com.homework.fastad.custom.FlowExpressCustomAdapter;

import kotlin.jvm.functions.Function1;

import ad.flow2.FlowAdController;

public final class FlowAdInvoker implements Function1 {
    public final FlowExpressCustomAdapter adapter;
    public final FlowAdController spotView;

    public FlowAdInvoker(FlowExpressCustomAdapter flowExpressCustomAdapter, FlowAdController adSpotView) {
        this.adapter = flowExpressCustomAdapter;
        this.spotView = adSpotView;
    }

    @Override
    public final Object invoke(Object obj) {
        return FlowExpressCustomAdapter.handleCallback(this.adapter, this.spotView, ((Integer) obj).intValue());
    }
}
