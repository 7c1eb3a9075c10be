/*
 * Carries an event time and the new skip-silence flag so a ListenerSet can deliver both,
 * unchanged, to each AnalyticsListener when invoke is called.
 */
package app.camera.input;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class SkipSilenceConsumer implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final boolean skipSilenceEnabled;

    public SkipSilenceConsumer(AnalyticsListener.EventTime eventTime, boolean skipSilenceEnabled) {
        this.eventTime = eventTime;
        this.skipSilenceEnabled = skipSilenceEnabled;
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).onSkipSilenceEnabledChanged(this.eventTime, this.skipSilenceEnabled);
    }
}
