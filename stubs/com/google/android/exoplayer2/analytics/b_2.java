// Stand-in for ExoPlayer's DefaultAnalyticsCollector (the media player library is not served): the
// player's analytics listeners, with the clock that times their events.
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.source.s;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.Collections;
import java.util.List;
import com.google.android.exoplayer2.util.e;

public class b_2 {
    public final e clock;
    public final ListenerSet<AnalyticsListener> listeners = new ListenerSet<>();
    /** The queue of periods being played and the one being read. */
    public List<s.b_2> mediaPeriodQueue = Collections.emptyList();
    public s.b_2 readingPeriod;

    public b_2(e clock) {
        this.clock = clock;
    }

    /** Takes the new queue of periods being played. */
    public void m(List<s.b_2> queue, s.b_2 readingPeriod) {
        this.mediaPeriodQueue = queue;
        this.readingPeriod = readingPeriod;
    }

    /** A video decoder was released. */
    public void a(String decoderName) {
        AnalyticsListener.EventTime time = eventTime();
        listeners.d(1019, listener -> listener.onVideoDecoderReleased(time, decoderName));
    }

    /** The video renderer was disabled; counters: its decoder counters. */
    public void d(Object counters) {
        AnalyticsListener.EventTime time = eventTime();
        listeners.d(1020, listener -> {
            listener.onVideoDisabled(time, counters);
            listener.onDecoderDisabled(time, 2, counters);
        });
    }

    /** The video codec failed. */
    public void q(Exception error) {
        AnalyticsListener.EventTime time = eventTime();
        listeners.d(1030, listener -> listener.onVideoCodecError(time, error));
    }

    /** The audio renderer was enabled; counters: its decoder counters. */
    public void t(Object counters) {
        AnalyticsListener.EventTime time = eventTime();
        listeners.d(1007, listener -> {
            listener.onAudioEnabled(time, counters);
            listener.onDecoderEnabled(time, 1, counters);
        });
    }

    /** The audio renderer's input format changed. */
    public void j(Format format, DecoderReuseEvaluation evaluation) {
        AnalyticsListener.EventTime time = eventTime();
        listeners.d(1009, listener -> {
            listener.onAudioInputFormatChanged(time, format, evaluation);
            listener.onDecoderInputFormatChanged(time, 1, format);
        });
    }

    /** The video renderer was enabled; counters: its decoder counters. */
    public void w(Object counters) {
        AnalyticsListener.EventTime time = eventTime();
        listeners.d(1015, listener -> {
            listener.onVideoEnabled(time, counters);
            listener.onDecoderEnabled(time, 2, counters);
        });
    }

    public AnalyticsListener.EventTime eventTime() {
        return new AnalyticsListener.EventTime(clock.elapsedRealtime());
    }
}
