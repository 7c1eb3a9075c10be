/*
 * Reads the value stored under metric id 8 from a FrameMetrics object as a long.
 */
package androidx.core.location;

import android.view.FrameMetrics;

public final class a_2 {
    // 8 is FrameMetrics.TOTAL_DURATION
    public static long b(FrameMetrics frameMetrics) {
        return frameMetrics.getMetric(8);
    }
}
