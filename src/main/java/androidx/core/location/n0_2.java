/*
 * Creates a LocationRequest builder with interval j in milliseconds, and sets the width on a
 * TrackChangeEvent builder.
 */
package androidx.core.location;

import android.location.LocationRequest;
import android.media.metrics.TrackChangeEvent;

public final class n0_2 {
    public static LocationRequest.Builder a(long j) {
        return new LocationRequest.Builder(j);
    }

    public static void c(TrackChangeEvent.Builder builder, int i) {
        builder.setWidth(i);
    }
}
