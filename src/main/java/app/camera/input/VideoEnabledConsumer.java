/*
 * Packages a video-enabled notification for a ListenerSet. Invoke sends the stored event time and
 * counters to one AnalyticsListener, first through onVideoEnabled and then through
 * onDecoderEnabled with the constant 2, in the same two-step pattern as the audio-disabled event.
 */
package app.camera.input;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class VideoEnabledConsumer implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final decoder.TaskHandle counters;

    public VideoEnabledConsumer(AnalyticsListener.EventTime eventTime, decoder.TaskHandle counters) {
        this.eventTime = eventTime;
        this.counters = counters;
    }

    @Override
    public final void invoke(Object obj) {
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        AnalyticsListener.EventTime eventTime = this.eventTime;
        decoder.TaskHandle counters = this.counters;
        analyticsListener.onVideoEnabled(eventTime, counters);
        analyticsListener.onDecoderEnabled(eventTime, 2, counters);
    }
}
