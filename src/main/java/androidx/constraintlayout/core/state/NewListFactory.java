package androidx.constraintlayout.core.state;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared helper: a new empty list.
 */
public final class NewListFactory {
    public static <T> List<T> a() {
        return new ArrayList<>();
    }
}
