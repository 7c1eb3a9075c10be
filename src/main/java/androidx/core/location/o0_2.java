/*
 * Sets the height on a TrackChangeEvent builder, while b does nothing.
 */
package androidx.core.location;

import android.media.metrics.TrackChangeEvent;

public final class o0_2 {
    public static void b() {
    }

    public static void c(TrackChangeEvent.Builder builder, int i) {
        builder.setHeight(i);
    }
}
