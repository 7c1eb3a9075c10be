/*
 * Sets the container MIME type on a TrackChangeEvent builder, while b does nothing.
 */
package androidx.core.location;

import android.media.metrics.TrackChangeEvent;

public final class j0_2 {
    public static void b() {
    }

    public static void c(TrackChangeEvent.Builder builder, String str) {
        builder.setContainerMimeType(str);
    }
}
