package com.brivolix.lame;

import de.sciss.jump3r.lowlevel.LameEncoder;

import javax.sound.sampled.AudioFormat;

/**
 * MP3 encoding of 16-bit PCM through LAME (the jump3r port). init opens the encoder, encode takes
 * the samples of each channel and writes MP3 bytes, flush writes what is left, close ends it.
 * The output keeps the input's sample rate.
 */
public class LameCoder {
    private LameEncoder encoder;
    private int channels;

    /**
     * quality: LAME's 0 (best) to 9 (fastest); outBitrate in kbps.
     */
    public void init(int inSampleRate, int inChannels, int outSampleRate, int outBitrate, int quality) {
        close();
        channels = inChannels == 1 ? 1 : 2;
        AudioFormat source = new AudioFormat(inSampleRate, 16, channels, true, false);
        int mode = channels == 1 ? LameEncoder.CHANNEL_MODE_MONO : LameEncoder.CHANNEL_MODE_JOINT_STEREO;
        encoder = new LameEncoder(source, outBitrate, mode, quality, false);
    }

    /**
     * Encodes samples of left (and right, for two channels); returns the number of MP3 bytes
     * written to mp3buf, or -1 when it is too small.
     */
    public int encode(short[] left, short[] right, int samples, byte[] mp3buf) {
        if (encoder == null) {
            return -1;
        }
        byte[] pcm = new byte[samples * channels * 2];
        int p = 0;
        for (int i = 0; i < samples; i++) {
            p = putSample(pcm, p, left[i]);
            if (channels == 2) {
                p = putSample(pcm, p, right[i]);
            }
        }
        int chunk = encoder.getPCMBufferSize();
        byte[] out = new byte[encoder.getMP3BufferSize()];
        int written = 0;
        for (int offset = 0; offset < pcm.length; offset += chunk) {
            int count = encoder.encodeBuffer(pcm, offset, Math.min(chunk, pcm.length - offset), out);
            if (written + count > mp3buf.length) {
                return -1;
            }
            System.arraycopy(out, 0, mp3buf, written, count);
            written += count;
        }
        return written;
    }

    private static int putSample(byte[] pcm, int p, short sample) {
        pcm[p] = (byte) sample;
        pcm[p + 1] = (byte) (sample >> 8);
        return p + 2;
    }

    /**
     * Writes the last MP3 frames to mp3buf; returns their size.
     */
    public int flush(byte[] mp3buf) {
        if (encoder == null) {
            return -1;
        }
        byte[] out = new byte[Math.max(mp3buf.length, encoder.getMP3BufferSize())];
        int count = encoder.encodeFinish(out);
        if (count > mp3buf.length) {
            return -1;
        }
        System.arraycopy(out, 0, mp3buf, 0, count);
        return count;
    }

    public void close() {
        if (encoder != null) {
            encoder.close();
            encoder = null;
        }
    }
}
