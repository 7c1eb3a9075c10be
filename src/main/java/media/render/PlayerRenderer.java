/*
 * GLSurfaceView renderer that takes video frames through a SurfaceTexture bound to an external OES
 * texture and draws them with an AudioFloatLayout. onSurfaceCreated builds the texture,
 * SurfaceTexture and Surface. onFrameAvailable marks frameReady and asks the frame listener for a
 * redraw. onDrawFrame latches the newest image and passes the texture and its transform matrix to
 * the player. Rotation, viewport, filter and effect changes go to the player's transform object.
 * Touch, display-rect and layer changes request a redraw only after the first frame has been
 * drawn.
 */
package media.render;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.view.Surface;

import com.baidu.cyberplayer.sdk.k0_2;
import com.baidu.cyberplayer.sdk.o;
import com.baidu.cyberplayer.sdk.t1_2;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import glfilter.ActionProvider;
import glfilter.AnalysisRepository;
import glfilter.AudioFloatLayout;
import glutil.BaseResultHandler;

/**
 * 用于播放器的Renderer，
 * 将SurfaceTexture收到的画面交给{@link AudioFloatLayout}绘制
 */
public final class PlayerRenderer extends TextureRenderer {
    /**
     * Dereferenced without null checks in every callback, so it must be set before the renderer is
     * used.
     */
    public AudioFloatLayout player;
    /**
     * Turns true on the first drawn frame. It triggers the one-time start notification and gates
     * the redraw requests from touch, display rect and layers.
     */
    public boolean started;
    /**
     * Name of the external texture that the SurfaceTexture writes into; set in onSurfaceCreated.
     */
    public int textureId;
    /**
     * Must hold at least 16 floats. It is refilled from the SurfaceTexture on each drawn frame and
     * shared with the player's surface handler.
     */
    public float[] transformMatrix;
    /**
     * Set from the frame-available callback and read on the GL thread, hence atomic. onDrawFrame
     * does nothing until it is true.
     */
    public AtomicBoolean frameReady;

    @Override
    public final void updateScale(float scale, int width, int height) {
    }

    @Override
    public final void setRotation(int rotation) {
        t1_2 transform = this.player.viewState.transform;
        // f() runs only when the rotation actually changes, so repeated calls with 90 trigger it
        // once.
        if (transform.k != rotation) {
            transform.k = rotation;
            transform.f();
        }
    }

    @Override
    public final void setViewport(int x, int y, int width, int height) {
        t1_2 transform = this.player.viewState.transform;
        // f() runs only when c(...) reports true; the frame listener hears about the viewport in
        // every case.
        if (transform.c(x, y, width, height)) {
            transform.f();
        }

        if (frameListener != null) {
            frameListener.onViewportChanged(x, y, width, height);
        }
    }

    @Override
    public final boolean handleTouch(int action, float x1, float y1, float x2, float y2) {
        // When the player does not consume the touch, this returns false and requests no redraw.
        if (!player.handleTouch(action, x1, y1, x2, y2)) {
            return false;
        }

        // Before the first frame is drawn, no redraw is requested.
        if (started && frameListener != null) {
            frameListener.onFrameReady();
        }
        return true;
    }

    @Override
    public final boolean setDisplayRect(o rect, boolean settle) {
        player.setDisplayRect(rect, settle);

        if (started && frameListener != null) {
            frameListener.onFrameReady();
        }
        // Returns true whatever the player did with the rect.
        return true;
    }

    @Override
    public final boolean addLayers(List<AnalysisRepository> layers) {
        boolean addOne = false;

        // A null or empty list returns false; one or more layers return true.
        if (layers == null) {
            return addOne;
        }

        for (AnalysisRepository layer : layers) {
            player.addLayer(layer);
            addOne = true;
        }

        if (addOne && started && frameListener != null) {
            frameListener.onFrameReady();
        }
        return addOne;
    }

    @Override
    public final void resetTransform() {
        player.viewState.transform.d();
    }

    @Override
    public final void setFilter(int filter) {
        t1_2 transform = player.viewState.transform;
        // Same pattern as rotation: f() runs only when e(filter) reports true.
        if (transform.e(filter)) {
            transform.f();
        }
    }

    @Override
    public final void setOutputSize(int width, int height) {
        player.setOutputSize(width, height);
    }

