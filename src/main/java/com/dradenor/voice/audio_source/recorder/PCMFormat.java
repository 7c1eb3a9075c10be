/*
 * Pairs each PCM sample size with its AudioFormat encoding; bytesPerFrame is the bytes per sample
 * of one channel, so with PCM_16BIT 1600 samples take 3200 bytes.
 */
package com.dradenor.voice.audio_source.recorder;

import android.media.AudioFormat;

/**
 * Sample size of recorded PCM, with its AudioFormat encoding.
 */
public enum PCMFormat {
    PCM_8BIT(1, AudioFormat.ENCODING_PCM_8BIT),
    PCM_16BIT(2, AudioFormat.ENCODING_PCM_16BIT);

    private final int bytesPerFrame;
    private final int audioFormat;

    PCMFormat(int bytesPerFrame, int audioFormat) {
        this.bytesPerFrame = bytesPerFrame;
        this.audioFormat = audioFormat;
    }

    public int getBytesPerFrame() {
        return bytesPerFrame;
    }

    public int getAudioFormat() {
        return audioFormat;
    }
}
