/*
 * Acts as both a ListenerSet event and a payment-status listener over the same two fields. Invoke
 * reads them as an event time and a playback state. PayStatus reads them as an activity and an
 * int, and hands these, with the status, code and message, to the activity's static result
 * handler.
 */
package app.camera.input;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.dradenor.imp.ImpNaActivity;
import payment.PayStatusListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PlaybackStateConsumer implements ListenerSet.Event, PayStatusListener {
    public final Object first;
    public final int second;

    public PlaybackStateConsumer(Object first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void invoke(Object obj) {
        AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.first;
        int playbackState = this.second;
        ((AnalyticsListener) obj).onPlaybackStateChanged(eventTime, playbackState);
    }

    @Override
    public void payStatus(int status, int code, String message) {
        ImpNaActivity.onPayResult((ImpNaActivity) this.first, this.second, status, code, message);
    }
}
