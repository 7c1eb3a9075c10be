package ad.click;

import hive.action.TraceAction;
import kotlin.jvm.functions.Function0;

/**
 * Builds BridaNoConfig's trace action on first use: the ad click event handler.
 */
public final class TraceActionSupplier implements Function0<TraceAction> {
    @Override
    public final TraceAction invoke() {
        return new AdClickEventHandler();
    }
}
