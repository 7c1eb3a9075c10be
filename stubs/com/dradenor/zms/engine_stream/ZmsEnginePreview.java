package com.dradenor.zms.engine_stream;

import com.dradenor.zms.ZmsObject;

/** Stand-in for the live-stream media engine (zms, a native library): a source shown through a renderer. */
public class ZmsEnginePreview extends ZmsObject {
    public void start() {
    }

    public void stop() {
    }

    /** Nothing is rendered without the engine, so the new renderer is not used. */
    public void changeVideoRender(StreamVideoRender render) {
    }
}
