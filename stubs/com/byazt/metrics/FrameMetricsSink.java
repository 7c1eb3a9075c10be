// Stand-in for parts of the ad SDK's support library (com.byazt, not served by any registry): the receiver of
// frame timing samples.
package com.byazt.metrics;

public interface FrameMetricsSink {
}
