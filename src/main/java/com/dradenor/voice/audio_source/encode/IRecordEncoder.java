package com.dradenor.voice.audio_source.encode;

import com.dradenor.voice.audio_source.recorder.DataEncodeThread;
import com.dradenor.voice.audio_source.recorder.OnRecordStatusListener;

import java.io.FileOutputStream;

/**
 * Turns the recorded PCM chunks of DataEncodeThread into what the request sends: MP3
 * (Mp3RecordEncoder) or the raw PCM for the on-device evaluator (LocalRecordEncoder).
 */
public interface IRecordEncoder {
    void startEncode(int sampleRate);

    /** Encodes one chunk into encodedData, hands it to the listener; gives the bytes produced. */
    int processData(DataEncodeThread.DataTask dataTask, byte[] encodedData, OnRecordStatusListener listener, FileOutputStream fAudio);

    void setDealType(int type);

    void endEncode(byte[] lastFrame, OnRecordStatusListener listener, FileOutputStream fAudio);
}
