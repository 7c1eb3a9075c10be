package com.dradenor.voice.v1.evaluate.news.config;

import android.content.Context;

/**
 * What EvaluateManager.init needs once for the voice services: the context, the device's cuid,
 * the url of the voice configuration (checked by VoiceUtils before use) and the transport flags.
 */
public class GlobalConfig {
    public Context context;
    public String cuid;
    /** Where download() fetches the voice cloud configuration; no caller sets another. */
    public String config_url = "https://speech.voice-service.example/voice/config";
    /** Sends the audio over the Cronet websocket instead of OkHttp's. */
    public boolean useCronetWebSocket;
    public boolean useCronetHttp;
    /** Downloads the native evaluator's model even for users not in its group. */
    public boolean downloadModelIfExist;

    public GlobalConfig(Context context) {
        this.context = context;
    }
}
