package androidx.core.location;

import java.lang.ref.WeakReference;
import java.util.function.Predicate;

public final class w_2 implements Predicate {
    @Override
    public final boolean test(Object obj) {
        // Casts to WeakReference and delegates, so other inputs throw ClassCastException.
        return LocationManagerCompat.LocationListenerTransport.h((WeakReference) obj);
    }
}
