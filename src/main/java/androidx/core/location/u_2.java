package androidx.core.location;

import java.lang.ref.WeakReference;
import java.util.function.Predicate;

public final class u_2 implements Predicate {
    @Override
    public final boolean test(Object obj) {
        // Casts to WeakReference and delegates, so other inputs throw ClassCastException.
        return LocationManagerCompat.LocationListenerTransport.e((WeakReference) obj);
    }
}
