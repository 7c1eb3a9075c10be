/*
 * Starts a ContentInfo builder from clip data and a source value, and sets a TrackChangeEvent
 * builder's track state to the fixed value 1.
 */
package androidx.core.location;

import android.content.ClipData;
import android.media.metrics.TrackChangeEvent;
import android.view.ContentInfo;

public final class h0_2 {
    public static ContentInfo.Builder b(ClipData clipData, int i) {
        return new ContentInfo.Builder(clipData, i);
    }

    public static void c(TrackChangeEvent.Builder builder) {
        builder.setTrackState(1);
    }
}
