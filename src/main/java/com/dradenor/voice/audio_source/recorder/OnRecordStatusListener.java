/*
 * Callbacks through which a recorder reports start, audio chunks, volume, pause, resume, stop and
 * errors to its owner.
 */
package com.dradenor.voice.audio_source.recorder;

public interface OnRecordStatusListener {

    void onVolume(int volume);

    void onStart(boolean success);

    void onRecording(int length, byte[] buffer);

    void onPause();

    void onResume();

    void onStop();

    void onError(int errorCode, String errorMsg);

}
