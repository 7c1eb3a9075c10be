package com.dradenor.zms.avsource;

import com.dradenor.zms.callback.AudioManagerCallback;

/**
 * Stand-in for the live-stream media engine (zms, a native library, not shipped): its audio/video
 * source manager. The engine is not there, so init always reports failure (code -1) and live
 * streams stay off.
 */
public class ZmsAVSourceManager {
    public static final int CODE_ENGINE_UNAVAILABLE = -1;

    public interface InitCallback {
        void onInit(int code, String msg);
    }

    public void init(InitCallback callback, AudioManagerCallback audioManagerCallback) {
        if (callback != null) {
            callback.onInit(CODE_ENGINE_UNAVAILABLE, "zms media engine not available");
        }
    }
}
