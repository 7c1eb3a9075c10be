// Stand-in for the video renderer's view (the renderer is not available): a SurfaceView that keeps
// its settings; nothing renders into it here.
package com.brivolix.video_render;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.brivolix.utils.EglBase;

public class ZybPlayerView extends SurfaceView {
    private EglBase.Context eglContext;
    private RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FIT;
    private boolean hardwareScaler;

    public ZybPlayerView(Context context) {
        super(context);
    }

    public ZybPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** rendererEvents: the renderer's event listener, or null. */
    public void init(EglBase.Context eglContext, Object rendererEvents) {
        this.eglContext = eglContext;
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
        this.scalingType = scalingType;
    }

    public void setEnableHardwareScaler(boolean enabled) {
        this.hardwareScaler = enabled;
    }
}
