package com.syronix.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.view.Surface;

/**
 * Stand-in for the sport camera's GL renderer (an EGL context drawing the camera texture and the
 * ShaderManager's layers onto the screen and the recorder's surface). The renderer is not rebuilt:
 * it makes no EGL context, its camera texture id is 0, and frames draw nothing.
 */
public class GLRender {
    public void configure(int screenWidth, int screenHeight, int expandWidth, int expandHeight, ShaderManager shaderManager) {
    }

    public void init(Context context, SurfaceTexture screenTexture, int screenWidth, int screenHeight, int expandWidth,
                     int expandHeight, ShaderManager shaderManager) {
    }

    public int getTextureId() {
        return 0;
    }

    public EGLSurface getScreenSurface() {
        return EGL14.EGL_NO_SURFACE;
    }

    public EGLSurface createWindowSurface(Surface surface) {
        return EGL14.EGL_NO_SURFACE;
    }

    public void beginFrame() {
    }

    public void setViewport(int x, int y, int width, int height) {
    }

    public void drawFrame(float[] transformMatrix, EGLSurface surface) {
    }

    public void drawFrame(float[] transformMatrix, EGLSurface surface, long presentationTimeNs) {
    }

    public void release() {
    }
}
