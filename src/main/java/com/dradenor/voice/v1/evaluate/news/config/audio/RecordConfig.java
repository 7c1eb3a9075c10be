package com.dradenor.voice.v1.evaluate.news.config.audio;

import android.media.MediaRecorder;

import com.dradenor.voice.v1.evaluate.Constant;

import java.io.File;

/**
 * How a request's audio is taken: from the recorder (the default), a stream or a file, as 16 kHz
 * mono 16-bit PCM from the microphone unless set otherwise, kept in recordFile.
 */
public class RecordConfig {
    public Constant.SourceTypeEnum sourceTpe = Constant.SourceTypeEnum.RECORDER;
    public boolean isenableAEC;
    public File recordFile;
    public int sampleRate = 16000;
    public int channel = 1;
    public int sampleBytes = 2;
    public int audioSource = MediaRecorder.AudioSource.MIC;
    /** The least time in ms between two volume callbacks. */
    private int volumeRefreshTime = 100;
    /** Whether recording goes on at the end of an existing recordFile. */
    private boolean appendRecordFile;

    public File getRecordFile() {
        return recordFile;
    }

    public void setRecordFile(File recordFile) {
        this.recordFile = recordFile;
    }

    public int getVolumeRefreshTime() {
        return volumeRefreshTime;
    }

    public void setVolumeRefreshTime(int volumeRefreshTime) {
        this.volumeRefreshTime = volumeRefreshTime;
    }

    public boolean isAppendRecordFile() {
        return appendRecordFile;
    }

    public void setAppendRecordFile(boolean appendRecordFile) {
        this.appendRecordFile = appendRecordFile;
    }
}
