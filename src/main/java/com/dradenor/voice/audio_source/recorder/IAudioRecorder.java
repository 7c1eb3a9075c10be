package com.dradenor.voice.audio_source.recorder;

/**
 * A sound source for an evaluation or recognition request: the microphone (Pcm2Mp3Recorder), a
 * recorded file (Mp3FileRecorder) or audio the app feeds in (CustomAudioRecorder).
 */
public interface IAudioRecorder {
    void start() throws Exception;

    void stop();

    void cancel();

    void pause();

    void resume();

    boolean isRecording();

    void setOnRecordStatusListener(OnRecordStatusListener onRecordStatusListener);

    /** How encoded data is handed on: Mp3RecordEncoder.DEAL_TYPE_NORMAL or DEAL_TYPE_WRITE_READ_ING. */
    void setDealType(int dealType);

    int getVolume();

    int getMaxVolume();

    /** Audio fed in by the app; only a stream source uses it. */
    void soundFeedWithCustomAudio(short[] data, int size);
}
