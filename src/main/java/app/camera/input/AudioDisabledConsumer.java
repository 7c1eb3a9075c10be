/*
 * Packages an audio-disabled notification for a ListenerSet. The constructor captures the event
 * time and counters. Each invoke call forwards both to one AnalyticsListener, first as an
 * audio-disabled event and then as the generic decoder-disabled event.
 */
package app.camera.input;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AudioDisabledConsumer implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final decoder.TaskHandle counters;

    public AudioDisabledConsumer(AnalyticsListener.EventTime eventTime, decoder.TaskHandle counters) {
        this.eventTime = eventTime;
        this.counters = counters;
    }

    @Override
    public final void invoke(Object obj) {
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        AnalyticsListener.EventTime eventTime = this.eventTime;
        decoder.TaskHandle counters = this.counters;
        analyticsListener.onAudioDisabled(eventTime, counters);
        // Both callbacks receive the same event time and counters object, in this fixed order.
        analyticsListener.onDecoderDisabled(eventTime, 1, counters);
    }
}
