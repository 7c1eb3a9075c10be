/*
 * Forwards an audio sample rate, unchanged, to a platform track-change event builder.
 */
package app.camera.input;

import android.media.metrics.TrackChangeEvent;

public final class AudioSampleRateHelper {
    public static void applySampleRate(TrackChangeEvent.Builder builder, int sampleRate) {
        builder.setAudioSampleRate(sampleRate);
    }
}
