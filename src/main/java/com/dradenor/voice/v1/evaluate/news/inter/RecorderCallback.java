/*
 * Recorder events: audio chunks with their length, start outcome, volume, stop, and errors with a
 * code.
 */
package com.dradenor.voice.v1.evaluate.news.inter;

public interface RecorderCallback {

    void onRecordData(int len, byte[] data);

    void onRecordStart(boolean isSuccess);

    void onRecordVolume(int vol);

    void onRecordStop();

    void onRecordError(int code, String msg);
}
