/*
 * Copies an existing ContentInfo into a new builder, and sets the reason code on a
 * TrackChangeEvent builder.
 */
package androidx.core.location;

import android.media.metrics.TrackChangeEvent;
import android.view.ContentInfo;

public final class i0_2 {
    public static ContentInfo.Builder b(ContentInfo contentInfo) {
        return new ContentInfo.Builder(contentInfo);
    }

    public static void c(TrackChangeEvent.Builder builder, int i) {
        builder.setTrackChangeReason(i);
    }
}
