/*
 * Records a video input format change with its decoder reuse evaluation and replays it to each
 * AnalyticsListener that a ListenerSet hands to invoke. Three callbacks fire in order: the
 * format-only video variant, the variant with the evaluation, and the generic decoder variant.
 */
package app.camera.input;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.util.ListenerSet;

public final class VideoInputFormatConsumer implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final Format format;
    public final DecoderReuseEvaluation decoderReuseEvaluation;

    public VideoInputFormatConsumer(AnalyticsListener.EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
        this.eventTime = eventTime;
        this.format = format;
        this.decoderReuseEvaluation = decoderReuseEvaluation;
    }

    @Override
    public final void invoke(Object obj) {
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        AnalyticsListener.EventTime eventTime = this.eventTime;
        Format format = this.format;
        analyticsListener.onVideoInputFormatChanged(eventTime, format);
        // Only this overload receives the reuse evaluation; the other two get just the event time
        // and the format.
        analyticsListener.onVideoInputFormatChanged(eventTime, format, this.decoderReuseEvaluation);
        analyticsListener.onDecoderInputFormatChanged(eventTime, 2, format);
    }
}
