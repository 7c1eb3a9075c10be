/*
 * Holds a first-frame-rendered notification with its event time, output object and render time in
 * milliseconds. It replays the notification to each AnalyticsListener that the ListenerSet passes
 * to invoke, forwarding the untyped output unchanged.
 */
package app.camera.input;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class RenderedFirstFrameConsumer implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final Object output;
    public final long renderTimeMs;

    public RenderedFirstFrameConsumer(AnalyticsListener.EventTime eventTime, Object output, long renderTimeMs) {
        this.eventTime = eventTime;
        this.output = output;
        this.renderTimeMs = renderTimeMs;
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).onRenderedFirstFrame(this.eventTime, this.output, this.renderTimeMs);
    }
}
