/*
 * Converts recorded 16-bit PCM chunks into raw bytes and hands them to the recording listener
 * without compressing them. Only processData does any work; the start, deal-type and end hooks are
 * empty, so no state is kept between chunks.
 */
package com.dradenor.voice.audio_source.encode;

import com.dradenor.base.ExceptionReporter;
import com.dradenor.voice.audio_source.recorder.DataEncodeThread;
import com.dradenor.voice.audio_source.recorder.OnRecordStatusListener;

import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * LocalRecordEncoder
 */
public class LocalRecordEncoder implements IRecordEncoder {
    @Override
    public void startEncode(final int sampleRate) {

    }

    @Override
    public int processData(DataEncodeThread.DataTask dataTask, byte[] encodedData, OnRecordStatusListener listener, FileOutputStream faudio) {
        short[] audioData = dataTask.getData();

        int readSize = dataTask.getReadSize();
        if (readSize > 0) {
            try {
                // Each sample takes two bytes, so a 160-sample chunk becomes a 320-byte buffer.
                byte[] buffer = new byte[readSize * 2];
                ByteBuffer buf = ByteBuffer.wrap(buffer);
                // Little-endian order puts each sample's low byte first, which is the usual layout
                // for PCM; without it the buffer would default to big-endian.
                buf.order(ByteOrder.LITTLE_ENDIAN);
                buf.asShortBuffer().put(audioData, 0, readSize);
                // Tag 0 marks the bytes as uncompressed PCM, while the MP3 encoder uses tag 1.
                listener.onRecording(0, buffer);
                return buffer.length;
            } catch (Exception exp) {
                ExceptionReporter.report(exp);
                return 0;
            }
        }
        return 0;
    }

    @Override
    public void setDealType(int type) {

    }

    @Override
    public void endEncode(byte[] lastFrame, OnRecordStatusListener listener, FileOutputStream fAudio) {

    }
}
