/*
 * Sets the bitrate on a TrackChangeEvent builder from the given int.
 */
package androidx.core.location;

import android.media.metrics.TrackChangeEvent;

public final class m0_2 {
    public static void c(TrackChangeEvent.Builder builder, int i) {
        builder.setBitrate(i);
    }
}
