/*
 * Holds a play-when-ready change with its reason and event time, and replays it to each
 * AnalyticsListener passed to invoke.
 */
package app.camera.input;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PlayWhenReadyConsumer implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final boolean playWhenReady;
    public final int reason;

    /**
     * Takes reason before playWhenReady, which is the reverse of the order invoke passes them to
     * the listener.
     */
    public PlayWhenReadyConsumer(AnalyticsListener.EventTime eventTime, int reason, boolean playWhenReady) {
        this.eventTime = eventTime;
        this.playWhenReady = playWhenReady;
        this.reason = reason;
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).onPlayWhenReadyChanged(this.eventTime, this.playWhenReady, this.reason);
    }
}
