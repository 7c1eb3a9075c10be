/*
 * Serves two callback roles that share two untyped fields. As a ListenerSet event, invoke reads
 * them as an event time and player commands and reports an available-commands change. As an
 * identifier listener, onSupport reads them as a provider and a callback and passes both, with the
 * supplier, to the provider's static handler.
 */
package app.camera.input;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.dradenor.oaid.OaidCallack;
import com.dradenor.oaid.impl.OaidProviderImpl;
import com.google.android.exoplayer2.util.ListenerSet;

public final class OaidSupplierListener implements ListenerSet.Event, IIdentifierListener {
    /**
     * The object stored here must match the role in use, or the cast in that method fails.
     */
    public final Object first;
    public final Object second;

    public OaidSupplierListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void invoke(Object obj) {
        AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.first;
        Player.Commands commands = (Player.Commands) this.second;
        ((AnalyticsListener) obj).onAvailableCommandsChanged(eventTime, commands);
    }

    @Override
    public void onSupport(IdSupplier idSupplier) {
        OaidProviderImpl.handleSupplier((OaidProviderImpl) this.first, (OaidCallack) this.second, idSupplier);
    }
}
