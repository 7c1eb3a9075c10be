/*
 * Sets the sample MIME type on a TrackChangeEvent builder, passing it unchanged.
 */
package androidx.core.location;

import android.media.metrics.TrackChangeEvent;

public final class k0_2 {
    public static void c(TrackChangeEvent.Builder builder, String str) {
        builder.setSampleMimeType(str);
    }
}
