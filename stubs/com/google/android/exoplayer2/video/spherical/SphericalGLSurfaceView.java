// Stand-in for ExoPlayer's SphericalGLSurfaceView (the media player library is not served): 360°
// rendering is not rebuilt. It keeps the surface texture the player draws into; a releases it, b
// takes a new one and its Surface.
package com.google.android.exoplayer2.video.spherical;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.view.Surface;

public final class SphericalGLSurfaceView extends GLSurfaceView {
    public SurfaceTexture surfaceTexture;
    public Surface surface;

    public SphericalGLSurfaceView(Context context) {
        super(context);
    }

    /** Releases the surface and its texture. */
    public static void a(SphericalGLSurfaceView view) {
        if (view.surface != null) {
            view.surface.release();
        }
        if (view.surfaceTexture != null) {
            view.surfaceTexture.release();
        }
        view.surface = null;
        view.surfaceTexture = null;
    }

    /** Takes a new surface texture, releasing the old one. */
    public static void b(SphericalGLSurfaceView view, SurfaceTexture texture) {
        a(view);
        view.surfaceTexture = texture;
        view.surface = texture == null ? null : new Surface(texture);
    }
}
