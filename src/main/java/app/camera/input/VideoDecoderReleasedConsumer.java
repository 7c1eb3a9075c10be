/*
 * Holds an event time and a decoder name as untyped fields. When a ListenerSet calls invoke, it
 * casts them back and reports a video decoder release to the AnalyticsListener. It also implements
 * ImageParams but declares no further methods for it.
 */
package app.camera.input;

import app.ImageParams;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class VideoDecoderReleasedConsumer implements ListenerSet.Event, ImageParams {
    public final Object first;
    public final Object second;

    public VideoDecoderReleasedConsumer(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void invoke(Object obj) {
        AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.first;
        String decoderName = (String) this.second;
        ((AnalyticsListener) obj).onVideoDecoderReleased(eventTime, decoderName);
    }
}
