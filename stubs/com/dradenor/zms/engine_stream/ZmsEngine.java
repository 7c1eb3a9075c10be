package com.dradenor.zms.engine_stream;

import com.dradenor.zms.ZmsObject;
import com.dradenor.zms.callback.ZmsRunningEvent;
import com.dradenor.zms.constants.PullStreamOptions;
import com.dradenor.zms.constants.ZmsEngineConfig;

/**
 * Stand-in for the live-stream media engine (zms, a native library, not shipped). The engine is
 * not there: initEngine reports onZmsEngineFailed, nothing can be pulled or shown (the create
 * calls give null), and releaseEngine reports onReleaseEngineFinished.
 */
public class ZmsEngine extends ZmsObject {
    public static final int ERROR_ENGINE_UNAVAILABLE = -1;

    private final ZmsRunningEvent event;

    public ZmsEngine(ZmsRunningEvent event) {
        this.event = event;
    }

    public void initEngine(String appId, String token, ZmsEngineConfig config) {
        if (event != null) {
            event.onZmsEngineFailed(this, ERROR_ENGINE_UNAVAILABLE, "zms media engine not available");
        }
    }

    public ZmsEngineInputStream createPullStream(String streamName, PullStreamOptions options) {
        return null;
    }

    public StreamAVSource createStreamAVSource(ZmsEngineInputStream inputStream) {
        return null;
    }

    public StreamVideoRender createStreamAVWithRenders(SurfaceMode surfaceMode) {
        return null;
    }

    public ZmsEnginePreview createPreview(StreamAVSource source, StreamVideoRender render, boolean mirror) {
        return null;
    }

    public void releasePreview(ZmsEnginePreview preview) {
        if (preview != null) {
            preview.stop();
        }
    }

    public void releasePullStream(ZmsEngineInputStream inputStream) {
    }

    public void releaseEngine() {
        if (event != null) {
            event.onReleaseEngineFinished(this);
        }
    }
}
