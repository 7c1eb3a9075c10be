package androidx.core.location;

import java.lang.ref.WeakReference;
import java.util.function.Predicate;

public final class w_2 implements Predicate {
    @Override
    public final boolean test(Object obj) {
        // True for a reference whose listener is gone; other inputs throw ClassCastException.
        return ((WeakReference) obj).get() == null;
    }
}
