package app.camera.input;

import app.ImageParams;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class VideoDecoderReleasedConsumer implements xm.n_2.a_2, ImageParams {
    public final Object first;
    public final Object second;

    public VideoDecoderReleasedConsumer(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void invoke(Object obj) {
        // first must be the event time and second the decoder name; other types fail these casts
        // when invoke runs.
        AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.first;
        String decoderName = (String) this.second;
        ((AnalyticsListener) obj).onVideoDecoderReleased(eventTime, decoderName);
    }
}
