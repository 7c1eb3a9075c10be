/*
 * Captures an audio underrun's event time, buffer size, buffer size in milliseconds and time since
 * the last feed so a ListenerSet can deliver them later. Invoke casts each listener to
 * AnalyticsListener and passes the four stored values in constructor order.
 */
package app.camera.input;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AudioUnderrunConsumer implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final int bufferSize;
    public final long bufferSizeMs;
    public final long elapsedSinceLastFeedMs;

    public AudioUnderrunConsumer(AnalyticsListener.EventTime eventTime, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        this.eventTime = eventTime;
        this.bufferSize = bufferSize;
        this.bufferSizeMs = bufferSizeMs;
        this.elapsedSinceLastFeedMs = elapsedSinceLastFeedMs;
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).onAudioUnderrun(this.eventTime, this.bufferSize, this.bufferSizeMs, this.elapsedSinceLastFeedMs);
    }
}
