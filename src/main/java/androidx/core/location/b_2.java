/*
 * Copies a FrameMetrics into a new instance whose values are independent of the original object.
 */
package androidx.core.location;

import android.view.FrameMetrics;

public final class b_2 {
    public static FrameMetrics b(FrameMetrics frameMetrics) {
        return new FrameMetrics(frameMetrics);
    }
}
