package com.dradenor.zms.callback;

/** Stand-in for the live-stream media engine (zms, a native library): audio manager events. */
public interface AudioManagerCallback {
    void onAudioManagerCallback(int code, String msg);
}
