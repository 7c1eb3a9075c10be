// Stand-in for ExoPlayer's AnalyticsListener (the media player library is not served): the
// player's detailed events, each with the time it happened. Counters and sizes are any object the
// renderer gives.
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

/**
 * This listener covers only some of ExoPlayer's callbacks, and each one shown keeps the library's
 * empty default body.
 */
public interface AnalyticsListener {
    /**
     * ExoPlayer's EventTime also holds the timeline, window index, media period and playback
     * positions, but this one holds only the elapsed realtime.
     */
    class EventTime {
        public final long realtimeMs;

        public EventTime(long realtimeMs) {
            this.realtimeMs = realtimeMs;
        }
    }

    /** EventTime under the name part of the app uses. */
    class a_2 extends EventTime {
        public a_2(long realtimeMs) {
            super(realtimeMs);
        }
    }

    default void onPlaybackStateChanged(EventTime eventTime, int state) {
    }

    default void onPlayWhenReadyChanged(EventTime eventTime, boolean playWhenReady, int reason) {
    }

    default void onAvailableCommandsChanged(EventTime eventTime, Player.Commands availableCommands) {
    }

    default void onSkipSilenceEnabledChanged(EventTime eventTime, boolean skipSilenceEnabled) {
    }

    default void onAudioUnderrun(EventTime eventTime, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
    }

    default void onAudioEnabled(EventTime eventTime, Object decoderCounters) {
    }

    default void onAudioInputFormatChanged(EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
    }

    default void onAudioDisabled(EventTime eventTime, Object decoderCounters) {
    }

    default void onDecoderEnabled(EventTime eventTime, int trackType, Object decoderCounters) {
    }

    default void onDecoderInitialized(EventTime eventTime, int trackType, String decoderName, long initializationDurationMs) {
    }

    default void onDecoderInputFormatChanged(EventTime eventTime, int trackType, Format format) {
    }

    default void onDecoderDisabled(EventTime eventTime, int trackType, Object decoderCounters) {
    }

    default void onVideoEnabled(EventTime eventTime, Object decoderCounters) {
    }

    default void onVideoDecoderInitialized(EventTime eventTime, String decoderName, long initializationDurationMs) {
    }

    default void onVideoDecoderInitialized(EventTime eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
    }

    default void onVideoInputFormatChanged(EventTime eventTime, Format format) {
    }

    default void onVideoInputFormatChanged(EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
    }

    default void onVideoDecoderReleased(EventTime eventTime, String decoderName) {
    }

    default void onVideoCodecError(EventTime eventTime, Exception videoCodecError) {
    }

    default void onVideoDisabled(EventTime eventTime, Object decoderCounters) {
    }

    default void onRenderedFirstFrame(EventTime eventTime, Object output, long renderTimeMs) {
    }

    default void onVideoSizeChanged(EventTime eventTime, Object videoSize) {
    }

    default void onVideoSizeChanged(EventTime eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
    }
}
