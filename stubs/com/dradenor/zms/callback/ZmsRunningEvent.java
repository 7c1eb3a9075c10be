package com.dradenor.zms.callback;

import com.dradenor.zms.constants.ZmsEngineStreamMode;
import com.dradenor.zms.engine_stream.ZmsEngine;
import com.dradenor.zms.engine_stream.ZmsEngineInputStream;
import com.dradenor.zms.engine_stream.ZmsEnginePreview;

/**
 * Stand-in for the live-stream media engine (zms, a native library): the engine's events. Each
 * does nothing unless overridden.
 */
public abstract class ZmsRunningEvent {
    public void onZmsEngineSuccess(ZmsEngine engine) {
    }

    public void onZmsEngineFailed(ZmsEngine engine, int err, String errMsg) {
    }

    public void onReleaseEngineFinished(ZmsEngine engine) {
    }

    public void onInputStreamConnected(ZmsEngine engine, ZmsEngineInputStream inputStream) {
    }

    public void onInputStreamFailed(ZmsEngine engine, ZmsEngineInputStream inputStream, int err, String errMsg) {
    }

    public void onInputStreamDisconnect(ZmsEngine engine, ZmsEngineInputStream inputStream) {
    }

    public void onInputStreamConnFailed(ZmsEngine engine, ZmsEngineInputStream inputStream) {
    }

    public void onInputStreamReconnected(ZmsEngine engine, ZmsEngineInputStream inputStream) {
    }

    public void onInputStreamFirstFrame(ZmsEngine engine, ZmsEngineInputStream inputStream) {
    }

    public void onInputStreamBuffering(ZmsEngine engine, ZmsEngineInputStream inputStream, boolean isBuffering) {
    }

    public void onInputStreamVideoSizeChanged(ZmsEngine engine, ZmsEngineInputStream inputStream, int width, int height) {
    }

    public void onInputStreamFrameDetail(ZmsEngine engine, ZmsEngineInputStream inputStream, String jsonData) {
    }

    public void onInputStreamSetStreamModeDisconnect(ZmsEngine engine, ZmsEngineInputStream inputStream) {
    }

    public void onInputStreamSetStreamChangeSuccess(ZmsEngine engine, ZmsEngineInputStream inputStream, ZmsEngineStreamMode mode) {
    }

    public void onInputStreamStartSwitchDefinition(ZmsEngine engine, ZmsEngineInputStream inputStream) {
    }

    public void onInputStreamSetStreamModeFailed(ZmsEngine engine, ZmsEngineInputStream inputStream, ZmsEngineStreamMode mode, int err, String errMsg) {
    }

    public void onPreviewSuccess(ZmsEngine engine, ZmsEnginePreview preview) {
    }

    public void onPreviewFailed(ZmsEngine engine, ZmsEnginePreview preview, int err, String errMsg) {
    }

    public void onPreviewFirstFrame(ZmsEngine engine, ZmsEnginePreview preview) {
    }
}