    @Override
    public final boolean setPaused(boolean paused) {
        for (Object action : player.actions) {
            // Each action is cast to ActionProvider, and its paused flag is written only when it
            // differs. The method returns true even when there are no actions.
            AtomicBoolean state = ((ActionProvider) action).paused;
            Objects.toString(state);
            if (state.get() != paused) {
                state.set(paused);
            }
        }
        return true;
    }

    @Override
    public final synchronized Surface getSurface() {
        // Synchronized with release, so a caller never gets the surface while it is being
        // released.
        return surface;
    }

    @Override
    public final void setEffect(int effect) {
        t1_2 transform = player.viewState.transform;
        // f() runs only when b(effect) reports true.
        if (transform.b(effect)) {
            transform.f();
        }
    }

    @Override
    public final synchronized void release() {
        SurfaceTexture surfaceTexture = this.surfaceTexture;
        if (surfaceTexture != null) {
            try {
                // Detaches the listener before releasing, so no frame callback reaches this
                // renderer for a dying texture. Exceptions are printed rather than thrown, so the
                // Surface below is still released.
                surfaceTexture.setOnFrameAvailableListener(null);
                surfaceTexture.release();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        // Nulling the field makes later onFrameAvailable calls fail the identity check and lets
        // onDrawFrame skip updateTexImage.
        this.surfaceTexture = null;
        Surface surface = this.surface;
        if (surface != null) {
            surface.release();
        }
        this.surface = null;
    }

    @Override
    public final void onDrawFrame(GL10 gl) {
        float[] matrix = this.transformMatrix;
        // Until the first frame arrives, nothing is drawn, not even the clear.
        if (this.frameReady.get()) {
            SurfaceTexture surfaceTexture = this.surfaceTexture;
            if (surfaceTexture != null) {
                // updateTexImage latches the newest frame into the texture. It must run on the GL
                // thread with the context current, and before getTransformMatrix, which returns
                // the matrix for that latched frame.
                surfaceTexture.updateTexImage();
                surfaceTexture.getTransformMatrix(matrix);
            }
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
            // GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT
            GLES20.glClear(16640);
            // On the first drawn frame, started flips once and the state listener gets the
            // wall-clock time once.
            if (!started) {
                started = true;
                k0_2.a_2 stateListener = this.stateListener;
                if (stateListener != null) {
                    stateListener.a(System.currentTimeMillis());
                }
            }
            AudioFloatLayout player = this.player;
            // The matrix is handed over before drawFrame so that the player samples with this
            // frame's transform.
            player.surfaceHandler.transformMatrix = matrix;
            player.drawFrame(this.textureId);
        }
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        AtomicBoolean ready = this.frameReady;
        // Callbacks from any SurfaceTexture other than the current one are ignored.
        if (surfaceTexture == this.surfaceTexture) {
            if (!ready.get()) {
                ready.set(true);
            }

            if (frameListener != null) {
                frameListener.onFrameReady();
            }
        }
    }

    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        // Forwards the new size to the player first, then reports it to the state listener.
        player.onSurfaceSizeChanged(width, height);

        if (stateListener != null) {
            stateListener.a(width, height);
        }
    }

    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Starts from identity so the matrix is valid before the first frame fills it.
        Matrix.setIdentityM(this.transformMatrix, 0);
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        BaseResultHandler.checkError("glGenTextures");
        int texture = textures[0];
        // 36197 = GL_TEXTURE_EXTERNAL_OES
        GLES20.glBindTexture(36197, texture);
        BaseResultHandler.checkError("glBindTexture " + texture);
        // Standard GL values: the min filter is GL_NEAREST, the mag filter is GL_LINEAR, and both
        // wrap modes are GL_CLAMP_TO_EDGE, the only wrap mode external OES textures accept.
        GLES20.glTexParameterf(36197, 10241, 9728.0f);
        GLES20.glTexParameterf(36197, 10240, 9729.0f);
        GLES20.glTexParameteri(36197, 10242, 33071);
        GLES20.glTexParameteri(36197, 10243, 33071);
        BaseResultHandler.checkError("glTexParameter");
        this.textureId = texture;
        // The SurfaceTexture writes into this texture and reports frames to this renderer. The
        // Surface wraps it and is what getSurface hands to the frame producer.
        this.surfaceTexture = new SurfaceTexture(this.textureId);
        this.surfaceTexture.setOnFrameAvailableListener(this);
        this.surface = new Surface(this.surfaceTexture);
        // The player is initialised only after the texture exists, on the GL thread.
        this.player.init();

        if (stateListener != null) {
            stateListener.a(0);
        }
    }
}
