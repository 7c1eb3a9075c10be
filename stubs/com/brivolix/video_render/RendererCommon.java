// Stand-in for the video renderer's common types (the renderer is not available).
package com.brivolix.video_render;

public final class RendererCommon {
    private RendererCommon() {
    }

    public enum ScalingType {
        SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_ASPECT_BALANCED
    }
}
