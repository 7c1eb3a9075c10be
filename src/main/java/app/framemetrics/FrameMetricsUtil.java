/*
 * Reads the intended vsync timestamp from a FrameMetrics sample, and applies a caller's function
 * to a metrics sink while discarding the function's result.
 */
package app.framemetrics;

import android.view.FrameMetrics;

import com.byazt.metrics.FrameMetricsSink;

import java.util.function.Function;

public final class FrameMetricsUtil {

    public static long getFrameMetric(FrameMetrics frameMetrics) {
        return frameMetrics.getMetric(FrameMetrics.INTENDED_VSYNC_TIMESTAMP);
    }

    public static void applyFunction(Function function, FrameMetricsSink frameMetricsSink) {
        function.apply(frameMetricsSink);
    }

}
