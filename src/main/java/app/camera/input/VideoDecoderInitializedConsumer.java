/*
 * Stores a video-decoder-initialized notification. On invoke it reports the notification to one
 * AnalyticsListener through three callbacks in a fixed order: the three-argument video variant,
 * the four-argument video variant, then the generic decoder variant.
 */
package app.camera.input;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class VideoDecoderInitializedConsumer implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final String decoderName;
    public final long initializationDurationMs;
    public final long initializedTimestampMs;

    public VideoDecoderInitializedConsumer(AnalyticsListener.EventTime eventTime, String decoderName, long initializationDurationMs, long initializedTimestampMs) {
        this.eventTime = eventTime;
        this.decoderName = decoderName;
        this.initializationDurationMs = initializationDurationMs;
        this.initializedTimestampMs = initializedTimestampMs;
    }

    @Override
    public final void invoke(Object obj) {
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        analyticsListener.onVideoDecoderInitialized(this.eventTime, this.decoderName, this.initializationDurationMs);
        // Only this overload receives initializedTimestampMs, which it takes before the
        // initialization duration.
        analyticsListener.onVideoDecoderInitialized(this.eventTime, this.decoderName, this.initializedTimestampMs, this.initializationDurationMs);
        // The constant 2 is the same second argument that the video-enabled and video-format
        // events pass to their generic callbacks.
        analyticsListener.onDecoderInitialized(this.eventTime, 2, this.decoderName, this.initializationDurationMs);
    }
}
